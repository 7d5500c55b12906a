/*
 * Reads and writes the app's settings through PreferencesUtil with the application context from
 * Utils.getApp(), so the Context parameters that most methods take go unused; getAppName and
 * getAppParam are the exceptions. Account values come from the first saved UserBean row, queried
 * again on each call, and each getter maps a missing user to "0" or "". Shop switches read the
 * preference first and fall back to a boolean or string resource, so a stored value overrides the
 * build default. Many public methods are aliases, so several names share one key, and sessionFlag
 * lives only in memory.
 */
package app.zalletix.hemao.utils;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.hemao.model.javabean.UserBean;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.sylarix.androidframe.common.preference.PreferencesUtil;

import org.litepal.crud.DataSupport;

/**
 * The app's stored settings: what the user picked (country, location), what screens remember
 * (caches, flags) and the shop's switches, in the preferences; the account's ids come from the
 * saved user. A setting that was never stored gives its default; the shop's switches take theirs
 * from res/values/shop_settings.xml.
 */
public final class AppConfig2 {
    // location and area code
    private static final String KEY_LOCATION = "CUSTOMER_LNG_LAT";
    private static final String KEY_CITY_CODE = "CITY_PHONE_CODE";
    private static final String KEY_LOCATION_CACHE = "LOCATION_CACHE";
    private static final String KEY_ADDRESS_SWITCHING = "ADDRESS_SWITCHING";
    private static final String KEY_COUNTRY_NAME = "CountryName";
    private static final String KEY_AREA_CODE = "AreaCode";
    private static final String KEY_COUNTRY_CODE = "CountryCode";
    private static final String KEY_OVERSEAS_SMS = "EnableOverseasSMS";
    private static final String KEY_LOGIN_MOBILE = "LOGIN_MOBILE";
    // session and account
    private static final String KEY_LOGIN_CACHE = "LOGIN_CACHE";
    private static final String KEY_USER_CACHE = "USER_CACHE";
    private static final String KEY_LOGOUT = "LOGOUT_FLAG";
    private static final String KEY_UPDATE = "UPDATE_FLAG";
    private static final String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";
    private static final String KEY_GUIDER_ALIAS = "guiderAlias";
    private static final String KEY_VIP_LEVEL = "VIP_LEVEL";
    private static final String KEY_SVIP = "IS_SVIP";
    private static final String KEY_SVIP_LABEL = "SVIP_LABEL";
    private static final String KEY_GUIDE_ENTRY = "SHOW_GUIDE_ENTRY";
    private static final String KEY_GIFT_DIALOG = "SHOW_GIFT_DIALOG";
    // caches
    private static final String KEY_HOME_CACHE = "CACHE_NEW_HOME";
    private static final String KEY_TEMPLATE_TAB = "TEMPLATE_TAB_CACHE";
    // the shop's switches and names
    private static final String KEY_SHARE_CONFIG = "SHARE_BUSINESS_CONFIG";
    private static final String KEY_CART_NAME = "CART_NAME";
    private static final String KEY_SVIP_NAME = "SVIP_NAME";
    private static final String KEY_MEMBER_CARD_NAME = "MEMBER_CARD_NAME";
    private static final String KEY_PROTOCOL_NAME = "PROTOCOL_NAME";
    private static final String KEY_SERVICE_PHONE = "SERVICE_PHONE";
    private static final String KEY_UDESK = "UDESK_OPEN";
    private static final String KEY_UDESK_AGENT = "UDESK_AGENT_ID";
    private static final String KEY_UDESK_GROUP = "UDESK_GROUP_ID";
    private static final String KEY_CONTACT_SERVICE = "CONTACT_TYPE_SERVICE";
    private static final String KEY_AFTER_SALE = "AFTER_SALE_OPEN";
    private static final String KEY_VIDEO = "GOODS_VIDEO_OPEN";
    private static final String KEY_STORE_TYPE = "STORE_TYPE";
    private static final String KEY_APP_TYPE = "APP_TYPE";
    private static final String KEY_LOGO_IN_CODE = "LOGO_IN_CODE";
    private static final String KEY_NEW_HOME_HEADER = "NEW_HOME_HEADER";
    private static final String KEY_SCAN_BUY = "SCAN_BUY_OPEN";
    private static final String KEY_SELF_SUPPORT = "SELF_SUPPORT";
    private static final String KEY_MEMBER_CODE_TIP = "MEMBER_CODE_TIP";
    private static final String KEY_SHARE_STORE_CODE = "SHARE_STORE_CODE";
    private static final String KEY_SHARE_GUIDER_CODE = "SHARE_GUIDER_CODE";
    /**
     * Package-visible, unlike the other keys, so classes in this package can address the chat
     * entries by key directly.
     */
    static final String KEY_RONG_TOKEN = "RONG_TOKEN";
    static final String KEY_RONG_KEY = "RONG_KEY";

