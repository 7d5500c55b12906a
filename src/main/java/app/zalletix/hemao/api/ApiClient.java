/*
 * Turns every server call of the app into one queued Volley request to AppConfig.apiUrl. A public
 * wrapper lays out its arguments as name/value pairs. The varargs send folds those pairs into a
 * map, and the map-taking send turns each value into text, adds the method name and, outside the
 * login, the user token, then queues a JsonRequest tagged with the caller's screen. One lazily
 * built RequestQueue without a response cache carries all calls, and cancelRequest drops pending
 * ones by that same tag. The loginState flag and AppConfig.currentUser are read while each request
 * is built, so their values at that moment decide whether a token is posted.
 */
package app.zalletix.hemao.api;

import android.util.Base64;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.customer.AddressBean;
import app.zalletix.hemao.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.hemao.model.javabean.order.RefundAccountBean;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.sylarix.module.base.JsonRequest;
import com.sylarix.module.network.ApiCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The one place that sends a call to the shop server. Each method posts its parameters by name,
 * with the method's own name in the "method" field, to AppConfig.apiUrl, and hands the JSON reply
 * ({"Code", "Message", "Result"}) to the callback given. Values that are not plain text, numbers
 * or flags are posted as JSON.
 */
public class ApiClient {

    /**
     * Built eagerly when the class loads, so getInstance and getService hand back this same object
     * from any thread without locking; the queue inside it is built later, on first use.
     */
    private static final ApiClient instance = new ApiClient();

    /**
     * Null until queue() first runs and never replaced after that, so every request and every
     * cancel of the app goes through this one queue; read it only through queue().
     */
    private RequestQueue queue;
    /**
     * True while the session login runs: the old user token is not sent with it.
     */
    private boolean loginState;

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, so callers using either name share the queue, the
     * login flag and the pending requests.
     */
    public static ApiClient getService() {
        return instance;
    }

    public void setLoginState(boolean loginState) {
        // The flag is read in send when each request is built, not when it leaves the queue: any
        // request built while it is true carries no userToken, whatever its method, and one built
        // after it is set back to false carries the current user's token again.
        this.loginState = loginState;
    }

    /**
     * Drops the pending calls whose callback was made for this activity or fragment.
     */
    public void cancelRequest(Object owner) {
        // Volley matches the tag by identity, so owner must be the very context or fragment that
        // send stored as the tag. Volley's cancelAll rejects a null owner with an
        // IllegalArgumentException. Calling this before any request builds the queue as a side
        // effect.
        queue().cancelAll(owner);
    }

    public void cancelRequests(Object owner) {
        // Same effect as cancelRequest; both names end in the single queue().cancelAll(owner).
        cancelRequest(owner);
    }

    // Session, login and account

    public void login(ApiCallback callback) {
        // Posts no fields besides the method name; whether the old userToken rides along depends
        // only on loginState at this moment.
        send("login", callback);
    }

    public void loginByAccount(String guiderCode, String mobile, int loginType, String password, String clientId, String openId, String countryCode, ApiCallback callback) {
        // loginType is an int and goes as its decimal text, e.g. 2 becomes "2". A null String
        // argument is posted as an empty value rather than left out, because text() maps null to
        // "".
        send("loginByAccount", callback, "guiderCode", guiderCode, "mobile", mobile, "loginType", loginType, "password", password, "clientId", clientId, "openId", openId, "countryCode", countryCode);
    }

    public void register(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode, String countryCode, ApiCallback callback) {
        // Posts the very same field names as submitPasswordChange, so the two requests differ only
        // in their method value.
        send("register", callback, "guiderCode", guiderCode, "mobile", mobile, "type", type, "password", password, "businessId", businessId, "verifyCode", verifyCode, "countryCode", countryCode);
    }

    public void sendVerifyCode(String mobile, int type, String businessId, String countryCode, ApiCallback callback) {
        // mobile and countryCode are posted as two separate fields, exactly as given; nothing here
        // trims, checks or joins them.
        send("sendVerifyCode", callback, "mobile", mobile, "type", type, "businessId", businessId, "countryCode", countryCode);
    }

    public void resetPassword(String mobile, String password, String businessId, String verifyCode, String countryCode, ApiCallback callback) {
        // resetPassword and setLoginPassword post the same five fields and differ only in the
        // method value; the password goes as given, with no hashing or encoding in this class.
        send("resetPassword", callback, "mobile", mobile, "password", password, "businessId", businessId, "verifyCode", verifyCode, "countryCode", countryCode);
    }

    public void submitPasswordChange(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode, String countryCode, ApiCallback callback) {
        // type is an int here as in register; it becomes decimal text, so an int 1 reaches the
        // form as "1", the same text a String "1" would give.
        send("submitPasswordChange", callback, "guiderCode", guiderCode, "mobile", mobile, "type", type, "password", password, "businessId", businessId, "verifyCode", verifyCode, "countryCode", countryCode);
    }

    public void setLoginPassword(String mobile, String password, String businessId, String verifyCode, String countryCode, ApiCallback callback) {
        send("setLoginPassword", callback, "mobile", mobile, "password", password, "businessId", businessId, "verifyCode", verifyCode, "countryCode", countryCode);
    }

    public void verifyGuiderCode(String guiderCode, ApiCallback callback) {
        send("verifyGuiderCode", callback, "guiderCode", guiderCode);
    }

    public void queryGuider(String guiderId, String guiderCode, String storeId, String mobile, ApiCallback callback) {
        // queryGuider and bindGuider post identical field sets. A null among the four ids is sent
        // as an empty value, so all four names are in the body every time.
        send("queryGuider", callback, "guiderId", guiderId, "guiderCode", guiderCode, "storeId", storeId, "mobile", mobile);
    }

    public void requestGuiderCode(String guiderCode, ApiCallback callback) {
        // Same single field as verifyGuiderCode; the two calls differ only in the method value.
        send("requestGuiderCode", callback, "guiderCode", guiderCode);
    }

    public void bindGuider(String guiderId, String guiderCode, String storeId, String mobile, ApiCallback callback) {
        send("bindGuider", callback, "guiderId", guiderId, "guiderCode", guiderCode, "storeId", storeId, "mobile", mobile);
    }

    public void getPhoneAreaCodes(String areaCode, ApiCallback callback) {
        send("getPhoneAreaCodes", callback, "areaCode", areaCode);
    }

    public void getWelcomeAd(String customerId, ApiCallback callback) {
        send("getWelcomeAd", callback, "customerId", customerId);
    }

    public void getCustomerInfo(int customerId, ApiCallback callback) {
        // This overload takes an int id and posts no barCode field. Both overloads post method
        // getCustomerInfo, and an int 42 becomes the same "42" the String overload would send.
        send("getCustomerInfo", callback, "customerId", customerId);
    }

    public void getCustomerInfo(String customerId, ApiCallback callback, String barCode) {
        // The callback sits before barCode here, unlike the other methods; a null barCode is still
        // posted, as an empty field.
        send("getCustomerInfo", callback, "customerId", customerId, "barCode", barCode);
    }

    public void getCustomerCode(ApiCallback callback) {
        // The only possible field besides the method name is userToken, so without a current user,
        // or while loginState is true, the body holds just the method name.
        send("getCustomerCode", callback);
    }

    public void requestCustomerCode(ApiCallback callback) {
        send("requestCustomerCode", callback);
    }

    public void getAuthToken(ApiCallback callback) {
        // No arguments of its own; if called while loginState is true, the request carries the
        // method name alone.
        send("getAuthToken", callback);
    }

    public void updatePayPassword(int customerId, String payPassword, String verifyCode, ApiCallback callback) {
        // payPassword and verifyCode go in the form as the plain text given; this class applies no
        // hashing or encoding to them.
        send("updatePayPassword", callback, "customerId", customerId, "payPassword", payPassword, "verifyCode", verifyCode);
    }

    public void sendPayPasswordVerifyCode(int customerId, String mobile, String countryCode, ApiCallback callback) {
        send("sendPayPasswordVerifyCode", callback, "customerId", customerId, "mobile", mobile, "countryCode", countryCode);
    }

    public void getLevelUpGifts(int customerId, int vipLevel, ApiCallback callback) {
        // Both ids are ints posted as decimal text; a vipLevel of 0 goes as "0", not as an empty
        // field.
        send("getLevelUpGifts", callback, "customerId", customerId, "vipLevel", vipLevel);
    }

    // The customer's profile, addresses and messages (member center)

    public void updateCustomerInfo(int customerId, String nickName, String realName, String sex, String birthday, ApiCallback callback) {
        // sex and birthday are Strings posted as given; nothing here checks the birthday's format.
        send("updateCustomerInfo", callback, "customerId", customerId, "nickName", nickName, "realName", realName, "sex", sex, "birthday", birthday);
    }

    public void getDeliveryAddressList(int customerId, ApiCallback callback) {
        send("getDeliveryAddressList", callback, "customerId", customerId);
    }

