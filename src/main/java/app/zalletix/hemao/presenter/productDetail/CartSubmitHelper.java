/*
 * Sends a buy-now check and turns the server's reply into numbered results. It also builds the
 * order query string that follows that check. submitOrder normalizes the group fields of an
 * OrderParams, sends them through ApiClient.checkBuyNow and reports one ResultCallback code. On
 * success, submitOrder stores the returned authToken in the instance. buildCartQuery then writes
 * the cart item, store and promotion fields as a query string, appends that stored token and
 * clears it. The token therefore reaches only a query built on the same instance after a
 * successful submitOrder.
 */
package app.zalletix.hemao.presenter.productDetail;

import android.content.ContentValues;
import android.content.Context;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

public class CartSubmitHelper {

    /**
     * Only a successful submitOrder writes this, and only the next buildCartQuery reads it,
     * resetting it to the empty string. An instance that never had a successful submit sends an
     * empty token.
     */
    private String authToken = "";
    private Context context;

    private CartSubmitHelper(Context context) {
        this.context = context;
    }

    public static CartSubmitHelper create(Context context) {
        // Each call returns a new helper and nothing is cached, so a token saved by one instance
        // is never visible to another.
        return createInstance(context);
    }

    private static synchronized CartSubmitHelper createInstance(Context context) {
        return new CartSubmitHelper(context);
    }