    /**
     * Returned by both getCacheMinutes and getDataValidity; no preference or resource changes it.
     */
    private static final int DEFAULT_CACHE_MINUTES = 5;

    /**
     * Held only in memory: it starts false in each process and is never written to preferences,
     * unlike the flags set by setLogoutFlag and setUpdateFlag.
     */
    private static boolean sessionFlag;

    private AppConfig2() {
    }

    private static Context context() {
        // The application context, so these accessors need no screen's context from the caller.
        return Utils.getApp();
    }

    static String getString(String key, String def) {
        return PreferencesUtil.getString(context(), key, def);
    }

    static void putString(String key, String value) {
        PreferencesUtil.putString(context(), key, value);
    }

    private static boolean getBoolean(String key, boolean def) {
        return PreferencesUtil.getBoolean(context(), key, def);
    }

    private static void putBoolean(String key, boolean value) {
        PreferencesUtil.putBoolean(context(), key, value);
    }


    private static UserBean user() {
        // Returns the first stored UserBean row, or null when there is none. Every account getter
        // calls this again, so a change to the stored row shows on the next call without any
        // cache.
        return DataSupport.findFirst(UserBean.class);
    }

    // ---- account ----

    /**
     * Whether the user let videos play over mobile data in this run of the app (setSessionFlag).
     */
    public static boolean isLoggedIn() {
        return sessionFlag;
    }

    public static String getStoreId() {
        UserBean user = user();
        // A missing user and an empty store id both give "0".
        return user == null || TextUtils.isEmpty(user.getStoreId()) ? "0" : user.getStoreId();
    }

    public static String getStoreId(Context context) {
        return getStoreId();
    }

    public static String getStoreName(Context context) {
        UserBean user = user();
        // The user's store name may itself be null; getStoreNameFlag treats that like an empty
        // name.
        return user == null ? "" : user.getStoreName();
    }

    /**
     * "1" when the customer code dialog shows the store name.
     */
    public static String getStoreNameFlag(Context context) {
        // TextUtils.isEmpty is also true for null, so no user, a null name and "" all give "0".
        return TextUtils.isEmpty(getStoreName(context)) ? "0" : "1";
    }

    public static String getGuiderId() {
        UserBean user = user();
        return user == null ? "0" : String.valueOf(user.getGuiderId());
    }

    public static String getCustomerCode(Context context) {
        UserBean user = user();
        return user == null ? "" : String.valueOf(user.getCustomerId());
    }

    /**
     * What the shop calls its guiders: as the guider code screen last stored it, else as the
     * account says.
     */
    public static String getGuiderAlias(Context context) {
        String alias = getString(KEY_GUIDER_ALIAS, "");
        // The saved user is looked up only when no alias is stored, so a stored alias always wins.
        // With nothing stored and a user whose alias is "X", the result is "X"; with no user, or a
        // user whose alias is null, the empty stored value "" comes back.
        UserBean user = TextUtils.isEmpty(alias) ? user() : null;
        return user == null || user.getGuiderAlias() == null ? alias : user.getGuiderAlias();
    }

    public static void setGuiderAlias(Context context, String alias) {
        putString(KEY_GUIDER_ALIAS, alias);
    }

    public static void setLoginCache(String value) {
        putString(KEY_LOGIN_CACHE, value);
    }

    public static void setUserCache(Context context, String value) {
        putString(KEY_USER_CACHE, value);
    }