    /**
     * A new address (no delivery id) or changes to one; the address is posted by its properties.
     */
    public void saveDeliveryAddress(int customerId, AddressBean address, String addressType, int checkRange, int isSelected, ApiCallback callback) {
        // Round-trips the bean through fastjson so each JSON-visible property becomes a top-level
        // form field, then copies the result into a HashMap so the puts below can add to it.
        Map<String, Object> params = new HashMap<>(JSON.parseObject(JSON.toJSONString(address)));
        // These puts run after the bean's properties are copied in, so if the bean has a property
        // with one of these four names, the argument given here replaces it.
        params.put("customerId", customerId);
        params.put("addressType", addressType);
        params.put("checkRange", checkRange);
        params.put("isSelected", isSelected);
        // The map-taking send turns each value into text: a nested object or list inside the bean
        // is posted as its JSON, and a plain property as its text.
        send("saveDeliveryAddress", params, callback);
    }

    public void deleteDeliveryAddress(int customerId, String deliveryId, ApiCallback callback) {
        send("deleteDeliveryAddress", callback, "customerId", customerId, "deliveryId", deliveryId);
    }

    public void getWalletInfo(String customerId, ApiCallback callback) {
        send("getWalletInfo", callback, "customerId", customerId);
    }

    public void rechargeByCard(int customerId, String cardNo, String password, ApiCallback callback) {
        // The int customerId becomes decimal text; cardNo and password are posted as given, side
        // by side.
        send("rechargeByCard", callback, "customerId", customerId, "cardNo", cardNo, "password", password);
    }

    public void rechargeOnline(int customerId, String amount, ApiCallback callback) {
        // amount is a String, so the caller's own formatting, e.g. "10.50", reaches the server
        // unchanged, where a double 10.50 would have gone as "10.5".
        send("rechargeOnline", callback, "customerId", customerId, "amount", amount);
    }