    /**
     * 创建结算接口参数
     *
     * @param isCart 为true且有拼团活动时带上拼团参数
     */
    public String buildCartQuery(ProDetailBean bean, Map<String, Object> item, String mGroupDetailId, String shopId, boolean isCart) {
        // The query starts with the cart item fields and no leading ampersand, and every later
        // field adds its own. Example: ItemCount 2, SkuId 77 and shopId 5 give
        // cartItemDtos[0].checked=true&cartItemDtos[0].addQuantity=2&cartItemDtos[0].skuId=77,
        // then the shop and item ids, then &storeId=5.
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("cartItemDtos[0].checked=%s", "true"));
        sb.append(String.format("&cartItemDtos[0].addQuantity=%s", item.get("ItemCount")));
        sb.append(String.format("&cartItemDtos[0].skuId=%s", item.get("SkuId")));
        sb.append(String.format("&cartItemDtos[0].tmallShopId=%s", bean.getBusinessId()));
        sb.append(String.format("&cartItemDtos[0].businessItemId=%s", bean.getLocalItemId()));
        sb.append(String.format("&storeId=%s", shopId));
        // Cross-border and promotion fields are added only for item type 1. For any other type the
        // query holds just the item fields, storeId and authToken.
        if (bean.getItemType() == 1) {
            sb.append(String.format("&cartItemDtos[0].isCrossBorder=%s", bean.getIsCrossBorderProduct()));
            if (StringUtil.isEmpty(bean.getGroupActivityId())) {
                // Without a group activity, isPromotion depends only on whether a
                // SELECTSKUIDGRISPROMOTION entry is present, not on its value. Present sends 0 and
                // absent sends 1.
                sb.append(String.format("&isPromotion=%s", item.get("SELECTSKUIDGRISPROMOTION") != null ? "0" : "1"));
            } else if (isCart) {
                // When there is a group activity and isCart is set, the activity id is always sent
                // and isPromotion is forced to 1.
                sb.append(String.format("&groupActivityId=%s", bean.getGroupActivityId()));
                int groupId = 0;
                try {
                    // A null, empty or non-numeric mGroupDetailId throws here and leaves groupId
                    // at 0. So groupDetailId is sent only for a positive number: "12" is appended,
                    // while "0" or "abc" is dropped.
                    groupId = Integer.parseInt(mGroupDetailId);
                } catch (Exception e) {

                }
                if (groupId > 0) {
                    sb.append(String.format("&groupDetailId=%s", mGroupDetailId));
                }
                sb.append(String.format("&isPromotion=%s", "1"));
            } else {
                // When isCart is false and a group activity exists, the SELECTSKUIDGRISPROMOTION
                // value is passed through as stored in the item map.
                sb.append(String.format("&isPromotion=%s", item.get("SELECTSKUIDGRISPROMOTION")));
            }
        }
        // 带上submitOrder成功时保存的authToken，用后清空
        sb.append(String.format("&authToken=") + StringUtil.nullToEmpty(authToken));
        authToken = "";
        return sb.toString();
    }


    /**
     * 提交订单
     */
    public void submitOrder(final OrderParams orderParams, final ResultCallback callback) {
        // The group fields are normalized first so that only one of them can be non-zero. A
        // positive groupId zeroes groupActivityId; any other groupId, including one that cannot be
        // parsed, becomes "0". Example: groupId "15" with activity "8" sends 15 and 0, while
        // groupId "" with activity "8" sends 0 and 8.
        int statGroup = 0;
        try {
            statGroup = Integer.parseInt(orderParams.groupId);
        } catch (Exception e) {

        }
        // The fields are rewritten on the caller's object. The failure branches below read these
        // rewritten values, not the ones first passed in.
        if (statGroup > 0) {
            orderParams.groupActivityId = "0";
        } else {
            orderParams.groupId = "0";
        }
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", orderParams.customerId);
        map.put("ItemId", orderParams.itemId);
        map.put("ItemType", orderParams.itemType);
        map.put("ItemCount", orderParams.itemCount);
        map.put("SkuId", orderParams.skuId);
        map.put("GroupId", orderParams.groupId);
        map.put("GroupActivityId", orderParams.groupActivityId);
        map.put("IsVerifyExistGroupOrder", orderParams.isVerifyExistGroupOrder);
        map.put("StockType", orderParams.stockType);

        BaseApiRequest request = new BaseApiRequest(context, false, false) {
            @Override
            public void handleSuccess(ApiResponse response) {
                if (callback != null) {
                    // The result is reparsed with fastjson to read authToken. It must be saved
                    // before onResult runs, because the caller builds its query inside that
                    // callback. No token is stored when no callback was given.
                    JSONObject Json = JSON.parseObject(response.getResult().toString());
                    // 保存authToken，供buildCartQuery使用
                    authToken = Json.getString("authToken");
                    callback.onResult(ResultCallback.ADD_SUCCESS, new ContentValues());
                }
            }

            @Override
            public void onState(int stateCode) {
                ContentValues values = new ContentValues();
                values.put("type", stateCode);
                // Network-level states arrive as NETWORK_ERROR, with the raw state code under
                // "type".
                callback.onResult(ResultCallback.NETWORK_ERROR, values);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                ContentValues values = new ContentValues();
                // Every failure result carries the server's Message text under "msg". Codes not
                // listed below, and listed codes whose guard fails, invoke no callback at all.
                String errorCode = response.getCode();
                values.put("msg", response.getStringField("Message"));
                switch (errorCode) {
                    case "001":
                        callback.onResult(ResultCallback.OFF_SHELF, values);
                        break;

                    case "002":
                        callback.onResult(ResultCallback.ACTIVITY_NOT_STARTED, values);
                        break;

                    case "003":
                        callback.onResult(ResultCallback.ACTIVITY_ENDED, values);
                        break;

                    case "004":
                        int quantity = 0;
                        try {
                            quantity = Integer.parseInt(orderParams.groupId);
                        } catch (Exception e) {

                        }
                        // A groupId of 0 or a non-numeric groupId reports OPENED_GROUP, and any
                        // positive groupId reports JOINED_GROUP.
                        int sResult = quantity <= 0 ? ResultCallback.OPENED_GROUP : ResultCallback.JOINED_GROUP;
                        callback.onResult(sResult, values);
                        break;

                    case "005":
                        // Codes 005 to 008 are reported only when the rewritten groupActivityId is
                        // positive, which after the normalization above means groupId was not
                        // positive. Example: groupId "0" with activity "8" passes, while groupId
                        // "15" forces the activity to "0" and the code is dropped.
                        int groupGoodsId = 0;
                        try {
                            groupGoodsId = Integer.parseInt(orderParams.groupActivityId);
                        } catch (Exception e) {

                        }
                        if (groupGoodsId > 0) {
                            try {
                                // A failed read of orderId or orderNo is logged and skipped. The
                                // result is still reported with whatever was put so far.
                                values.put("orderId", response.getResultString("orderId"));
                                values.put("orderNo", response.getResultString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onResult(ResultCallback.OPENED_GROUP_SHARE, values);
                        }
                        break;

                    case "006":
                        int groupId = 0;
                        try {
                            groupId = Integer.parseInt(orderParams.groupActivityId);
                        } catch (Exception e) {

                        }
                        if (groupId > 0) {
                            try {
                                values.put("orderId", response.getResultString("orderId"));
                                values.put("orderNo", response.getResultString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onResult(ResultCallback.PURCHASE_LIMIT, values);
                        }
                        break;

                    case "007":
                        int giId = 0;
                        try {
                            giId = Integer.parseInt(orderParams.groupActivityId);
                        } catch (Exception e) {

                        }
                        if (giId > 0) {
                            callback.onResult(ResultCallback.OUT_OF_STOCK, values);
                        }
                        break;

                    case "008":
                        int gid = 0;
                        try {
                            gid = Integer.parseInt(orderParams.groupActivityId);
                        } catch (Exception e) {

                        }
                        if (gid > 0) {
                            callback.onResult(ResultCallback.GROUP_EXISTS, values);
                        }
                        break;

                    case "009":
                        // Codes 009, 0010 and 0011 need a positive groupId instead. After
                        // normalization, that means groupActivityId has been set to "0".
                        int isOrder = 0;
                        try {
                            isOrder = Integer.parseInt(orderParams.groupId);
                        } catch (Exception e) {

                        }
                        if (isOrder > 0) {
                            callback.onResult(ResultCallback.NO_WHOLESALE_PRICE, values);
                        }
                        break;

                    case "0010":
                        int giftGroupId = 0;
                        try {
                            giftGroupId = Integer.parseInt(orderParams.groupId);
                        } catch (Exception e) {

                        }
                        if (giftGroupId > 0) {
                            try {
                                values.put("groupDetailId", response.getResultString("groupDetailId"));
                            } catch (JSONException e) {
                                LogUtil.error(e.getMessage());
                            }
                            callback.onResult(ResultCallback.GIFT_BAG_REDIRECT, values);
                        }
                        break;

                    case "0011":
                        int paidGroupId = 0;
                        try {
                            paidGroupId = Integer.parseInt(orderParams.groupId);
                        } catch (Exception e) {

                        }
                        if (paidGroupId > 0) {
                            try {
                                values.put("orderId", response.getResultString("orderId"));
                                values.put("orderNo", response.getResultString("orderNo"));
                            } catch (Exception e) {
                                LogUtil.error(e.getMessage());
                            }
                            // Code 0011 reports PURCHASE_LIMIT with the same order fields as code
                            // 006, but it is guarded by groupId rather than groupActivityId.
                            callback.onResult(ResultCallback.PURCHASE_LIMIT, values);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        ApiClient.getInstance().checkBuyNow(map, request);
    }


    /**
     * 提交订单参数
     */
    public static class OrderParams {
        public String customerId;
        public String stockType;
        public String isVerifyExistGroupOrder;
        public String skuId;
        public String itemId;
        public String itemCount;
        public String itemType;
        public String extra;
        /**
         * submitOrder parses these two as integers, counting anything unparsable as 0, and
         * overwrites one of them with "0".
         */
        public String groupId;
        public String groupActivityId;
        public String remark;
    }

    /**
     * 处理返回的结果
     */
    public interface ResultCallback {
        /**
         * Result codes are plain ints compared by value. submitOrder emits ADD_SUCCESS on success
         * and NETWORK_ERROR on state changes; the other codes it reports come from server failure
         * codes.
         */
        int ADD_SUCCESS = 0x00;
        int OFF_SHELF = 0x01;
        int ACTIVITY_ENDED = 0x03;
        int ACTIVITY_NOT_STARTED = 0x02;
        int JOINED_GROUP = 0x04;
        int OPENED_GROUP = 0x05;
        int OPENED_GROUP_SHARE = 0x06;
        int PURCHASE_LIMIT = 0x07;
        int OUT_OF_STOCK = 0x08;
        int GROUP_EXISTS = 0x09;
        int NO_WHOLESALE_PRICE = 0x0A;
        int WHOLESALE_PRICE_CANCELED = 0x0B;
        int GIFT_BAG_REDIRECT = 0x0C;
        int NETWORK_ERROR = 0x0D;

        /**
         * values is an empty ContentValues on success and holds "type" for NETWORK_ERROR. For
         * failures it holds "msg" plus any order or group fields read from the response.
         */
        void onResult(int resultCode, ContentValues values);
    }

}