    public static void setLogoutFlag(boolean flag) {
        putBoolean(KEY_LOGOUT, flag);
    }

    public static void setSessionFlag(boolean flag) {
        // Changes only the in-memory field that isLoggedIn reads.
        sessionFlag = flag;
    }

    public static void setUpdateFlag(boolean flag) {
        putBoolean(KEY_UPDATE, flag);
    }

    public static boolean isFirstLaunch() {
        // A missing key counts as a first launch, so this stays true until setFirstLaunch(false)
        // is stored.
        return getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean first) {
        putBoolean(KEY_FIRST_LAUNCH, first);
    }

    public static void saveLoginMobile(String mobile) {
        putString(KEY_LOGIN_MOBILE, mobile);
    }

    // ---- member level ----

    public static void setVipLevel(String level) {
        putString(KEY_VIP_LEVEL, level);
    }

    public static void setCurrentVipLevel(String level) {
        setVipLevel(level);
    }

    public static void setSvip(boolean svip) {
        putBoolean(KEY_SVIP, svip);
    }

    public static boolean isSvip() {
        return getBoolean(KEY_SVIP, false);
    }

    public static void setSvipLabel(String label) {
        putString(KEY_SVIP_LABEL, label);
    }

    public static String getBlackVipInfo() {
        return getString(KEY_SVIP_LABEL, "");
    }

    public static void setShowGuideEntry(boolean show) {
        putBoolean(KEY_GUIDE_ENTRY, show);
    }

    public static boolean isShowGiftDialog() {
        return getBoolean(KEY_GIFT_DIALOG, true);
    }

    public static void setShowGiftDialog(boolean show) {
        putBoolean(KEY_GIFT_DIALOG, show);
    }

    public static String getSvipName() {
        return getString(KEY_SVIP_NAME, "");
    }

    public static String getSvipTitle() {
        return getSvipName();
    }

    public static boolean isSvipEnabled() {
        // The SVIP feature counts as on whenever the shop stored a non-empty SVIP name; there is
        // no separate switch.
        return !TextUtils.isEmpty(getSvipName());
    }

    public static boolean isSvipDisabled() {
        return !isSvipEnabled();
    }

    public static String getMemberCardName() {
        return getString(KEY_MEMBER_CARD_NAME, "");
    }

    public static boolean isMemberCodeTipEnabled() {
        return getBoolean(KEY_MEMBER_CODE_TIP, false);
    }

    // ---- location ----

    /**
     * Stored as "lat,lng".
     */
    public static void saveLocation(double latitude, double longitude) {
        // The doubles go through string concatenation, so saveLocation(31.23, 121.47) stores
        // "31.23,121.47".
        putString(KEY_LOCATION, latitude + "," + longitude);
    }

    public static String getCustomerLngLat() {
        return getString(KEY_LOCATION, "");
    }

    public static String getLastLocation() {
        return getCustomerLngLat();
    }

    public static String getLatitude() {
        String location = getCustomerLngLat();
        // Splits on the comma: "31.23,121.47" gives "31.23" here and "121.47" from getLongitude.
        // With nothing stored there is no comma, and both give "".
        return location.contains(",") ? location.split(",")[0] : "";
    }

    public static String getLongitude() {
        String location = getCustomerLngLat();
        return location.contains(",") ? location.split(",")[1] : "";
    }

    public static void saveCityCode(String cityCode) {
        putString(KEY_CITY_CODE, cityCode);
    }

    public static String getCityPhoneCode() {
        return getString(KEY_CITY_CODE, "");
    }

    /**
     * "areaId,cityId,storeId,storeName" of the last store switch; "" when none.
     */
    public static String getLocationCache(Context context) {
        return getString(KEY_LOCATION_CACHE, "");
    }

    public static void setAddressSwitching(int switching) {
        // Stored as text, so 1 becomes "1".
        putString(KEY_ADDRESS_SWITCHING, String.valueOf(switching));
    }

    // ---- country and area code ----

    public static void saveCountryName(String name) {
        putString(KEY_COUNTRY_NAME, name);
    }

    public static void setCountryName(String name) {
        saveCountryName(name);
    }