    public void getAccountDetailList(int customerId, int pageIndex, int pageSize, ApiCallback callback) {
        // pageIndex and pageSize are posted as decimal text; nothing here checks their range, so a
        // page index or size of 0 goes out as is.
        send("getAccountDetailList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getSystemMsgList(int customerId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getSystemMsgList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getSystemMsgDetail(int customerId, int messageId, ApiCallback callback) {
        // messageId is an int posted as decimal text beside the int customerId.
        send("getSystemMsgDetail", callback, "customerId", customerId, "messageId", messageId);
    }

    public void checkLoginOff(ApiCallback callback) {
        send("checkLoginOff", callback);
    }

    public void getLoginOffReasonList(ApiCallback callback) {
        send("getLoginOffReasonList", callback);
    }

    public void submitLoginOffReason(int customerId, int reasonType, String mobile, String verifyCode, ApiCallback callback) {
        // reasonType is an int posted as decimal text; mobile and verifyCode go as given.
        send("submitLoginOffReason", callback, "customerId", customerId, "reasonType", reasonType, "mobile", mobile, "verifyCode", verifyCode);
    }

    public void loginOff(String customerId, String mobile, String verifyCode, String reason, String remark, ApiCallback callback) {
        // reason and remark are separate free-text fields; a null remark goes as an empty value.
        send("loginOff", callback, "customerId", customerId, "mobile", mobile, "verifyCode", verifyCode, "reason", reason, "remark", remark);
    }

    public void modifyAccount(int customerId, String mobile, String oldVerifyCode, String verifyCode, String countryCode, ApiCallback callback) {
        // The two codes are posted under separate names, oldVerifyCode and verifyCode. The mobile
        // is the one passed in, not read from the current user.
        send("modifyAccount", callback, "customerId", customerId, "mobile", mobile, "oldVerifyCode", oldVerifyCode, "verifyCode", verifyCode, "countryCode", countryCode);
    }

    public void submitLoginOff(String recordId, String reason, ApiCallback callback) {
        send("submitLoginOff", callback, "recordId", recordId, "reason", reason);
    }

    public void submitAppeal(int businessCode, String businessCenterUserId, String mobile, String customerName, String customerRemark, String imgUrl1, String imgUrl2, String imgUrl3, ApiCallback callback) {
        // The three image slots are fixed fields; an unused slot passed as null is posted as an
        // empty value, so the body always holds imgUrl1 to imgUrl3.
        send("submitAppeal", callback, "businessCode", businessCode, "businessCenterUserId", businessCenterUserId, "mobile", mobile, "customerName", customerName, "customerRemark", customerRemark, "imgUrl1", imgUrl1, "imgUrl2", imgUrl2, "imgUrl3", imgUrl3);
    }

    public void request(ApiCallback callback) {
        // The posted method value is the literal request; apart from it only a userToken can be in
        // the body.
        send("request", callback);
    }

    public void getVersionInfo(String versionName, ApiCallback callback) {
        send("getVersionInfo", callback, "versionName", versionName);
    }

    public void requestShortUrl(String url, ApiCallback callback) {
        // The url is one form field posted as given; nothing in this class escapes or shortens it.
        send("requestShortUrl", callback, "url", url);
    }

    // Home and custom pages

    public void getCustomLayoutType(String storeId, ApiCallback callback) {
        send("getCustomLayoutType", callback, "storeId", storeId);
    }

    public void getTemplateTabList(String storeId, String templateId, int pageType, ApiCallback callback) {
        send("getTemplateTabList", callback, "storeId", storeId, "templateId", templateId, "pageType", pageType);
    }

    public void getPageData(String templateId, String itemType, String longitude, String latitude, String customerId, int pageIndex, int pageSize, ApiCallback callback) {
        // longitude and latitude are Strings here, posted as given, while getProDetail takes
        // doubles that text() renders with Double.toString.
        send("getPageData", callback, "templateId", templateId, "itemType", itemType, "longitude", longitude, "latitude", latitude, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getMultHomePageData(String customerId, String templateId, String longitude, String latitude, String versionName, int pageIndex, int pageSize, ApiCallback callback) {
        // versionName is posted as given beside the paging ints, which become decimal text.
        send("getMultHomePageData", callback, "customerId", customerId, "templateId", templateId, "longitude", longitude, "latitude", latitude, "versionName", versionName, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getStoreHotNews(String customerId, String modularId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getStoreHotNews", callback, "customerId", customerId, "modularId", modularId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getGoodsTypes(String customerId, String storeId, ApiCallback callback) {
        send("getGoodsTypes", callback, "customerId", customerId, "storeId", storeId);
    }

    public void getGoodsListByType(String customerId, String storeId, String oneTypeId, String twoTypeId, int sortType, int pageIndex, int pageSize, ApiCallback callback) {
        // sortType is an int posted as decimal text. Both type ids are Strings, so a missing
        // second level passed as null goes as an empty field.
        send("getGoodsListByType", callback, "customerId", customerId, "storeId", storeId, "oneTypeId", oneTypeId, "twoTypeId", twoTypeId, "sortType", sortType, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // Products

    public void getItemList(String customerId, String keyWord, int pageIndex, int pageSize, int storeId, int supplierId, String categoryId, int itemType, ApiCallback callback) {
        // storeId and supplierId are ints here, while other methods take storeId as a String; the
        // form field is the same decimal text either way.
        send("getItemList", callback, "customerId", customerId, "keyWord", keyWord, "pageIndex", pageIndex, "pageSize", pageSize, "storeId", storeId, "supplierId", supplierId, "categoryId", categoryId, "itemType", itemType);
    }

    public void getLocalItems(String customerId, int guiderId, String categoryId, int pageIndex, int pageSize, int supplierId, int showCount, String brandId, String keyWord, int orderType, ApiCallback callback) {
        // showCount, orderType, guiderId and supplierId are ints; a 0 among them still posts "0".
        send("getLocalItems", callback, "customerId", customerId, "guiderId", guiderId, "categoryId", categoryId, "pageIndex", pageIndex, "pageSize", pageSize, "supplierId", supplierId, "showCount", showCount, "brandId", brandId, "keyWord", keyWord, "orderType", orderType);
    }

    public void getProDetail(String itemId, String storeId, double latitude, double longitude, String pathCode, String liveId, String recode, String grouponId, String isPreview, ApiCallback callback) {
        // latitude and longitude are doubles that text() writes with Double.toString, e.g. 31.2304
        // as "31.2304" but 0.0001 as "1.0E-4". Latitude comes first in the arguments here.
        send("getProDetail", callback, "itemId", itemId, "storeId", storeId, "latitude", latitude, "longitude", longitude, "pathCode", pathCode, "liveId", liveId, "recode", recode, "grouponId", grouponId, "isPreview", isPreview);
    }

    public void getProductDetail(String customerId, String itemId, double longitude, double latitude, String ignore, String preBusinessId, String liveId, String recode, String isPreview, ApiCallback callback) {
        // The argument order here is longitude then latitude, the reverse of getProDetail; swapped
        // arguments would still post valid-looking numbers under the wrong names.
        send("getProductDetail", callback, "customerId", customerId, "itemId", itemId, "longitude", longitude, "latitude", latitude, "ignore", ignore, "preBusinessId", preBusinessId, "liveId", liveId, "recode", recode, "isPreview", isPreview);
    }

    public void getProSkuInfo(Map<String, ?> params, ApiCallback callback) {
        // The map is read, not changed: its values are copied as text into a new body, so they may
        // be numbers, Strings or beans (posted as JSON). A key named method or userToken in it is
        // overwritten by send.
        send("getProSkuInfo", params, callback);
    }

    public void getItemInfo(String customerId, String itemId, ApiCallback callback) {
        send("getItemInfo", callback, "customerId", customerId, "itemId", itemId);
    }

    public void getItemInfoByBarCode(String customerId, String barCode, String extra, ApiCallback callback) {
        send("getItemInfoByBarCode", callback, "customerId", customerId, "barCode", barCode, "extra", extra);
    }

    public void getItemByProductCode(String customerId, String productCode, String storeNo, String extra, ApiCallback callback) {
        send("getItemByProductCode", callback, "customerId", customerId, "productCode", productCode, "storeNo", storeNo, "extra", extra);
    }

    public void getStoreItem(String customerId, String itemId, String storeNo, ApiCallback callback) {
        send("getStoreItem", callback, "customerId", customerId, "itemId", itemId, "storeNo", storeNo);
    }

    public void getStoreProducts(String customerId, String storeId, ApiCallback callback) {
        send("getStoreProducts", callback, "customerId", customerId, "storeId", storeId);
    }

    public void getGoodsListByBarCode(String barCode, String storeId, ApiCallback callback) {
        send("getGoodsListByBarCode", callback, "barCode", barCode, "storeId", storeId);
    }

    public void getTakeAwayGoodsCategory(String customerId, String categoryId, ApiCallback callback) {
        send("getTakeAwayGoodsCategory", callback, "customerId", customerId, "categoryId", categoryId);
    }

    public void getTakeAwayGoodsList(TakeAwayConfigBean config, ApiCallback callback) {
        // The whole bean goes in one form field, config, as its fastjson JSON text, not spread
        // into separate fields the way saveDeliveryAddress spreads its address.
        send("getTakeAwayGoodsList", callback, "config", config);
    }

    public void getRecommend(int pageIndex, int pageSize, ApiCallback callback) {
        send("getRecommend", callback, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getDiscountPackageTitle(String packageId, ApiCallback callback) {
        send("getDiscountPackageTitle", callback, "packageId", packageId);
    }

    public void getDiscountPackage(String packageId, String stockCount, String skuJson, ApiCallback callback) {
        // skuJson is already a String, so text() posts it as given and does not encode it to JSON
        // a second time.
        send("getDiscountPackage", callback, "packageId", packageId, "stockCount", stockCount, "skuJson", skuJson);
    }

    public void submitDiscountPackage(String packageId, String titleId, String itemId, ApiCallback callback) {
        send("submitDiscountPackage", callback, "packageId", packageId, "titleId", titleId, "itemId", itemId);
    }

    public void collect(String type, String itemId, ApiCallback callback) {
        // type is a String here while updateFavorite takes an int type; both end up as text in the
        // form.
        send("collect", callback, "type", type, "itemId", itemId);
    }

    public void updateFavorite(int customerId, int itemId, int type, ApiCallback callback) {
        send("updateFavorite", callback, "customerId", customerId, "itemId", itemId, "type", type);
    }

    public void favorBrand(String customerId, String brandId, String favor, ApiCallback callback) {
        send("favorBrand", callback, "customerId", customerId, "brandId", brandId, "favor", favor);
    }

    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, ApiCallback callback) {
        // pageIndex and pageSize are Strings here; they reach the server as the same text an int
        // would give, e.g. "1" and "20".
        send("getBrandFavorList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getGroupList(String customerId, int pageIndex, int pageSize, String itemId, String groupDetailId, String status, ApiCallback callback) {
        // itemId, groupDetailId and status are Strings; any passed as null are posted empty rather
        // than omitted.
        send("getGroupList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize, "itemId", itemId, "groupDetailId", groupDetailId, "status", status);
    }

    public void getGroupDetail(String groupDetailId, String customerId, ApiCallback callback) {
        send("getGroupDetail", callback, "groupDetailId", groupDetailId, "customerId", customerId);
    }

    public void checkGroupDetail(String groupDetailId, ApiCallback callback) {
        send("checkGroupDetail", callback, "groupDetailId", groupDetailId);
    }

    public void shareBargain(String bargainId, ApiCallback callback) {
        send("shareBargain", callback, "bargainId", bargainId);
    }

    public void shareProduct(String customerId, int platform, String shareContent, int shareScene, ApiCallback callback) {
        // platform and shareScene are ints posted as decimal text; shareContent goes as given.
        send("shareProduct", callback, "customerId", customerId, "platform", platform, "shareContent", shareContent, "shareScene", shareScene);
    }

    // Cart and order checks

    public void addToCart(Map<String, String> params, ApiCallback callback) {
        // The caller's map is posted field by field and is not changed here; method and userToken
        // are added to a separate body.
        send("addToCart", params, callback);
    }

    public void addToCart(String customerId, String itemId, String skuId, String quantity, String deliveryType, String pageFlag, ApiCallback callback) {
        // quantity is a String posted as given; nothing here checks that it is a positive number.
        send("addToCart", callback, "customerId", customerId, "itemId", itemId, "skuId", skuId, "quantity", quantity, "deliveryType", deliveryType, "pageFlag", pageFlag);
    }

    public void addCartItem(String promotionId, String storeId, String customerId, String itemId, String skuId, String isPackage, String isPromotion, String tmallItemId, String tmallSkuId, String tmallDividePrice, String deliveryType, ApiCallback callback) {
        // Eleven String fields; any left null reach the server as empty fields, so all eleven
        // names are always posted.
        send("addCartItem", callback, "promotionId", promotionId, "storeId", storeId, "customerId", customerId, "itemId", itemId, "skuId", skuId, "isPackage", isPackage, "isPromotion", isPromotion, "tmallItemId", tmallItemId, "tmallSkuId", tmallSkuId, "tmallDividePrice", tmallDividePrice, "deliveryType", deliveryType);
    }

    public void addShopCart(String customerId, String itemId, String skuId, String storeId, String quantity, ApiCallback callback) {
        send("addShopCart", callback, "customerId", customerId, "itemId", itemId, "skuId", skuId, "storeId", storeId, "quantity", quantity);
    }

    /** A scan-buy add with the goods' processing and the buy's options. */
    public void addShopCart(String customerId, String itemId, String skuId, String storeId, String quantity, String isForceChange, String payType,
                            String scene, String shareCustomer, String processingId, ApiCallback callback) {
        // Same method value as the five-field overload; the five extra fields are just more
        // entries in the same body, posted as empty text when null.
        send("addShopCart", callback, "customerId", customerId, "itemId", itemId, "skuId", skuId, "storeId", storeId, "quantity", quantity,
                "isForceChange", isForceChange, "payType", payType, "scene", scene, "shareCustomer", shareCustomer, "processingId", processingId);
    }

    public void getShopCart(String customerId, ApiCallback callback) {
        send("getShopCart", callback, "customerId", customerId);
    }

    public void getShopCart(String customerId, String storeId, String cartNos, String pageKey, ApiCallback callback) {
        // Both overloads post getShopCart. This one adds storeId, cartNos and pageKey, which the
        // short overload leaves out of the body entirely rather than posting empty.
        send("getShopCart", callback, "customerId", customerId, "storeId", storeId, "cartNos", cartNos, "pageKey", pageKey);
    }

    public void getGoodsItem(String skuId, String itemCartId, String quantity, String promotionId, String isIncrease, String storeId, ApiCallback callback) {
        send("getGoodsItem", callback, "skuId", skuId, "itemCartId", itemCartId, "quantity", quantity, "promotionId", promotionId, "isIncrease", isIncrease, "storeId", storeId);
    }

    public void removeCartItem(String itemCartIds, ApiCallback callback) {
        // itemCartIds is one String field; several ids have to be joined into it by the caller,
        // since nothing here joins a list.
        send("removeCartItem", callback, "itemCartIds", itemCartIds);
    }

    public void getCartCount(String customerId, String storeId, String cartNos, ApiCallback callback) {
        // getCartCount and getCartText post the same three fields and differ only in the method
        // value.
        send("getCartCount", callback, "customerId", customerId, "storeId", storeId, "cartNos", cartNos);
    }

    public void getCartText(String customerId, String storeId, String cartNos, ApiCallback callback) {
        send("getCartText", callback, "customerId", customerId, "storeId", storeId, "cartNos", cartNos);
    }

    public void getCartAmount(String customerId, ApiCallback callback) {
        send("getCartAmount", callback, "customerId", customerId);
    }

    public void getDeliveryType(String customerId, String storeId, String cartNos, ApiCallback callback) {
        send("getDeliveryType", callback, "customerId", customerId, "storeId", storeId, "cartNos", cartNos);
    }

    public void getGoodsPromotion(String customerId, String storeId, ApiCallback callback) {
        send("getGoodsPromotion", callback, "customerId", customerId, "storeId", storeId);
    }

    public void getPromotionCount(String customerId, String storeId, ApiCallback callback) {
        send("getPromotionCount", callback, "customerId", customerId, "storeId", storeId);
    }

    public void checkBuyNow(Map<String, String> params, ApiCallback callback) {
        // checkBuyNow, checkCartOrder and checkBargainOrder post the caller's map as it is. The
        // caller decides which keys it holds; this class adds only method and, outside the login,
        // userToken.
        send("checkBuyNow", params, callback);
    }

    public void checkCartOrder(Map<String, String> params, ApiCallback callback) {
        send("checkCartOrder", params, callback);
    }

    public void checkBargainOrder(Map<String, String> params, ApiCallback callback) {
        send("checkBargainOrder", params, callback);
    }

    // Product area: search, category and brand pages, module lists, the detail's parts,
    // coupons, bargains, integral and discount promotions

    public void getHotSearchWords(String storeId, ApiCallback callback) {
        send("getHotSearchWords", callback, "storeId", storeId);
    }

    public void searchGoods(String customerId, String storeId, String keyWord, int sortType, int priceOrder, int pageIndex, int pageSize, ApiCallback callback) {
        // sortType and priceOrder are ints; 0 is posted as "0", so a default sort still sends both
        // fields.
        send("searchGoods", callback, "customerId", customerId, "storeId", storeId, "keyWord", keyWord, "sortType", sortType, "priceOrder", priceOrder, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getModularGoods(String customerId, String modularId, int modularType, String countryId, String storeId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getModularGoods", callback, "customerId", customerId, "modularId", modularId, "modularType", modularType, "countryId", countryId, "storeId", storeId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getModularCards(String modularId, ApiCallback callback) {
        send("getModularCards", callback, "modularId", modularId);
    }

    public void getCategoryLevel(String customerId, String levelType, String levelId, ApiCallback callback) {
        send("getCategoryLevel", callback, "customerId", customerId, "levelType", levelType, "levelId", levelId);
    }

    public void getCategoryBrands(String levelType, String levelId, ApiCallback callback) {
        send("getCategoryBrands", callback, "levelType", levelType, "levelId", levelId);
    }

    public void getCategoryGoods(String customerId, String storeId, String categoryJson, String filter, int sortType, int priceAscending, int pageIndex, int pageSize, ApiCallback callback) {
        // categoryJson and filter are Strings the caller built, so they are posted as given and
        // not wrapped in another layer of JSON.
        send("getCategoryGoods", callback, "customerId", customerId, "storeId", storeId, "categoryJson", categoryJson, "filter", filter, "sortType", sortType, "priceAscending", priceAscending, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getBrandArea(String customerId, String storeId, String brandId, int sortType, int sortOrder, String keyWord, int pageIndex, int pageSize, ApiCallback callback) {
        send("getBrandArea", callback, "customerId", customerId, "storeId", storeId, "brandId", brandId, "sortType", sortType, "sortOrder", sortOrder, "keyWord", keyWord, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getQuickDeliveryGoods(String customerId, String storeId, String categoryId, String keyWord, int sortType, int sortAscending, int pageIndex, int pageSize, ApiCallback callback) {
        send("getQuickDeliveryGoods", callback, "customerId", customerId, "storeId", storeId, "categoryId", categoryId, "keyWord", keyWord, "sortType", sortType, "sortAscending", sortAscending, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getProvinceList(ApiCallback callback) {
        send("getProvinceList", callback);
    }

    public void getItemCoupons(String itemId, ApiCallback callback) {
        send("getItemCoupons", callback, "itemId", itemId);
    }

    public void receiveCoupon(String couponId, String itemId, ApiCallback callback) {
        // couponId and itemId are both posted; a null itemId goes as an empty field rather than
        // being left out.
        send("receiveCoupon", callback, "couponId", couponId, "itemId", itemId);
    }

    public void getItemPromotionTags(String itemId, ApiCallback callback) {
        send("getItemPromotionTags", callback, "itemId", itemId);
    }

    public void getItemRecommends(String itemId, ApiCallback callback) {
        send("getItemRecommends", callback, "itemId", itemId);
    }

    public void getItemLives(String itemId, ApiCallback callback) {
        send("getItemLives", callback, "itemId", itemId);
    }

    public void getItemPackageInfo(String itemId, ApiCallback callback) {
        send("getItemPackageInfo", callback, "itemId", itemId);
    }

    public void getItemEvaluation(String itemId, ApiCallback callback) {
        send("getItemEvaluation", callback, "itemId", itemId);
    }

    public void getItemPosterInfo(String itemId, ApiCallback callback) {
        send("getItemPosterInfo", callback, "itemId", itemId);
    }

    public void getDiscountPromotion(String customerId, String promotionId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getDiscountPromotion", callback, "customerId", customerId, "promotionId", promotionId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getCouponList(String customerId, int pageType, int couponType, int pageIndex, int pageSize, ApiCallback callback) {
        // pageType and couponType are ints, posted as decimal text next to the paging fields.
        send("getCouponList", callback, "customerId", customerId, "pageType", pageType, "couponType", couponType, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void exchangeCoupon(String customerId, String code, ApiCallback callback) {
        send("exchangeCoupon", callback, "customerId", customerId, "code", code);
    }

    public void getCouponDetail(String customerId, String recordId, double longitude, double latitude, ApiCallback callback) {
        // The doubles go through Double.toString; a caller with no location passing 0.0 posts
        // "0.0" for both, not an empty value.
        send("getCouponDetail", callback, "customerId", customerId, "recordId", recordId, "longitude", longitude, "latitude", latitude);
    }

    public void getCouponItems(String customerId, String recordId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getCouponItems", callback, "customerId", customerId, "recordId", recordId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /** The coupons the customer received and has not seen yet (the home's coupon dialog). */
    public void getNoReadCoupons(String customerId, ApiCallback callback) {
        send("getNoReadCoupons", callback, "customerId", customerId);
    }

    public void getCouponReceivers(String recordId, ApiCallback callback) {
        send("getCouponReceivers", callback, "recordId", recordId);
    }

    public void getGiftCouponShareInfo(String recordId, ApiCallback callback) {
        send("getGiftCouponShareInfo", callback, "recordId", recordId);
    }

    public void getBargainList(String customerId, String bargainType, String excludeBargainId, String status, int pageIndex, int pageSize, ApiCallback callback) {
        // excludeBargainId and status are Strings; passing null posts them empty rather than
        // omitting them.
        send("getBargainList", callback, "customerId", customerId, "bargainType", bargainType, "excludeBargainId", excludeBargainId, "status", status, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void checkBargain(String customerId, String bargainId, ApiCallback callback) {
        send("checkBargain", callback, "customerId", customerId, "bargainId", bargainId);
    }

    public void startBargain(Map<String, String> params, ApiCallback callback) {
        // Map variant: the caller's keys are posted unchanged, plus method and, outside the login,
        // userToken.
        send("startBargain", params, callback);
    }

    public void getBargainDetail(String bargainDetailId, ApiCallback callback) {
        send("getBargainDetail", callback, "bargainDetailId", bargainDetailId);
    }

    public void submitBargainExchange(Map<String, String> params, ApiCallback callback) {
        send("submitBargainExchange", params, callback);
    }

    public void getIntegralMall(String customerId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getIntegralMall", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getIntegralRecords(String customerId, ApiCallback callback) {
        send("getIntegralRecords", callback, "customerId", customerId);
    }

    public void getSignInInfo(String customerId, ApiCallback callback) {
        send("getSignInInfo", callback, "customerId", customerId);
    }

    public void signIn(String customerId, ApiCallback callback) {
        send("signIn", callback, "customerId", customerId);
    }

    public void getIntegralCouponDetail(String customerId, String couponId, ApiCallback callback) {
        send("getIntegralCouponDetail", callback, "customerId", customerId, "couponId", couponId);
    }

    public void checkIntegralExchange(String recordId, ApiCallback callback) {
        send("checkIntegralExchange", callback, "recordId", recordId);
    }

    public void exchangeIntegral(String customerId, String recordId, ApiCallback callback) {
        send("exchangeIntegral", callback, "customerId", customerId, "recordId", recordId);
    }

    // Orders, delivery and refunds

    /**
     * The order list's tab passes the customer first and its tab type fourth.
     */
    public void getOrderList(int customerId, int pageIndex, int pageSize, int orderType, String moneyId, ApiCallback callback) {
        send("getOrderList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize, "orderType", orderType, "moneyId", moneyId);
    }

    public void getOfflineOrders(int status, int pageIndex, int pageSize, ApiCallback callback) {
        // status is an int posted as decimal text; this call carries no customer field, so apart
        // from a userToken nothing in the body names the user.
        send("getOfflineOrders", callback, "status", status, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getOrderInfo(String customerId, String orderId, ApiCallback callback) {
        send("getOrderInfo", callback, "customerId", customerId, "orderId", orderId);
    }

    /**
     * What a service order or a card bought has to pay (the service pay screen's order id and pay mode).
     */
    public void getServiceOrderPayInfo(String orderId, String payMode, ApiCallback callback) {
        send("getServiceOrderPayInfo", callback, "orderId", orderId, "payMode", payMode);
    }

    public void getPayImmediate(String orderId, ApiCallback callback) {
        send("getPayImmediate", callback, "orderId", orderId);
    }

    public void confirmReceipt(String orderId, String deliveryId, ApiCallback callback) {
        send("confirmReceipt", callback, "orderId", orderId, "deliveryId", deliveryId);
    }

    public void getDeliveryInfo(String orderId, ApiCallback callback) {
        send("getDeliveryInfo", callback, "orderId", orderId);
    }

    public void requestDeliveryDates(String storeId, ApiCallback callback) {
        send("requestDeliveryDates", callback, "storeId", storeId);
    }

    public void requestDeliveryTimes(String storeId, String date, ApiCallback callback) {
        // date is posted as given; no format is checked here.
        send("requestDeliveryTimes", callback, "storeId", storeId, "date", date);
    }

    public void submitDeliveryTime(String storeId, String time, ApiCallback callback) {
        send("submitDeliveryTime", callback, "storeId", storeId, "time", time);
    }

    public void requestOrderAction(String orderId, String action, String by, String reason, String extra, ApiCallback callback) {
        // by, reason and extra are three free Strings; requestOrderActionWithId posts the same
        // ones plus id.
        send("requestOrderAction", callback, "orderId", orderId, "action", action, "by", by, "reason", reason, "extra", extra);
    }

    public void requestOrderActionWithId(String orderId, String id, String action, String by, String reason, String extra, ApiCallback callback) {
        send("requestOrderActionWithId", callback, "orderId", orderId, "id", id, "action", action, "by", by, "reason", reason, "extra", extra);
    }

    public void requestOrderActionFull(String orderId, String action, String by, String reason, String expressNo, String expressCompany, String contact, String contactPhone, String province, String address, String extra, ApiCallback callback) {
        // All twelve fields are Strings; any null one, such as an unused express number, is posted
        // empty.
        send("requestOrderActionFull", callback, "orderId", orderId, "action", action, "by", by, "reason", reason, "expressNo", expressNo, "expressCompany", expressCompany, "contact", contact, "contactPhone", contactPhone, "province", province, "address", address, "extra", extra);
    }

    public void requestService(String orderId, String refundId, String type, ApiCallback callback) {
        send("requestService", callback, "orderId", orderId, "refundId", refundId, "type", type);
    }

    public void requestServiceWithExtra(String orderId, String refundId, String type, String extra, ApiCallback callback) {
        send("requestServiceWithExtra", callback, "orderId", orderId, "refundId", refundId, "type", type, "extra", extra);
    }

    public void getRefundInfo(String refundId, ApiCallback callback) {
        send("getRefundInfo", callback, "refundId", refundId);
    }

    public void getRefundInfoByOrder(String orderId, String refundId, ApiCallback callback) {
        send("getRefundInfoByOrder", callback, "orderId", orderId, "refundId", refundId);
    }

    public void getRefundProgress(String orderId, String refundId, ApiCallback callback) {
        send("getRefundProgress", callback, "orderId", orderId, "refundId", refundId);
    }

    public void getRefundReasonList(int customerId, int type, ApiCallback callback) {
        send("getRefundReasonList", callback, "customerId", customerId, "type", type);
    }

    public void submitRefund(String orderId, String refundType, String reason, String amount, String remark, String goodsStatus, String contactName, String contactPhone, ApiCallback callback) {
        // A null remark, goodsStatus or contact field is posted empty, so the server always
        // receives all eight names.
        send("submitRefund", callback, "orderId", orderId, "refundType", refundType, "reason", reason, "amount", amount, "remark", remark, "goodsStatus", goodsStatus, "contactName", contactName, "contactPhone", contactPhone);
    }

    public void submitRefundWithImages(String orderId, String refundType, String reason, String amount, String remark, String goodsStatus, String contactName, String contactPhone, String imageUrls, ApiCallback callback) {
        // Same eight fields as submitRefund plus imageUrls, a single String; several image URLs
        // have to be joined into it by the caller.
        send("submitRefundWithImages", callback, "orderId", orderId, "refundType", refundType, "reason", reason, "amount", amount, "remark", remark, "goodsStatus", goodsStatus, "contactName", contactName, "contactPhone", contactPhone, "imageUrls", imageUrls);
    }

    public void submitRefundApply(String customerId, String orderId, String reasonId, String remark, String refundType, String moneyId, ApiCallback callback) {
        send("submitRefundApply", callback, "customerId", customerId, "orderId", orderId, "reasonId", reasonId, "remark", remark, "refundType", refundType, "moneyId", moneyId);
    }

    public void fetchRefundAccount(String customerId, int refundType, String moneyId, String returnGoodsId, ApiCallback callback) {
        // refundType is an int here, while submitRefund takes it as a String; both reach the form
        // as text.
        send("fetchRefundAccount", callback, "customerId", customerId, "refundType", refundType, "moneyId", moneyId, "returnGoodsId", returnGoodsId);
    }

    public void changeReturnAccount(String customerId, String orderId, String returnGoodsId, RefundAccountBean account, ApiCallback callback) {
        // The account bean is posted as one JSON field, account, built by fastjson from its
        // properties; the three ids go as plain fields beside it.
        send("changeReturnAccount", callback, "customerId", customerId, "orderId", orderId, "returnGoodsId", returnGoodsId, "account", account);
    }

    public void changeMoneyAccount(String customerId, String orderId, String moneyId, RefundAccountBean account, ApiCallback callback) {
        // Same as changeReturnAccount except that moneyId takes the place of returnGoodsId and the
        // method value differs.
        send("changeMoneyAccount", callback, "customerId", customerId, "orderId", orderId, "moneyId", moneyId, "account", account);
    }

    public void getExpressList(String customerId, ApiCallback callback) {
        send("getExpressList", callback, "customerId", customerId);
    }

    public void saveExpressInfo(int customerId, String orderId, String expressName, String expressNo, String remark, int expressId, String goodsId, ApiCallback callback) {
        send("saveExpressInfo", callback, "customerId", customerId, "orderId", orderId, "expressName", expressName, "expressNo", expressNo, "remark", remark, "expressId", expressId, "goodsId", goodsId);
    }

    // Payment

    public void getPayMethod(String orderNo, String payType, ApiCallback callback) {
        // getPayMethod and getWaitPayInfo post identical fields and differ only in method.
        send("getPayMethod", callback, "orderNo", orderNo, "payType", payType);
    }

    public void getWaitPayInfo(String orderNo, String payType, ApiCallback callback) {
        send("getWaitPayInfo", callback, "orderNo", orderNo, "payType", payType);
    }

    public void getPayInfo(String householdId, int payType, ApiCallback callback) {
        // payType is an int here but a String in getPayMethod; both are posted as text.
        send("getPayInfo", callback, "householdId", householdId, "payType", payType);
    }

    public void requestPayment(String orderNo, int payStatus, int payType, String orderTemplate, String returnUrl, ApiCallback callback) {
        // payStatus and payType are ints posted as decimal text; returnUrl is one more plain
        // field, neither followed nor checked here.
        send("requestPayment", callback, "orderNo", orderNo, "payStatus", payStatus, "payType", payType, "orderTemplate", orderTemplate, "returnUrl", returnUrl);
    }

    public void submitPay(String orderNo, String payId, int storewideCoupon, int combinedPayToken, String isSupportVirtualPay, String payPassword, ApiCallback callback) {
        // storewideCoupon and combinedPayToken are ints, so a 0 goes as "0"; payPassword is posted
        // as plain text like every other String.
        send("submitPay", callback, "orderNo", orderNo, "payId", payId, "storewideCoupon", storewideCoupon, "combinedPayToken", combinedPayToken, "isSupportVirtualPay", isSupportVirtualPay, "payPassword", payPassword);
    }

    /**
     * A service order's or a card's payment (the service pay screen passes its order id and pay type first).
     */
    public void submitPayment(String orderId, String payType, String password, String authCode, String payMode, ApiCallback callback) {
        // password and authCode are posted as given; either one may be null and then goes as an
        // empty field.
        send("submitPayment", callback, "orderId", orderId, "payType", payType, "password", password, "authCode", authCode, "payMode", payMode);
    }

    public void verifyPayment(int method, String password, String authCode, ApiCallback callback) {
        // The Java parameter is method but the form field is payMethod. It can't be posted as
        // method, because send writes its own method entry after the params and would replace it.
        send("verifyPayment", callback, "payMethod", method, "password", password, "authCode", authCode);
    }

    public void getPayResult(int outTradeNo, String tradeNo, ApiCallback callback) {
        // Two getPayResult overloads post different fields under the same method value: this one
        // outTradeNo and tradeNo, the other payCode alone.
        send("getPayResult", callback, "outTradeNo", outTradeNo, "tradeNo", tradeNo);
    }

    public void getPayResult(String payCode, ApiCallback callback) {
        send("getPayResult", callback, "payCode", payCode);
    }

    public void getPayState(String outTradeNo, String tradeNo, ApiCallback callback) {
        // outTradeNo is a String here and an int in getPayResult and getPayCode; the form field is
        // text either way.
        send("getPayState", callback, "outTradeNo", outTradeNo, "tradeNo", tradeNo);
    }

    public void getPayCode(int outTradeNo, String tradeNo, ApiCallback callback) {
        send("getPayCode", callback, "outTradeNo", outTradeNo, "tradeNo", tradeNo);
    }

    public void getOrderStatus(Map<String, String> params, ApiCallback callback) {
        // Three getOrderStatus overloads share the method value but post different field sets: the
        // caller's map, payType with orderId, or orderStatus, orderId and tradeNo.
        send("getOrderStatus", params, callback);
    }

    public void getOrderStatus(int payType, String orderId, ApiCallback callback) {
        send("getOrderStatus", callback, "payType", payType, "orderId", orderId);
    }

    public void getOrderStatus(int orderStatus, int orderId, String tradeNo, ApiCallback callback) {
        // Both ints become decimal text; tradeNo is posted as given, empty when null.
        send("getOrderStatus", callback, "orderStatus", orderStatus, "orderId", orderId, "tradeNo", tradeNo);
    }

    public void getTradeStatus(int customerId, int tradeId, ApiCallback callback) {
        send("getTradeStatus", callback, "customerId", customerId, "tradeId", tradeId);
    }

    public void getScanPayCode(String payCode, ApiCallback callback) {
        // getScanPayCode and requestScanCodePay post the same single field and differ only in
        // method.
        send("getScanPayCode", callback, "payCode", payCode);
    }

    public void requestScanCodePay(String payCode, ApiCallback callback) {
        send("requestScanCodePay", callback, "payCode", payCode);
    }

    public void getVipPaySuccessInfo(String orderNo, ApiCallback callback) {
        send("getVipPaySuccessInfo", callback, "orderNo", orderNo);
    }

    public void receiveVipGift(String orderId, ApiCallback callback) {
        send("receiveVipGift", callback, "orderId", orderId);
    }

    // Stores, addresses and scan to buy

    public void fetchSubbranches(int customerId, String businessId, String latitude, String longitude, String storeName, int pageIndex, int pageSize, ApiCallback callback) {
        // latitude and longitude are Strings here but doubles in fetchNewSubbranches; these are
        // posted as given, the others through Double.toString.
        send("fetchSubbranches", callback, "customerId", customerId, "businessId", businessId, "latitude", latitude, "longitude", longitude, "storeName", storeName, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void fetchNewSubbranches(String customerId, String districtCode, String pageIndex, String pageSize, double latitude, double longitude, String storeName, ApiCallback callback) {
        // pageIndex and pageSize are Strings while the coordinates are doubles; a double
        // coordinate is written with Double.toString, e.g. 121.47 as "121.47".
        send("fetchNewSubbranches", callback, "customerId", customerId, "districtCode", districtCode, "pageIndex", pageIndex, "pageSize", pageSize, "latitude", latitude, "longitude", longitude, "storeName", storeName);
    }

    public void fetchApplyStores(String itemId, String businessId, Double latitude, Double longitude, String customerId, ApiCallback callback) {
        // The coordinates are boxed Doubles, so a null one is posted as an empty field, which a
        // primitive double could not express.
        send("fetchApplyStores", callback, "itemId", itemId, "businessId", businessId, "latitude", latitude, "longitude", longitude, "customerId", customerId);
    }

    public void getCardApplyStores(String cardNo, Double latitude, Double longitude, String cityId, String pageIndex, String pageSize, ApiCallback callback) {
        // Boxed Doubles again: with no location, null coordinates go empty; the paging values are
        // Strings posted as given.
        send("getCardApplyStores", callback, "cardNo", cardNo, "latitude", latitude, "longitude", longitude, "cityId", cityId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /** The home header's store switch: the chosen store (with its guider), by its id. */
    public void getSwitchStoreInfo(String customerId, String storeId, ApiCallback callback) {
        send("getSwitchStoreInfo", callback, "customerId", customerId, "storeId", storeId);
    }

    /** The stores the home header offers (storeList) and the ones serving the customer (serviceStoreList). */
    public void getSwitchStoreList(String customerId, String cityAreaCode, String areaType, ApiCallback callback) {
        send("getSwitchStoreList", callback, "customerId", customerId, "cityAreaCode", cityAreaCode, "areaType", areaType);
    }

    /** The store serving a located address; no store id when the current store serves it. */
    public void switchAddress(String currentStoreId, String longitude, String latitude, String provinceName, String provinceCode,
                              String cityName, String cityCode, String areaName, String areaCode, String streetName, ApiCallback callback) {
        // Ten location fields, all Strings posted as given; the caller's currentStoreId goes with
        // them so the reply can be compared against it.
        send("switchAddress", callback, "currentStoreId", currentStoreId, "longitude", longitude, "latitude", latitude,
                "provinceName", provinceName, "provinceCode", provinceCode, "cityName", cityName, "cityCode", cityCode,
                "areaName", areaName, "areaCode", areaCode, "streetName", streetName);
    }

    public void getNearbyStore(String longitude, String latitude, ApiCallback callback) {
        send("getNearbyStore", callback, "longitude", longitude, "latitude", latitude);
    }

    public void enterStore(String storeCode, String guiderCode, ApiCallback callback) {
        send("enterStore", callback, "storeCode", storeCode, "guiderCode", guiderCode);
    }

    public void getStoreInfo(String customerId, String storeCustomerId, ApiCallback callback) {
        send("getStoreInfo", callback, "customerId", customerId, "storeCustomerId", storeCustomerId);
    }

    public void getStoreByTable(String customerId, String storeNo, String tableNo, ApiCallback callback) {
        // storeNo and tableNo are Strings posted as given; a null tableNo goes as an empty field.
        send("getStoreByTable", callback, "customerId", customerId, "storeNo", storeNo, "tableNo", tableNo);
    }

    public void getScanShopList(String cityCode, String regionCode, String longitude, String latitude, ApiCallback callback) {
        send("getScanShopList", callback, "cityCode", cityCode, "regionCode", regionCode, "longitude", longitude, "latitude", latitude);
    }

    public void getRegionList(String cityCode, ApiCallback callback) {
        send("getRegionList", callback, "cityCode", cityCode);
    }

    public void getStatistics(String customerId, ApiCallback callback) {
        send("getStatistics", callback, "customerId", customerId);
    }

    public void getScanNum(String storeId, ApiCallback callback) {
        send("getScanNum", callback, "storeId", storeId);
    }

    public void submitScanCode(String customerId, String barCode, String storeId, ApiCallback callback) {
        send("submitScanCode", callback, "customerId", customerId, "barCode", barCode, "storeId", storeId);
    }

    public void getCustomerList(String customerId, ApiCallback callback) {
        send("getCustomerList", callback, "customerId", customerId);
    }

    public void getCustomerList(String customerId, String activityId, int pageIndex, int pageSize, ApiCallback callback) {
        // The short getCustomerList overload posts customerId alone, without activityId or paging;
        // this one adds all three.
        send("getCustomerList", callback, "customerId", customerId, "activityId", activityId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getDeliveryAddressByLocation(double longitude, double latitude, int type, ApiCallback callback) {
        // type is an int; longitude comes before latitude in the arguments, and both doubles go
        // through Double.toString.
        send("getDeliveryAddressByLocation", callback, "longitude", longitude, "latitude", latitude, "type", type);
    }

    /**
     * The customer's store becomes the one serving the address chosen on the home page.
     */
    public void switchStore(int customerId, String storeId, ApiCallback callback) {
        send("switchStore", callback, "customerId", customerId, "storeId", storeId);
    }

    public void setDefaultDelivery(String customerId, String deliveryId, int isDefault, ApiCallback callback) {
        // setDefaultDelivery and submitDefaultAddress post the same three fields and differ only
        // in method; isDefault is an int, so 0 and 1 go as "0" and "1".
        send("setDefaultDelivery", callback, "customerId", customerId, "deliveryId", deliveryId, "isDefault", isDefault);
    }

    public void submitDefaultAddress(String customerId, String deliveryId, int isDefault, ApiCallback callback) {
        send("submitDefaultAddress", callback, "customerId", customerId, "deliveryId", deliveryId, "isDefault", isDefault);
    }

    public void execute(ApiCallback callback) {
        // Like request and login, only the method name and possibly the userToken are posted.
        send("execute", callback);
    }

    public void checkPoi(String adCode, ApiCallback callback) {
        send("checkPoi", callback, "adCode", adCode);
    }

    public void checkPoiSupport(String cityId, String provinceId, String cityCode, String areaId, String areaCode, String townId, String townCode, String streetId, String streetCode, String searchAddressKey, String provinceName, String cityName, String countyName, String townName, String streetName, String villageId, String villageName, double latitude, double longitude, String address, int deliveryType, int utmDeliveryType, ApiCallback callback) {
        // Twenty-two fields in one call: eighteen Strings, two double coordinates and two int
        // delivery types. Every null String is posted empty, so the server receives all names each
        // time.
        send("checkPoiSupport", callback, "cityId", cityId, "provinceId", provinceId, "cityCode", cityCode, "areaId", areaId, "areaCode", areaCode, "townId", townId, "townCode", townCode, "streetId", streetId, "streetCode", streetCode, "searchAddressKey", searchAddressKey, "provinceName", provinceName, "cityName", cityName,
                "countyName", countyName, "townName", townName, "streetName", streetName, "villageId", villageId, "villageName", villageName, "latitude", latitude, "longitude", longitude, "address", address, "deliveryType", deliveryType, "utmDeliveryType", utmDeliveryType);
    }

    /**
     * The cities that have the shop's stores, by province (scan-buy's city switch).
     */
    public void getCustomerAreaList(int customerId, ApiCallback callback) {
        send("getCustomerAreaList", callback, "customerId", customerId);
    }

    public void getAreaList(ApiCallback callback) {
        send("getAreaList", callback);
    }

    public void getRegionsByCity(String cityCode, ApiCallback callback) {
        send("getRegionsByCity", callback, "cityCode", cityCode);
    }

    public void submitNextDayAddress(String customerId, String longitude, String latitude, String provinceName, String cityName, String storeId, String regionName, String detailedAddress, String locationAddress, ApiCallback callback) {
        // The coordinates are Strings here, posted as given; regionName, detailedAddress and
        // locationAddress are three separate text fields.
        send("submitNextDayAddress", callback, "customerId", customerId, "longitude", longitude, "latitude", latitude, "provinceName", provinceName, "cityName", cityName, "storeId", storeId, "regionName", regionName, "detailedAddress", detailedAddress, "locationAddress", locationAddress);
    }

    /**
     * The next-day service zone's goods of the store.
     */
    public void getNextDayServiceGoods(String customerId, String storeId, ApiCallback callback) {
        send("getNextDayServiceGoods", callback, "customerId", customerId, "storeId", storeId);
    }

    // Store services

    public void getMyServiceCardList(String pageIndex, String pageSize, String type, ApiCallback callback) {
        // pageIndex, pageSize and type are all Strings; the body carries no customerId, so beyond
        // a userToken nothing in it names the customer.
        send("getMyServiceCardList", callback, "pageIndex", pageIndex, "pageSize", pageSize, "type", type);
    }

    public void getOnceCardDetail(String cardNo, ApiCallback callback) {
        send("getOnceCardDetail", callback, "cardNo", cardNo);
    }

    public void getMyServiceDetail(String serviceId, ApiCallback callback) {
        send("getMyServiceDetail", callback, "serviceId", serviceId);
    }

    public void getServiceOrderList(String customerId, String pageIndex, String pageSize, String status, ApiCallback callback) {
        // status and the paging values are Strings posted as given beside customerId.
        send("getServiceOrderList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize, "status", status);
    }

    public void getServiceOrderListByMap(Map<String, String> params, ApiCallback callback) {
        // Posts under its own method value, getServiceOrderListByMap, not getServiceOrderList,
        // even when its map holds the same keys.
        send("getServiceOrderListByMap", params, callback);
    }

    public void getServiceOrderDetail(String applyType, String serviceId, ApiCallback callback) {
        send("getServiceOrderDetail", callback, "applyType", applyType, "serviceId", serviceId);
    }

    public void getServiceOrderStatus(String orderCode, String createOrderTime, ApiCallback callback) {
        send("getServiceOrderStatus", callback, "orderCode", orderCode, "createOrderTime", createOrderTime);
    }

    public void getServiceSuccessInfo(String orderId, ApiCallback callback) {
        send("getServiceSuccessInfo", callback, "orderId", orderId);
    }

    public void getServiceCollectList(String customerId, String pageIndex, String pageSize, ApiCallback callback) {
        send("getServiceCollectList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void cancelServiceCollect(String customerId, String collectId, String catalogId, ApiCallback callback) {
        send("cancelServiceCollect", callback, "customerId", customerId, "collectId", collectId, "catalogId", catalogId);
    }

    public void getCardSeries(ApiCallback callback) {
        send("getCardSeries", callback);
    }

    public void getCardAreaList(String categoryId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getCardAreaList", callback, "categoryId", categoryId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getCardAreaCustomData(int pageIndex, int pageSize, ApiCallback callback) {
        send("getCardAreaCustomData", callback, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getCardDetail(String cardId, ApiCallback callback) {
        send("getCardDetail", callback, "cardId", cardId);
    }

    public void getCardContentList(String cardId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getCardContentList", callback, "cardId", cardId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /**
     * Buys a card: the reply's orderId and payMode go to the service pay screen.
     */
    public void submitCardOrder(String cardId, ApiCallback callback) {
        send("submitCardOrder", callback, "cardId", cardId);
    }

    public void getUsageRecords(String cardNo, int pageIndex, int pageSize, ApiCallback callback) {
        send("getUsageRecords", callback, "cardNo", cardNo, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getModularServices(String modularId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getModularServices", callback, "modularId", modularId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getServiceSkuInfo(String serviceId, ApiCallback callback) {
        send("getServiceSkuInfo", callback, "serviceId", serviceId);
    }

    public void getReservationDates(String serviceId, ApiCallback callback) {
        send("getReservationDates", callback, "serviceId", serviceId);
    }

    public void getReservationTimes(String serviceId, String date, String skuId, String itemNum, ApiCallback callback) {
        // itemNum is a String like the ids and is posted as given.
        send("getReservationTimes", callback, "serviceId", serviceId, "date", date, "skuId", skuId, "itemNum", itemNum);
    }

    public void getServicePersons(String serviceId, String skuId, String itemNum, String date, String time, ApiCallback callback) {
        send("getServicePersons", callback, "serviceId", serviceId, "skuId", skuId, "itemNum", itemNum, "date", date, "time", time);
    }

    /**
     * servicePersonNos: a JSON array of the staff chosen ("[]" or empty for none).
     */
    public void checkServiceOrder(String serviceId, String skuId, String itemNum, String date, String time, String servicePersonNos, ApiCallback callback) {
        send("checkServiceOrder", callback, "serviceId", serviceId, "skuId", skuId, "itemNum", itemNum, "date", date, "time", time, "servicePersonNos", servicePersonNos);
    }

    public void submitServiceOrder(String customerId, String serviceId, String skuId, String itemNum, String date, String time, String mobile, String remark,
                                   String storeId, String servicePersonNos, String contactName, ApiCallback callback) {
        // Eleven fields; servicePersonNos is posted as the String given, so a JSON array built by
        // the caller arrives unchanged rather than being re-encoded.
        send("submitServiceOrder", callback, "customerId", customerId, "serviceId", serviceId, "skuId", skuId, "itemNum", itemNum, "date", date, "time", time,
                "mobile", mobile, "remark", remark, "storeId", storeId, "servicePersonNos", servicePersonNos, "contactName", contactName);
    }

    public void cancelServiceOrder(String serviceId, ApiCallback callback) {
        send("cancelServiceOrder", callback, "serviceId", serviceId);
    }

    public void getServiceRefundInfo(String serviceId, ApiCallback callback) {
        send("getServiceRefundInfo", callback, "serviceId", serviceId);
    }

    public void submitServiceRefund(String serviceId, String refundMethod, String accountType, String account, String realName, String accountName, ApiCallback callback) {
        // account, realName and accountName are plain text fields; nothing here masks or checks
        // them.
        send("submitServiceRefund", callback, "serviceId", serviceId, "refundMethod", refundMethod, "accountType", accountType, "account", account,
                "realName", realName, "accountName", accountName);
    }

    // Offline activities

    public void getOffLineActivity(String activityId, double longitude, double latitude, ApiCallback callback) {
        send("getOffLineActivity", callback, "activityId", activityId, "longitude", longitude, "latitude", latitude);
    }

    /**
     * Signs the customer up for an activity under the name and mobile given; the reply's
     * activityDetailId names the entry.
     */
    public void getActivityDetailId(String activityId, String customerName, String mobile, ApiCallback callback) {
        send("getActivityDetailId", callback, "activityId", activityId, "customerName", customerName, "mobile", mobile);
    }

    public void getOffLineActivityTypes(ApiCallback callback) {
        send("getOffLineActivityTypes", callback);
    }

    public void getOffLineActivityList(String typeId, double longitude, double latitude, int pageIndex, int pageSize, ApiCallback callback) {
        // typeId may be null and then posts empty; the coordinates are doubles written by
        // Double.toString.
        send("getOffLineActivityList", callback, "typeId", typeId, "longitude", longitude, "latitude", latitude, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getMyOffLineActivities(int pageIndex, int pageSize, ApiCallback callback) {
        // No customerId field; the body names no customer besides the userToken.
        send("getMyOffLineActivities", callback, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // Live shows

    public void getLiveNotice(String liveId, ApiCallback callback) {
        send("getLiveNotice", callback, "liveId", liveId);
    }

    public void getLiveDetail(String customerId, String liveId, ApiCallback callback) {
        send("getLiveDetail", callback, "customerId", customerId, "liveId", liveId);
    }

    public void getLiveGoods(String customerId, String liveId, String pageIndex, String pageSize, ApiCallback callback) {
        // pageIndex and pageSize are Strings here, posted as given.
        send("getLiveGoods", callback, "customerId", customerId, "liveId", liveId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getLiveStatus(String liveId, String businessId, ApiCallback callback) {
        send("getLiveStatus", callback, "liveId", liveId, "businessId", businessId);
    }

    public void updateLiveStatus(String liveId, int opt, ApiCallback callback) {
        // opt is an int posted as decimal text.
        send("updateLiveStatus", callback, "liveId", liveId, "opt", opt);
    }

    public void subscribeLive(String customerId, String businessId, String liveId, ApiCallback callback) {
        // subscribeLive and unsubscribeLive post identical fields; only the method value tells
        // them apart.
        send("subscribeLive", callback, "customerId", customerId, "businessId", businessId, "liveId", liveId);
    }

    public void unsubscribeLive(String customerId, String businessId, String liveId, ApiCallback callback) {
        send("unsubscribeLive", callback, "customerId", customerId, "businessId", businessId, "liveId", liveId);
    }

    public void reportLiveWatch(String customerId, String liveId, ApiCallback callback) {
        send("reportLiveWatch", callback, "customerId", customerId, "liveId", liveId);
    }

    public void sendHeartBeat(String customerId, String roomId, ApiCallback callback) {
        // Each heartbeat is a full queued request with its own loading callback, tagged like any
        // other, so cancelRequest on the screen also drops a pending heartbeat.
        send("sendHeartBeat", callback, "customerId", customerId, "roomId", roomId);
    }

    public void getLiveList(String customerId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getLiveList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    // Short videos

    public void getShortVideoList(String customerId, String keyword, int pageIndex, int pageSize, ApiCallback callback) {
        // The field is posted as keyword, with a lower-case w, while getItemList and searchGoods
        // post keyWord.
        send("getShortVideoList", callback, "customerId", customerId, "keyword", keyword, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getShortVideoGoods(String shortVideoId, ApiCallback callback) {
        send("getShortVideoGoods", callback, "shortVideoId", shortVideoId);
    }

    public void likeShortVideo(String customerId, String shortVideoId, String isLike, ApiCallback callback) {
        // isLike is a String, so the caller's own text, e.g. "1", goes as is.
        send("likeShortVideo", callback, "customerId", customerId, "shortVideoId", shortVideoId, "isLike", isLike);
    }

    public void getShortVideoShareInfo(String shortVideoId, ApiCallback callback) {
        send("getShortVideoShareInfo", callback, "shortVideoId", shortVideoId);
    }

    // Guiders and their posts

    public void fetchGuiderInfo(String customerId, String guiderId, String longitude, String latitude, ApiCallback callback) {
        send("fetchGuiderInfo", callback, "customerId", customerId, "guiderId", guiderId, "longitude", longitude, "latitude", latitude);
    }

    public void fetchChatGuide(String customerId, String targetId, String longitude, String latitude, ApiCallback callback) {
        // targetId is posted under the field name guiderId, so this body has the same field names
        // as fetchGuiderInfo's and differs only in method.
        send("fetchChatGuide", callback, "customerId", customerId, "guiderId", targetId, "longitude", longitude, "latitude", latitude);
    }

    public void getGuiderTalkingList(int customerId, int storeId, int pageIndex, ApiCallback callback) {
        // All three values are ints posted as decimal text; there is no pageSize field.
        send("getGuiderTalkingList", callback, "customerId", customerId, "storeId", storeId, "pageIndex", pageIndex);
    }

    public void getNearbyDynamics(String customerId, String storeId, String pageIndex, String pageSize, double latitude, double longitude, String areaCode, ApiCallback callback) {
        // pageIndex and pageSize are Strings while the coordinates are doubles rendered by
        // Double.toString; areaCode goes as given.
        send("getNearbyDynamics", callback, "customerId", customerId, "storeId", storeId, "pageIndex", pageIndex, "pageSize", pageSize, "latitude", latitude, "longitude", longitude, "areaCode", areaCode);
    }

    public void praiseDynamic(String customerId, String dynamicId, int praiseStatus, ApiCallback callback) {
        // praiseDynamic and submitDynamicLike post the same three fields; only the method differs.
        send("praiseDynamic", callback, "customerId", customerId, "dynamicId", dynamicId, "praiseStatus", praiseStatus);
    }

    public void submitDynamicLike(String customerId, String dynamicId, int praiseStatus, ApiCallback callback) {
        send("submitDynamicLike", callback, "customerId", customerId, "dynamicId", dynamicId, "praiseStatus", praiseStatus);
    }

    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getDynamicFavorList", callback, "customerId", customerId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void getDynamicDetail(String customerId, String dynamicId, ApiCallback callback) {
        send("getDynamicDetail", callback, "customerId", customerId, "dynamicId", dynamicId);
    }

    public void getDynamicComments(String customerId, String dynamicId, int pageIndex, int pageSize, ApiCallback callback) {
        send("getDynamicComments", callback, "customerId", customerId, "dynamicId", dynamicId, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public void submitDynamicComment(String customerId, String dynamicId, String content, ApiCallback callback) {
        send("submitDynamicComment", callback, "customerId", customerId, "dynamicId", dynamicId, "content", content);
    }

    public void replyDynamicComment(String customerId, String targetId, int replyType, String content, ApiCallback callback) {
        // replyType is an int posted as decimal text; targetId is a String that may be a comment
        // or a reply id, as the caller decides.
        send("replyDynamicComment", callback, "customerId", customerId, "targetId", targetId, "replyType", replyType, "content", content);
    }

    public void deleteDynamicComment(String customerId, String commentId, ApiCallback callback) {
        send("deleteDynamicComment", callback, "customerId", customerId, "commentId", commentId);
    }

    public void deleteDynamicReply(String customerId, String replyId, ApiCallback callback) {
        send("deleteDynamicReply", callback, "customerId", customerId, "replyId", replyId);
    }

    // Evaluations and pay results

    public void getOrderEvaluationList(int pageIndex, int pageSize, ApiCallback callback) {
        send("getOrderEvaluationList", callback, "pageIndex", pageIndex, "pageSize", pageSize);
    }

    /**
     * The picture's bytes go in the form, Base64, with its path: the server can't read the phone's
     * files.
     */
    public void uploadImage(String path, ApiCallback callback) {
        // fileData reads the whole file into memory on the caller's thread before the request is
        // built. A file it can't read leaves image empty, and the call still goes out with the
        // path. A 300,000-byte picture becomes 400,000 Base64 characters in the form.
        send("uploadImage", callback, "path", path, "image", fileData(path));
    }

    public void submitEvaluation(String itemId, String itemOrderId, String content, String picPaths, ApiCallback callback) {
        // picPaths is one String; several paths have to be joined into it by the caller.
        send("submitEvaluation", callback, "itemId", itemId, "itemOrderId", itemOrderId, "content", content, "picPaths", picPaths);
    }

    public void getPaySuccessInfo(String orderNo, ApiCallback callback) {
        send("getPaySuccessInfo", callback, "orderNo", orderNo);
    }

    // Sending

    private void send(String method, ApiCallback callback, Object... pairs) {
        // Pairs are read two at a time as name then value: with 8 arguments i takes 0, 2, 4 and 6,
        // giving four entries.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // An odd count makes pairs[i + 1] throw ArrayIndexOutOfBoundsException, and a name
            // that is not a String throws ClassCastException; a repeated name keeps its last
            // value.
            params.put((String) pairs[i], pairs[i + 1]);
        }
        send(method, params, callback);
    }

    /**
     * Posts the parameters, the method name and the user token (none while the session login
     * runs). The request is tagged with the callback's activity or fragment for cancelRequest.
     */
    private void send(String method, Map<String, ?> params, ApiCallback callback) {
        // A fresh body per call, so the caller's map is never written to; every value becomes a
        // String through text().
        Map<String, String> body = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            body.put(entry.getKey(), text(entry.getValue()));
        }
        // Put after the params, so a param named method is replaced by the real method name.
        body.put("method", method);
        // Checked at build time. With loginState true or no current user, no userToken field is
        // added at all, rather than an empty one; a current user with a null token still gets the
        // field, as an empty value. A param named userToken is replaced here.
        if (!loginState && AppConfig.currentUser != null) {
            body.put("userToken", text(AppConfig.currentUser.getUserToken()));
        }
        // Runs on the calling thread before the request exists, so the callback knows its method
        // and shows loading before anything is queued.
        callback.setMethod(method);
        callback.showLoading();
        // AppConfig.apiUrl is read anew on every call, so a changed URL applies from the next
        // request on; the text body and the callback go into the request together.
        JsonRequest request = new JsonRequest(AppConfig.apiUrl, body, callback);
        // The context wins when both are set; with neither, the tag is null and cancelRequest
        // can't reach this request.
        request.setTag(callback.getContext() != null ? callback.getContext() : callback.getFragment());
        // queue() builds and starts the queue on its first call, so the first request of the app
        // also pays that cost.
        queue().add(request);
    }

    private static String fileData(String path) {
        // try-with-resources closes the file whether the read ends or fails.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The file is read 8192 bytes at a time into a growing buffer, so its full size sits
            // in memory as bytes, again as the toByteArray copy, and then as Base64 text.
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file and, with a non-empty buffer, never 0, so the > 0
            // test ends the loop only at the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the text on one line, without a newline every 76 characters; each 3
            // bytes become 4 characters.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // Any read failure, a missing file included, yields an empty string instead of an
            // exception, so uploadImage still sends its request.
            return "";
        }
    }

    private static String text(Object value) {
        // null becomes "" rather than the text null, so an unset argument is posted as an empty
        // field and never left out.
        if (value == null) return "";
        // Strings, numbers and flags use toString: 42 gives "42", 3.5 gives "3.5" and true gives
        // "true"; a StringBuilder counts as a CharSequence too.
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) return value.toString();
        // Anything else, such as a bean, list or map, is posted as fastjson JSON text; a list of
        // "a" and "b" becomes ["a","b"].
        return JSON.toJSONString(value);
    }

    /**
     * synchronized so that two threads making their first call at once can't each build and start
     * a queue; every later call just returns the field.
     */
    private synchronized RequestQueue queue() {
        if (queue == null) {
            // NoCache stores no reply and serves none from cache, so each call reaches the server;
            // BasicNetwork over HurlStack sends through HttpURLConnection.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            // start launches the queue's dispatcher threads, so the queue is already running when
            // the first caller adds to it.
            queue.start();
        }
        return queue;
    }
}
