/*
 * Holds the app's endpoints, third-party keys and logged-in user as static state. The user is the
 * first UserBean row in the LitePal store, cached in currentUser; most accessors reload it when it
 * is null. A user counts as logged in only when both customerId and guiderId are positive.
 * saveUser writes the row and reloads it, while logout runs clearSession (push alias, preferences,
 * cookies, cached customer data, user row) and then broadcasts App.logoutAction so App opens the
 * login screen. The key fields are read from manifest meta-data when the class initializes, which
 * needs App.onCreate to have set the instance.
 */
package app.zalletix.hemao.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import app.zalletix.hemao.R;
import app.zalletix.hemao.model.javabean.UserBean;
import app.zalletix.hemao.sdk.rongyun.RongManager;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.utils.AppConfig2;

import com.sylarix.androidframe.common.preference.PreferencesUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.network.LogUtil;

import welrevio.umengcenter.push.PushManager;

import org.litepal.crud.DataSupport;

public class AppConfig {
    private static final String logTag = AppConfig.class.getName();

    public static String apiUrl = "http://service.example/easySupport";

    public static String liveServerUrl = "http://stream.example/live/";
    public static boolean isTestEnv = true;

    static {
        // isTestEnv is initialized to true, so this block replaces apiUrl as soon as the class
        // initializes.
        if (isTestEnv) {
            apiUrl = "http://service.example/ldyServer";


        }

    }

    /**
     * Read once when the class initializes; a later change to the meta-data is not seen until the
     * process restarts.
     */
    public static final String weChatAppKey = MetaKeys.getWeChatAppKey();
    public static final String weChatSecret = MetaKeys.getWeChatSecret();
    public static final String qqAppKey = MetaKeys.getQqAppKey();
    public static final String qzoneAppId = MetaKeys.getQzAppId();
    public static final String xlAppKey = MetaKeys.getXlAppKey();
    public static final String xlSecret = MetaKeys.getXlSecret();

    private static String h5BaseUrl = "https://mobile.example";
    public static final String h5UrlKey = "LDY_H5_URL";

    public static final String ldyPath = "/LDY";
    public static boolean debugEnabled = false;

    public static UserBean currentUser = null;

    /**
     * On the start screen, a bound customer is logged in again with its stored token instead of
     * going straight on to the home template and the ad.
     */
    public static boolean autoLogin = false;

    /**
     * A URL stored in preferences under LDY_H5_URL takes precedence; without one, the default
     * h5BaseUrl is returned.
     */
    public static String getH5Url() {
        return PreferencesUtil.getString(App.getInstance(), h5UrlKey, h5BaseUrl);
    }

    public static String getH5BaseUrl() {
        return getH5Url();
    }

    public static String getBaseUrl() {
        return getH5Url();
    }

    /**
     * The id "000" is reported as "0" and every other id is returned as it is, so getLogoUrl and
     * TabConfig see "0" for that business.
     */
    public static String getBusinessId() {
        String mBusinessId = App.getInstance().getString(R.string.BUSINESS_ID);
        if ("000".equals(mBusinessId))
            mBusinessId = "0";
        return mBusinessId;
    }

    /**
     * 移动商城状态时，开启
     */
    public static boolean isBusinessActive() {
        String id = App.getInstance().getString(R.string.BUSINESS_ID);
        return !"000".equals(id);
    }


    public static boolean isShopOpen() {
        return isBusinessActive();
    }

    /**
     * Replaces currentUser with the first stored row, or with null when none exists, and returns
     * true only if both ids are positive. For example, customerId 12 with guiderId 0 returns false
     * but still leaves currentUser set.
     */
    public static boolean loadUserFromDb() {
        currentUser = DataSupport.findFirst(UserBean.class);
        return (currentUser != null && (currentUser.getCustomerId() > 0 && currentUser.getGuiderId() > 0));
    }

    /**
     * Never returns null: with no stored row, an empty UserBean is cached in currentUser and stays
     * there until clearUser or the next reload.
     */
    public static UserBean getUser() {
        if (currentUser == null) loadUserFromDb();
        if (currentUser == null) currentUser = new UserBean();
        return currentUser;
    }

    /**
     * Updates the existing row by its id, or inserts one if none exists, then reloads so
     * currentUser matches the stored row before the chat user info is refreshed.
     */
    public static void saveUser(UserBean bean) {
        UserBean user = DataSupport.findFirst(UserBean.class);
        if (user != null) {
            bean.update(user.getId());
        } else {
            bean.saveThrows();
        }
        AppConfig.loadUserFromDb();
        RongManager.getInstance().refreshCustomerUserInfo();
    }

    public static void clearUser() {
        DataSupport.deleteAll(UserBean.class);
        // All three cached references are reset, so the next getUser call reloads from the
        // now-empty table.
        currentUser = null;
        customerInfo = null;
        businessInfo = null;
    }

    /** The current user as the share and H5 code reads it, set by initCustomerInfo. */
    public static UserBean customerInfo = null;
    /** The current user as the coupon and share code reads its business, set by initBusinessInfo. */
    public static UserBean businessInfo = null;

    public static void initCustomerInfo() {
        // Holds the same object that getUser returns at the time of the call.
        customerInfo = getUser();
    }

    public static void initBusinessInfo() {
        businessInfo = getUser();
    }