    /**
     * The dialling code as picked, "86" included.
     */
    public static void saveAreaCode(String code) {
        putString(KEY_AREA_CODE, code);
    }

    public static void setAreaCode(String code) {
        saveAreaCode(code);
    }

    public static String getAreaCode(Context context) {
        return getString(KEY_AREA_CODE, "");
    }

    static String getCountryName() {
        return getString(KEY_COUNTRY_NAME, "");
    }

    /**
     * The dialling code that goes with the mobile number: "" for 86.
     */
    public static void saveCountryCode(String code) {
        putString(KEY_COUNTRY_CODE, code);
    }

    public static void setCountryCode(String code) {
        saveCountryCode(code);
    }

    public static void saveSelectedAreaCode(String code) {
        saveCountryCode(code);
    }

    public static String getMobileAreaCode(Context context) {
        // Reads the CountryCode entry written by saveCountryCode, not the AreaCode entry;
        // packageId and getMemberMobile return this same value.
        return getString(KEY_COUNTRY_CODE, "");
    }

    public static String packageId(Context context) {
        return getMobileAreaCode(context);
    }

    public static String getMemberMobile(Context context) {
        return getMobileAreaCode(context);
    }

    /**
     * "1" when the shop takes overseas numbers, so screens show the country picker and the code.
     */
    public static void setEnableOverseasSms(String enable) {
        putString(KEY_OVERSEAS_SMS, enable);
    }

    public static String getAreaCodeSwitch(Context context) {
        // Gives "0" when nothing was stored, so the overseas-number features stay off until
        // setEnableOverseasSms("1") is called. The five getters below all return this one value.
        return getString(KEY_OVERSEAS_SMS, "0");
    }

    public static String getAreaModuleFlag(Context context) {
        return getAreaCodeSwitch(context);
    }

    public static String getAreaType(Context context) {
        return getAreaCodeSwitch(context);
    }

    public static String getCountrySwitch(Context context) {
        return getAreaCodeSwitch(context);
    }

    public static String getLoginType(Context context) {
        return getAreaCodeSwitch(context);
    }

    public static String getVerifyType(Context context) {
        return getAreaCodeSwitch(context);
    }

    // ---- caches ----

    public static void saveHomeCache(String json, String templateId) {
        // Each template id gets its own key by being appended, so "7" uses "CACHE_NEW_HOME7"; a
        // null id appends "null".
        putString(KEY_HOME_CACHE + templateId, json);
    }

    public static String getHomeCache(String templateId) {
        return getString(KEY_HOME_CACHE + templateId, "");
    }

    public static int getCacheMinutes(Context context) {
        return DEFAULT_CACHE_MINUTES;
    }

    /**
     * Minutes that loaded data stays fresh.
     */
    public static int getDataValidity(Context context) {
        return DEFAULT_CACHE_MINUTES;
    }

    public static String getTemplateTabCache(Context context) {
        return getString(KEY_TEMPLATE_TAB, "");
    }

    static void saveTemplateTabCache(String json) {
        putString(KEY_TEMPLATE_TAB, json);
    }

    // ---- the shop's settings ----

    public static String getAppName(Context context) {
        // Unlike most getters here, these two read resources through the caller's context, so that
        // context must not be null.
        return context.getString(R.string.app_name);
    }

    public static String getAppParam(Context context) {
        return context.getString(R.string.BUSINESS_ID);
    }

    /**
     * The app kind: "M" and "PM" have no member code.
     */
    public static String getAppType() {
        return getString(KEY_APP_TYPE, "");
    }

    public static int getStoreType() {
        // Read as an int, with 0 when the key is absent.
        return PreferencesUtil.getInt(context(), KEY_STORE_TYPE, 0);
    }

    public static boolean isSelfSupport() {
        return getBoolean(KEY_SELF_SUPPORT, false);
    }

