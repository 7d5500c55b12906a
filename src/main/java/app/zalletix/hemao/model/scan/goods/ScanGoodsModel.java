/*
 * Routes one scanned code string to the action it names: an outside link, a coupon, a product or
 * store item, a table order, an in-app web page, or a barcode lookup. handleScanResult chooses the
 * branch from the query keys that getUrlParam finds, then hands off to a load method that makes
 * ApiClient requests, some chaining a second one. The callbacks report to the ScanListener with a
 * REQUEST_ code and on success may open a screen, while the in-app web page branch opens its page
 * without calling the listener. The mode given at construction decides whether store-item and
 * product-code lookups also open a detail screen.
 */
package app.zalletix.hemao.model.scan.goods;

import android.content.Context;
import android.net.Uri;

import app.zalletix.hemao.api.ApiClient;
import app.zalletix.hemao.core.App;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.event.AreaPickEvent;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.productDetail.ProDetailBean;
import app.zalletix.hemao.model.javabean.scan.ShopItem;
import app.zalletix.hemao.presenter.H5.WebPageNavigator;
import app.zalletix.hemao.util.ProductNavigator;

import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.ApiResponse;
import com.sylarix.module.network.BaseApiRequest;
import com.sylarix.module.network.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Pattern;

/**
 * 扫描商品
 */
public class ScanGoodsModel {

    /**
     * Log tag for the raw response dumps in the item-info and barcode lookups.
     */
    private static final String TAG = "ScanGoodsModelWork";

    // 商品
    public static final int KIND_ITEM = 0;
    // 门店
    public static final int KIND_STORE = 1;
    // 会员
    public static final int KIND_CUSTOMER = 2;

    // 为 KIND_ITEM 时扫描到商品直接进入商品详情
    private int mode;

    /**
     * Codes handed to ScanListener so the caller can tell which lookup finished; outside links and
     * coupons report -1 with a null response because they make no request.
     */
    public static final int REQUEST_ITEM_INFO = 0;
    public static final int REQUEST_STORE_ITEM = 1;
    public static final int REQUEST_PRODUCT_CODE = 2;
    public static final int REQUEST_TABLE = 3;
    public static final int REQUEST_BARCODE = 4;
    public static final int REQUEST_STORE_PRODUCT = 5;

    private Context context;
    private ScanListener listener;
    /**
     * Sent with barcode lookups in every mode, but with product-code lookups only in KIND_CUSTOMER
     * mode.
     */
    private String extra = "";
    /**
     * Only forwarded to the table-order screen opened by loadStoreSession.
     */
    private boolean finishOnSuccess = false;

    /**
     * Replaces the scanned storeNo only for product-code scans in KIND_CUSTOMER mode.
     */
    private String storeNo;