    public static UserBean getBusinessInfo() {
        return getUser();
    }

    // The stored user loaded again, as the screens call it.
    public static boolean restoreUser() {
        return loadUserFromDb();
    }

    public static boolean loadUser() {
        return loadUserFromDb();
    }

    public static boolean loadCurrentUser() {
        return loadUserFromDb();
    }

    public static boolean initConfig() {
        return loadUserFromDb();
    }

    /**
     * Each call goes through needLogin, which reloads the user from the database.
     */
    public static boolean isLogin() {
        return !needLogin();
    }

    public static int getUserId() {
        return getCustomerId();
    }

    public static String getStoreId() {
        return getUser().getStoreId();
    }

    /**
     * For business "0" the default logo is returned; otherwise the stored user's app logo is
     * returned, or an empty string when no user row exists.
     */
    public static String getLogoUrl() {
        String currentLogoUrl = "";
        if (!isCustomerBound()) {
            loadUserFromDb();
        }
        if ("0".equals(getBusinessId())) {
            currentLogoUrl = getDefaultLogo();
        } else {
            if (currentUser != null)
                currentLogoUrl = currentUser.getAppLogo();
        }
        return currentLogoUrl;
    }

    public static int getCustomerId() {
        if (currentUser == null) loadUserFromDb();
        // Returns -1 when no user row exists.
        return null != currentUser ? currentUser.getCustomerId() : -1;
    }

    /**
     * Reloads from the database on every call and returns true when no row exists or when either
     * id is zero or negative.
     */
    public static boolean needLogin() {
        boolean hasbaseCustomer = loadUserFromDb();
        LogUtil.debug(logTag, "hasCustomer:" + hasbaseCustomer);
        if (!hasbaseCustomer) return true;
        LogUtil.debug(logTag, "cust is not null:" + (null != currentUser));
        int customeId = 0;
        int guideId = 0;
        if (currentUser != null) {
            customeId = currentUser.getCustomerId();
            guideId = currentUser.getGuiderId();

            LogUtil.debug(logTag, "customerId:" + customeId + " -- guideId:" + guideId);
        }
        return customeId <= 0 || guideId <= 0;
    }

    /**
     * Unlike the login check, this ignores guiderId: it needs a nonzero customerId (negative ids
     * pass) and a non-empty businessId.
     */
    public static boolean isCustomerBound() {
        if (currentUser == null) loadUserFromDb();
        return (currentUser != null &&
                currentUser.getCustomerId() != 0 &&
                !StringUtil.isEmpty(currentUser.getBusinessId()));
    }

    public static void updateUserToken(String customerToken, String sessionId) {
        // Only the in-memory user changes; the stored row keeps its old values until saveUser
        // runs, and with no user loaded the call does nothing.
        if (currentUser != null) {
            currentUser.setUserToken(sessionId);
            currentUser.setUserSecret(sessionId);
        }
    }

    public static void resetUmengAlias() {
        PushManager.getInstance().disablePush();
        // The alias is "Ldy" plus the customer id, so customer 42 gives "Ldy42"; it must be
        // removed before clearUser, since after that getCustomerId returns -1.
        PushManager.getInstance().removeAlias(
                "Ldy" + getCustomerId(),
                aliasType);
    }

    public static void clearLocalData(Context context) {
        PreferencesUtil.putInt(context, "currentMemberLevel", 0);
        // Resets the member level to 0 and clears the cached home page, then empties the login and
        // user caches, sets the logout flag and removes all WebView cookies.
        PreferencesUtil.putString(context, "CACHE_NEW_HOME", (String) null);
        AppConfig2.setLoginCache("");
        AppConfig2.setUserCache(context, "");
        AppConfig2.setLogoutFlag(true);
        CookieManager.getInstance().removeAllCookie();
    }

    public static void clearSession(Context context) {
        // The order matters: the alias and the search history both need the current user, so
        // clearUser runs last.
        resetUmengAlias();
        clearLocalData(context);
        CacheManager.getInstance().clearCustomerCache(true);
        clearUser();
    }

    public static void logout(final Context context, String msg) {
        // Two broadcasts follow: the exit notification for the home screen, then App.logoutAction
        // carrying msg, which App's receiver turns into the login screen.
        clearSession(context);
        Intent mIntent = new Intent();
        mIntent.setAction("com.android.u1city.shop.exit.notification");      //向首页发送退出广播
        context.sendBroadcast(mIntent);
        RongManager.getInstance().logoutRong();
        LdyUdeskHelper.getInstance().logout();
        Intent i = new Intent();
        i.putExtra("msg", msg);
        i.setAction(App.logoutAction);
        context.sendBroadcast(i);
        // A calling Activity is finished so it does not stay under the login screen; other
        // contexts are left as they are.
        if (context instanceof Activity) {
            ((Activity) context).finish();
            return;
        }
    }

    /** The device id that a login reports to the server. */
    public static String getClientId() {
        // Empty until App.onCreate builds the id.
        return App.getInstance().deviceUniqueId;
    }

    public static String getDefaultLogo() {
        return "http://mobile.example/resources/images/logo_80.png";
    }

    public static String getVersionName() {
        return "5.3.00";
    }

    /**
     * Like the keys above, this is read from manifest meta-data when the class initializes.
     */
    public static String aliasType = MetaKeys.getAliasType();

}