    public static ShareBusinessConfigBean getShareConfig() {
        String json = getString(KEY_SHARE_CONFIG, "");
        // An empty entry skips parsing, and a parse that yields null also becomes a fresh
        // ShareBusinessConfigBean, so callers always get an object. A malformed string is not
        // caught here.
        ShareBusinessConfigBean bean = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ShareBusinessConfigBean.class);
        return bean == null ? new ShareBusinessConfigBean() : bean;
    }

    /**
     * Tells the share server which shop's app a share came from: the business id.
     */
    public static int getShareSource() {
        try {
            // The BUSINESS_ID string resource must be a decimal integer: "1024" gives 1024, and
            // anything else gives 0.
            return Integer.parseInt(context().getString(R.string.BUSINESS_ID));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getShareStoreCode() {
        return getString(KEY_SHARE_STORE_CODE, "");
    }

    public static String getShareGuiderCode() {
        return getString(KEY_SHARE_GUIDER_CODE, "");
    }

    public static String getCartName(Context context) {
        // The built-in title is used when the shop stored no cart name; getCartAlias, getCartTitle
        // and getShopCartTitle all end here.
        return getString(KEY_CART_NAME, "购物车");
    }

    public static String getCartAlias(Context context) {
        return getCartName(context);
    }

    public static String getCartTitle() {
        return getCartName(context());
    }

    public static String getShopCartTitle() {
        return getCartTitle();
    }

    public static String getProtocolName() {
        return getString(KEY_PROTOCOL_NAME, "用户协议");
    }

    public static String getServicePhone(Context context) {
        return getString(KEY_SERVICE_PHONE, "");
    }

    public static String getContactGuiderText(Context context) {
        String alias = getGuiderAlias(context);
        // Falls back to the built-in word for guider when getGuiderAlias returns empty.
        return "联系" + (TextUtils.isEmpty(alias) ? "导购" : alias);
    }

    public static boolean isUdeskEnabled() {
        // The stored switch wins, and the udesk_open resource is only the default for a key that
        // was never written.
        return getBoolean(KEY_UDESK, context().getResources().getBoolean(R.bool.udesk_open));
    }

    public static String getUdeskAgentId() {
        // The agent and group ids follow the same rule: a stored string overrides the resource.
        return getString(KEY_UDESK_AGENT, context().getString(R.string.udesk_agent_id));
    }

    public static String getUdeskGroupId() {
        return getString(KEY_UDESK_GROUP, context().getString(R.string.udesk_group_id));
    }

    /**
     * The Udesk account that the chat is set up with: domain, app key and app id.
     */
    public static String getUdeskDomain() {
        // Read straight from resources with no preference override, unlike the agent and group
        // ids.
        return context().getString(R.string.udesk_domain);
    }

    public static String getUdeskAppKey() {
        return context().getString(R.string.udesk_app_key);
    }

    public static String getUdeskAppId() {
        return context().getString(R.string.udesk_app_id);
    }

    /**
     * Whether the contact buttons open customer service rather than the customer's guider.
     */
    public static boolean isContactTypeService() {
        return getBoolean(KEY_CONTACT_SERVICE, context().getResources().getBoolean(R.bool.contact_service));
    }

    public static boolean isAfterSaleEnabled() {
        // Both after-sale and video default to on when never stored.
        return getBoolean(KEY_AFTER_SALE, true);
    }

    public static boolean isVideoEnabled() {
        return getBoolean(KEY_VIDEO, true);
    }

    public static boolean isVideoIconEnabled() {
        return isVideoEnabled();
    }

    public static boolean isShowLogoInCode() {
        return getBoolean(KEY_LOGO_IN_CODE, false);
    }

    public static boolean isNewHomeHeader(Context context) {
        // Another resource default; the context argument is ignored in favour of the application
        // context.
        return getBoolean(KEY_NEW_HOME_HEADER, context().getResources().getBoolean(R.bool.new_home_header));
    }

    public static boolean isScanBuyEnabled(Context context) {
        return getBoolean(KEY_SCAN_BUY, context().getResources().getBoolean(R.bool.scan_buy_open));
    }

    // ---- chat ----

    public static String getRongUserId() {
        UserBean user = user();
        // The chat user id is the saved user's customer id, the same value getCustomerCode
        // returns, or "" when there is no user.
        return user == null ? "" : String.valueOf(user.getCustomerId());
    }

    public static String getRongToken() {
        return getString(KEY_RONG_TOKEN, "");
    }
}