    public ScanGoodsModel(Context context, int mode, ScanListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Handles the result inside the constructor, so mode keeps its default 0, which equals
     * KIND_ITEM, and extra, storeNo and finishOnSuccess still hold their initial values for this
     * scan.
     */
    public ScanGoodsModel(Context context, String result, ScanListener listener) {
        this.context = context;
        this.listener = listener;
        handleScanResult(result);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    /**
     * Branch order matters: outside links first, then couponId, businessItemId, productCode and
     * tableNo, then own web pages, then barcode, so a code carrying both couponId and
     * businessItemId opens the coupon.
     */
    public void handleScanResult(String result) {
        if (StringUtil.isEmpty(result)) {
            return;
        }
        boolean isUrl = false;
        // The prefix test also matches https links.
        if (result.startsWith("http")) {
            isUrl = true;
        }
        if (isUrl) {
            // Any text starting with http is checked here; anything else, including
            // relative text with query keys, falls through to the parameter checks.
            boolean isOwnUrl = isOwnH5Url(result);
            if (!isOwnUrl) {
                // 非本应用的链接，交给外部页面打开
                ProductNavigator.openExternalLink(context, result);
                if (listener != null) {
                    // Reports success with no response and code -1, since opening an outside link
                    // makes no request.
                    listener.onSuccess(null, -1);
                }
                return;
            }
        }

        // 优惠券
        if (!StringUtil.isEmpty(getUrlParam(result, "couponId="))) {
            String couponId = getUrlParam(result, "couponId=");
            if (listener != null) {
                listener.onSuccess(null, -1);
            }
            ProductNavigator.startCouponDetail(context, AppConfig.currentUser.getBusinessId(), couponId);
            return;
        }

        String businessItemId = getUrlParam(result, "businessItemId=");
        String productCode = getUrlParam(result, "productCode=");
        String tableNo = getUrlParam(result, "tableNo=");

        if (!StringUtil.isEmpty(businessItemId)) {
            // A storeNo in the code selects the store-item lookup; without one, the product is
            // looked up by its business item id.
            String storeNo = getUrlParam(result, "storeNo=");
            if (StringUtil.isEmpty(storeNo)) {
                String storeId = getUrlParam(result, "storeId=");
                String customerId = getUrlParam(result, "customerId=");
                // The default "0" makes loadProductInfo open the plain product detail rather than
                // a store product detail.
                if (StringUtil.isEmpty(storeId)) {
                    storeId = "0";
                }
                if (StringUtil.isEmpty(customerId)) {
                    customerId = String.valueOf(AppConfig.getCustomerId());
                }
                if (mode == KIND_ITEM) {
                    loadProductInfo(businessItemId, storeId, customerId);
                } else {
                    // Non-item modes resolve the product near the customer's stored coordinates,
                    // passing "0" and an empty previous business id.
                    loadProductByLocation(customerId, businessItemId, App.getInstance().customerLng, App.getInstance().customerLat, "0", "");
                }
            } else {
                loadItemByBusinessId(businessItemId, storeNo);
            }
        } else if (!StringUtil.isEmpty(productCode)) {   // 根据商品编码查找商品
            String storeNo = getUrlParam(result, "storeNo=");
            String productExtra = "";
            // In KIND_CUSTOMER mode the scanned storeNo is dropped for the one set by setStoreNo.
            if (mode == KIND_CUSTOMER) {
                // 使用外部设置的门店编号和附加参数
                storeNo = this.storeNo;
                productExtra = extra;
            }
            loadItemByProductCode(productCode, storeNo, productExtra);
        } else if (!StringUtil.isEmpty(tableNo)) {   // 桌位点餐
            String storeNo = getUrlParam(result, "storeNo=");
            loadStoreByTable(storeNo, tableNo);
        } else if (result.startsWith("http")) {  // H5网页
            WebPageNavigator webPageNavigator = new WebPageNavigator(context);
            WebPageBean webPageBean = new WebPageBean();
            String url = result;
            boolean isAgentOrAgentFriend = false;
            // Query rewriting applies only when the link contains the configured H5 base URL.
            if (url.contains(AppConfig.getH5Url())) {
                if (url.contains("easyAgentId") || url.contains("shareAgentId")) {
                    isAgentOrAgentFriend = true;
                }
                // 去掉分享相关参数
                url = stripParam(url, "&shareAgentId");
                url = stripParam(url, "shareAgentId");
                url = stripParam(url, "&easyAgentId");
                url = stripParam(url, "easyAgentId");
                url = stripParam(url, "&guideId");
                url = stripParam(url, "guideId");
                // 追加 app=1 参数
                if (!url.contains("?")) {
                    url += "?app=1";
                } else {
                    url += "&app=1";
                }
                if (isAgentOrAgentFriend) {
                    url += "&easyAgentId=" + AppConfig.getCustomerId();
                }
            }
            webPageBean.setWebPageUrl(url);
            webPageNavigator.startWebPage(webPageBean);
        } else {
            // Fallback for any other text, such as a bare product barcode, sent with the current
            // extra.
            loadItemByBarcode(result, extra);
        }
    }

    /**
     * 判断链接的主机是否为本应用H5的主机
     */
    private boolean isOwnH5Url(String url) {
        // An empty H5 setting or a backslash anywhere in the link counts as foreign, so the link
        // goes to the outside opener.
        String h5Url = AppConfig.getH5Url();
        if (StringUtil.isEmpty(h5Url) || url.indexOf('\\') != -1) {
            return false;
        }
        if (!h5Url.contains("://")) {
            h5Url = "http://" + h5Url;
        }
        Uri own = Uri.parse(h5Url);
        Uri target = Uri.parse(url);
        String ownHost = own.getHost();
        String host = target.getHost();
        // Hosts compare ignoring case, and ports must match exactly, where Uri reports -1 for an
        // absent port, so host and host:8080 differ.
        return ownHost != null && ownHost.equalsIgnoreCase(host) && own.getPort() == target.getPort();
    }

    /***
     * 去除url中拥有的某个参数
     *
     * @param url   原始url
     * @param param 要去除的参数名
     * @return 去除参数后的url
     */
    private String stripParam(String url, String param) {
        // Looks for the next ampersand after the name; if one is found, the text from the name up
        // to it is swapped for a single ampersand, and String.replace swaps every copy of that
        // text.
        if (url.contains(param)) {
            String end = "&";
            int endIndex = -1;
            endIndex = url.indexOf(end, url.indexOf(param) + param.length());
            if (endIndex != -1) {
                url = url.replace(url.substring(url.indexOf(param), endIndex), "&");
            } else {
                // 参数位于末尾，直接截断
                url = url.substring(0, url.indexOf(param));
            }
        }
        return url;
    }

    /**
     * On success it reports REQUEST_STORE_PRODUCT, then chains loadItemByBusinessId with the store
     * item found, so the listener hears two successes in turn.
     */
    private void loadProductByLocation(String customerId, String businessItemId, double lon, double lat, String ignore, String preBusinessId) {
        ApiClient.getInstance().getProductDetail(customerId, businessItemId, lon, lat, ignore, preBusinessId, "", "", "0", new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                listener.onSuccess(response, REQUEST_STORE_PRODUCT);
                // The detail JSON supplies the local item id and store number for the chained
                // store-item request.
                ProDetailBean mProDetailBean = JsonParser2.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                loadItemByBusinessId(mProDetailBean.getLocalItemId(), mProDetailBean.getStoreNo());
            }

            @Override
            public void onState(int state) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_STORE_PRODUCT);
            }
        });
    }

    /**
     * 根据商品唯一ID加载出门店商品信息
     */
    private void loadItemByBusinessId(String businessItemId, String storeNo) {
        // Always looks up as the current customer, whatever customerId the scanned code carried.
        ApiClient.getInstance().getStoreItem("" + AppConfig.getCustomerId(), businessItemId, storeNo, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                listener.onSuccess(response, REQUEST_STORE_ITEM);
                // Only KIND_ITEM opens the store product detail; other modes just pass the
                // response to the listener.
                if (mode == KIND_ITEM) {
                    String localItemId = response.getResultString("localItemId");
                    String storeId = response.getResultString("storeId");
                    ProductNavigator.startStoreProductDetail(context, localItemId, storeId);
                }
            }

            @Override
            public void onState(int state) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_STORE_ITEM);
            }
        });
    }

    /**
     * Mirrors loadItemByBusinessId but keys the lookup on a product code plus an extra parameter.
     */
    private void loadItemByProductCode(String productCode, String storeNo, String extra) {
        ApiClient.getInstance().getItemByProductCode("" + AppConfig.getCustomerId(), productCode, storeNo, extra, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                listener.onSuccess(response, REQUEST_PRODUCT_CODE);
                if (mode == KIND_ITEM) {
                    String localItemId = response.getResultString("localItemId");
                    String storeId = response.getResultString("storeId");
                    ProductNavigator.startStoreProductDetail(context, localItemId, storeId);
                }
            }

            @Override
            public void onState(int state) {

            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_PRODUCT_CODE);
            }
        });
    }

    /**
     * 扫描二维码获取店铺信息
     */
    private void loadStoreByTable(String storeNo, String tableNo) {
        // Success here is not reported; the listener hears REQUEST_TABLE success only after
        // loadStoreSession gets a token.
        ApiClient.getInstance().getStoreByTable(AppConfig.getCustomerId() + "", storeNo, tableNo, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                final String storeId = response.getResultString("storeId");
                final String storeName = response.getResultString("storeName");
                // The store number from the response shadows the scanned one and is what the order
                // screen receives.
                final String storeNo = response.getResultString("storeNo");
                final String isOpenTableManage = response.getResultString("isOpenTableManage");
                // 开启桌位点餐才允许使用二维码
                if (NumberUtils.toInt(isOpenTableManage) == 1) {
                    ShopItem shopItem = new ShopItem();
                    shopItem.setStoreId(storeId);
                    shopItem.setStoreName(storeName);
                    shopItem.setStoreNo(storeNo);
                    shopItem.setIsOpenTableManage(isOpenTableManage);
                    // Posts the store as a ShopItem on the default EventBus before the token
                    // request starts.
                    EventBus.getDefault().post(new AreaPickEvent(4).setData(shopItem));
                    // 获取授权令牌后进入点餐
                    loadStoreSession(storeId, storeName, storeNo, isOpenTableManage, tableNo);
                } else {
                    ToastUtil.show(context, "二维码无法识别，请联系身边店员");
                    listener.onFailure(response, REQUEST_TABLE);
                }
            }

            @Override
            public void onState(int state) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_TABLE);
            }
        });
    }

    /**
     * Fetches an auth token, then opens the table order with the store fields, the app's city code
     * and coordinates, the token and finishOnSuccess.
     */
    private void loadStoreSession(final String storeId, final String storeName, final String storeNo, final String isOpenTableManage, final String tableNo) {
        ApiClient.getInstance().getAuthToken(new BaseApiRequest(context) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                String authToken = response.getResultString("authToken");
                listener.onSuccess(response, REQUEST_TABLE);
                ProductNavigator.startTableOrder(context, storeId, storeName, storeNo, isOpenTableManage, tableNo,
                        App.getInstance().cityPhoneCode, String.valueOf(App.getInstance().customerLat), String.valueOf(App.getInstance().customerLng), "", authToken, finishOnSuccess);
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_TABLE);
            }

            @Override
            public void onState(int state) {
            }

        });
    }

    /**
     * Splits on ampersands and returns the rest of the first piece containing field, or null if
     * none does; for example, a code ending in ?tableNo=12&storeNo=7 yields 12 for tableNo=.
     */
    private String getUrlParam(String result, String field) {
        String[] temp = result.split("&");
        if (ArrayUtils.isEmpty(temp)) {
            return null;
        }
        for (int i = 0; i < temp.length; i++) {
            if (StringUtil.isEmpty(temp[i])) {
                continue;
            }
            if (temp[i].contains(field)) {
                // The value runs to the end of the piece, so any text after the key's equals sign
                // is returned whole.
                return temp[i].substring(temp[i].indexOf(field) + field.length(), temp[i].length());
            }
        }
        return null;
    }

    /**
     * storeIdString comes from the scanned code and defaults to "0" in handleScanResult.
     */
    private void loadProductInfo(final String businessItemId, String storeIdString, final String customerId) {
        final int storeId = NumberUtils.toInt(storeIdString);
        ApiClient.getInstance().getItemInfo(customerId, businessItemId, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                LogUtil.debug(TAG, "ProductInfoBean GetItemInfo=" + response.getResult().toString());
                listener.onSuccess(response, REQUEST_ITEM_INFO);
                // Store id 0 opens the general product detail; any other id opens that store's
                // product detail with the business item id.
                if (storeId == 0) {
                    ProductNavigator.startProductDetail(context, businessItemId);
                } else {
                    ProductNavigator.startStoreProductDetail(context, businessItemId, String.valueOf(storeId));
                }
            }

            @Override
            public void onState(int state) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_ITEM_INFO);
            }
        });
    }

    private void loadItemByBarcode(String result, String extra) {
        ApiClient.getInstance().getItemInfoByBarCode("" + AppConfig.getCustomerId(), result, extra, new BaseApiRequest(context, true) {
            @Override
            public void handleSuccess(ApiResponse response) throws Exception {
                LogUtil.debug(TAG, "ProductInfoBean GetItemInfoByBarCode=" + response.getResult().toString());
                listener.onSuccess(response, REQUEST_BARCODE);

                String localItemId = response.getResultString("localItemId");
                // Opens the product detail in every mode, using the localItemId that the barcode
                // lookup returns.
                ProductNavigator.startProductDetail(context, localItemId);
            }

            @Override
            public void onState(int state) {
            }

            @Override
            public void handleFailure(ApiResponse response) {
                super.handleFailure(response);
                listener.onFailure(response, REQUEST_BARCODE);
            }
        });
    }

    /**
     * The star quantifier also lets an empty string count as digits.
     */
    private static Pattern NUMBER_PATTERN = Pattern.compile("[0-9]*");

    public boolean isDigits(String str) {
        return NUMBER_PATTERN.matcher(str).matches();
    }

    /**
     * Callback for every lookup; requestCode is one of the REQUEST_ constants, or -1 when no
     * request was made.
     */
    public interface ScanListener {

        void onSuccess(ApiResponse response, int requestCode);

        void onFailure(ApiResponse response, int requestCode);
    }
}
