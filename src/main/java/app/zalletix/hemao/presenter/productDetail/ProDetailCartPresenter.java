/*
 * Runs the cart and checkout calls of the product detail screen and reports outcomes to one
 * BargainActionListener. Each request is a BaseApiRequest attached to a view. On success, the
 * response becomes an order query string built from the request map plus storeId, authToken or
 * bargainId from the response body. addToCart takes a different path: it builds a
 * ProductOrderInfo, lets CartSubmitHelper submit it, and maps the helper's result codes to the
 * smaller set the listener expects. The listener is optional, and every callback checks it for
 * null before use.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.presenter.order.OrderParamsBuilder;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductDetailCallback;
import app.zalletix.hemao.presenter.product.ProductDetailContract.ProductOrderInfo;
import app.zalletix.hemao.utils.AppConfig2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;

public class ProDetailCartPresenter {

    /**
     * Read when each response arrives rather than when the request starts, so a listener replaced
     * mid-request receives that request's result.
     */
    private BargainActionListener listener;
    private Context context;

    public ProDetailCartPresenter(Context context) {
        this.context = context;
    }

    public void setListener(BargainActionListener listener) {
        this.listener = listener;
    }

    public void fetchCartCount(View view, final Map<String, String> map) {
        ApiClient.getInstance().addToCart(map, new BaseApiRequest(context, true, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (listener != null) {
                    // The reported count comes from the request's ItemCount, not from anything in
                    // the response.
                    listener.onAddCartSuccess(NumberUtils.toInt(0, map.get("ItemCount")));
                }
            }

            @Override
            public void onState(int stateCode) {

            }
        }.withView(view));
    }


    public void fetchGiftInvite(View view, final ProDetailBean bean, final int type, final Map<String, String> map) {
        ApiClient.getInstance().checkBuyNow(map, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                String inviteCode = response.getResultString("giftBagInviteCode");
                // Only an isNeedInviteCode of 1 shows the invite-code prompt. Any other value
                // hides it, though the invite code is still passed on.
                int isNeedInviteCode = response.getResultInt("isNeedInviteCode");
                boolean isShowInviteCode = isNeedInviteCode == 1;

                String params = buildOrderParams(map, type, bean, response);
                if (listener != null) {
                    listener.onOrderParamsReady(isShowInviteCode, inviteCode, params);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                // The base failure handling runs first. The listener then gets error kind 1
                // together with a query built from the failure response when it has a result body,
                // and an empty string otherwise.
                super.handleFailure(response);
                if (listener != null) {
                    if (!StringUtil.isEmpty(response.getResult())) {
                        listener.onOrderFailed(1, response, buildOrderParams(map, type, bean, response));
                    } else {
                        listener.onOrderFailed(1, response, "");
                    }
                }
            }

            @Override
            public void onState(int stateCode) {
            }
        }.withView(view));
    }

    private String buildOrderParams(Map<String, String> map, int type, ProDetailBean bean, ApiResponse response) {
        StringBuffer sb = new StringBuffer();
        // Unlike CartSubmitHelper.buildCartQuery, this query begins with an ampersand. An absent
        // or empty LiveId, LiveType or PickStoreId is sent as an empty value rather than left out.
        sb.append(String.format("&cartItemDtos[0].addQuantity=%s", map.get("ItemCount")));
        sb.append(String.format("&cartItemDtos[0].skuId=%s", map.get("SkuId")));
        sb.append(String.format("&cartItemDtos[0].businessItemId=%s", map.get("ItemId")));
        sb.append(String.format("&liveId=%s", StringUtil.isEmpty(map.get("LiveId")) ? "" : map.get("LiveId")));
        sb.append(String.format("&liveWatchType=%s", StringUtil.isEmpty(map.get("LiveType")) ? "" : map.get("LiveType")));
        sb.append(String.format("&proxyStoreId=%s", StringUtil.isEmpty(map.get("PickStoreId")) ? "" : map.get("PickStoreId")));
        // The group activity id is added only when the item type is 1 and type is 3; every other
        // combination omits it.
        if (bean.getItemType() == 1 && type == 3) {
            sb.append(String.format("&groupActivityId=%s", bean.getGroupActivityId()));
        }
        try {
            JSONObject Json = new JSONObject(response.getResult().toString());
            // optString yields an empty string for a missing storeId, so the current user's store
            // id is used instead. For example, a body of {"storeId":""} sends the user's store. If
            // the body is not valid JSON, storeId and authToken are both left out while the item
            // fields stay.
            sb.append(String.format("&storeId=%s", StringUtil.isEmpty(Json.optString("storeId")) ? AppConfig.currentUser.getStoreId() : Json.optString("storeId")));
            String authToken = Json.optString("authToken");
            sb.append(String.format("&authToken=") + StringUtil.nullToEmpty(authToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public void submitPreOrder(View view, Map<String, String> map) {
        ApiClient.getInstance().checkCartOrder(map, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                if (listener != null) {
                    // The raw result is handed over unchanged as the order parameters, with no
                    // invite prompt.
                    listener.onOrderParamsReady(false, null, response.getResult());
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (listener != null) {
                    listener.onOrderFailed(1, response, "");
                }
            }

            @Override
            public void onState(int stateCode) {
            }
        }.withView(view));
    }

    public void submitBargainOrder(View view, final Map<String, String> map) {
        ApiClient.getInstance().checkBargainOrder(map, new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                String params = buildBargainParams(map, response);
                if (listener != null) {
                    listener.onOrderParamsReady(false, null, params);
                }
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                if (listener != null) {
                    listener.onOrderFailed(1, response, "");
                }
            }

            @Override
            public void onState(int stateCode) {
            }
        }.withView(view));
    }

    private String buildBargainParams(Map<String, String> map, ApiResponse response) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("&cartItemDtos[0].addQuantity=%s", map.get("ItemCount")));
        sb.append(String.format("&cartItemDtos[0].skuId=%s", map.get("SkuId")));
        sb.append(String.format("&cartItemDtos[0].businessItemId=%s", map.get("ItemId")));

        try {
            JSONObject Json = new JSONObject(response.getResult().toString());
            sb.append(String.format("&storeId=%s", StringUtil.isEmpty(Json.optString("storeId")) ? AppConfig.currentUser.getStoreId() : Json.optString("storeId")));
            // bargainId comes from the request map but is appended inside the try. An unparsable
            // body therefore drops it together with storeId.
            sb.append(String.format("&bargainId=%s", map.get("BargainId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 添加到购物车
     */
    public void addToCart(ProDetailBean bean, Map<String, Object> map) {
        // Only onResult is forwarded to the listener; the start, finish and state hooks do nothing
        // here.
        ProductDetailCallback callback = new ProductDetailCallback() {
            @Override
            public void onResult(int type, ContentValues values) {
                if (listener != null) {
                    listener.onCartResult(type, values);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStateChanged(int type, ContentValues values) {

            }

            @Override
            public void onStart() {

            }
        };
        // The item is always built with isMain true, so the bean's group list must hold at least
        // one entry.
        runCartRequest(bean, buildCartItem(bean, true), callback, map);
    }

    private void runCartRequest(final ProDetailBean bean, final ProductOrderInfo item,
                                final ProductDetailCallback callback, final Map<String, Object> map) {
        // A fresh helper per request keeps the authToken saved by this submit for the query built
        // in its own result callback. No other request can consume that token.
        final CartSubmitHelper helper = CartSubmitHelper.create(context);
        if (callback != null) {
            callback.onStart();
        }
        helper.submitOrder(OrderParamsBuilder.getInstance(context).build(bean, map, item), new CartSubmitHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, ContentValues params) {
                // 将提交结果码转换为回调使用的结果码，其余结果一律按6处理
                int result = 6;
                // Example: OUT_OF_STOCK (8) and NETWORK_ERROR (13) fall through to 6, while
                // GROUP_EXISTS (9) becomes 5.
                if (resultCode == CartSubmitHelper.ResultCallback.GROUP_EXISTS) {
                    result = 5;
                } else if (resultCode == CartSubmitHelper.ResultCallback.NO_WHOLESALE_PRICE) {
                    result = 1;
                } else if (resultCode == CartSubmitHelper.ResultCallback.WHOLESALE_PRICE_CANCELED) {
                    result = 2;
                } else if (resultCode == CartSubmitHelper.ResultCallback.GIFT_BAG_REDIRECT) {
                    result = 3;
                } else if (resultCode == CartSubmitHelper.ResultCallback.PURCHASE_LIMIT || resultCode == CartSubmitHelper.ResultCallback.OPENED_GROUP_SHARE) {
                    result = 4;
                    // PURCHASE_LIMIT and OPENED_GROUP_SHARE come from the helper's failure path,
                    // where it never saved a token. So this query always carries an empty
                    // authToken, unlike the ADD_SUCCESS query below.
                    params.put("orderParams", helper.buildCartQuery(bean, map, item.groupHeadDetailId, item.storeId, true));
                    params.put("proType", bean.getItemType());
                } else if (resultCode == CartSubmitHelper.ResultCallback.ADD_SUCCESS) {
                    result = 0;
                    params.put("orderParams", helper.buildCartQuery(bean, map, item.groupHeadDetailId, item.storeId, true));
                    params.put("proType", bean.getItemType());
                }

                if (callback != null) {
                    callback.onResult(result, params);
                }
            }
        });
    }

    private ProductOrderInfo buildCartItem(ProDetailBean bean, boolean isMain) {
        ProductOrderInfo item = new ProductOrderInfo();
        // itemType is fixed to "1", and location and store come from app-wide state, not from the
        // bean.
        item.customerId = String.valueOf(AppConfig.getCustomerId());
        item.groupActivityId = bean.getGroupActivityId();
        item.itemId = bean.getLocalItemId();
        item.itemType = "1";
        item.longitude = String.valueOf(App.getInstance().customerLng);
        item.latitude = String.valueOf(App.getInstance().customerLat);
        item.storeId = String.valueOf(AppConfig2.getStoreId(context));
        if (isMain) {
            // The first group entry supplies groupHeadDetailId, which runCartRequest passes to
            // buildCartQuery to decide whether groupDetailId is sent. The non-main path uses "0"
            // for both ids, so no group detail would be sent.
            item.groupHeadDetailId = bean.getGroupList().get(0).getGroupHeadDetailId();
            item.groupId = bean.getGroupList().get(0).getGroupId();
        } else {
            item.groupHeadDetailId = "0";
            item.groupId = "0";
        }
        return item;
    }

}
