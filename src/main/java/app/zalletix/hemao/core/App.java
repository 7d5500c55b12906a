/*
 * Sets up process-wide state at start-up, before any screen runs. onCreate publishes the instance
 * through two static fields and derives the logout broadcast action and the preferences name from
 * the BUSINESS_ID string resource. It then wires up push, activity lifecycle monitoring, social
 * sharing, the stored user and the cached location. A receiver registered here answers the logout
 * broadcast that AppConfig.logout sends by opening LoginActivity in a new task. The public
 * location, city and device-id fields are shared mutable state read through getInstance(), while
 * the static refresh-header setup runs at class load, before onCreate.
 */
package app.zalletix.hemao.core;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.loader.AppLoaderConfig;
import app.zalletix.hemao.model.event.AppForegroundEvent;
import app.zalletix.hemao.sdk.udesk.LdyUdeskHelper;
import app.zalletix.hemao.sdk.umeng.push.PushNotificationClickHandler;
import app.zalletix.hemao.util.AppManager;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.view.liveShow.LiveShowManager;
import app.zalletix.hemao.view.login.LoginActivity;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.guoxiaoxing.phoenix.core.listener.ImageLoader;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoadManager;
import com.sylarix.androidframe.Component.loader.LoaderManager;
import com.sylarix.androidframe.base.BaseApplication;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.common.lifecycle.ActivityLifecycleMonitor;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ResUtils;
import com.sylarix.androidframe.utils.json.JsonParser2;
import com.sylarix.module.network.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import welrevio.umengcenter.push.PushManager;

import org.greenrobot.eventbus.EventBus;

public class App extends BaseApplication {


    private final static String TAG2 = App.class.getName();

    /**
     * Set in onCreate and returned by getInstance(), so any static helper that calls getInstance()
     * before onCreate gets null.
     */
    public static App instance2;
    /** The same application, under the name the map and address screens read. */
    public static App instance;
    /**
     * Starts true and is set back to true on every pause, so the first resume after launch or
     * after any pause posts exactly one AppForegroundEvent.
     */
    private boolean firstResume = true;
    /**
     * Overwritten in onCreate with the same prefix followed by the BUSINESS_ID resource; the
     * receiver filter and AppConfig.logout both read this field after start-up, so they agree on
     * the action.
     */
    public static String logoutAction = "com.zalletix.action_lgoin_out000";
    private LiveShowManager liveShowManager;
    private BroadcastReceiver logoutReceiver;
    public String cityName;
    public String cityPhoneCode;//城市区号
    /**
     * Both coordinates stay 0 until onCreate finds a stored location string and parses it.
     */
    public double customerLng = 0d;//用户当前经度
    public double customerLat = 0d;//用户当前纬度
    public String customerCity = "";//用户当前城市
    public String customerCityCode = "";//用户当前城市编码
    private LoaderManager loaderManager;
    public String deviceUniqueId = "";//设备唯一标识
    public String extraText = "";
    /**
     * Built with a 1000 ms interval; the logout receiver drops any broadcast it reports as a fast
     * repeat, so a burst of logout broadcasts opens the login screen once.
     */
    private ClickFilter clickGuard = new ClickFilter(1000l);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes in the secondary dex files
        // can be loaded during start-up.
        MultiDex.install(this);
    }

    public boolean getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public boolean getLoginPending() {
        return loginPending;
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public boolean stateFlag = true;
    private boolean loginPending = false;

    static {
        // Runs when the class is loaded, so every SmartRefreshLayout created afterwards gets a
        // MaterialHeader tinted with main_color and without the bezier wave.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                com.scwang.smartrefresh.header.MaterialHeader header = new com.scwang.smartrefresh.header.MaterialHeader(context);
                header.setColorSchemeColors(new int[]{ResUtils.getColor(R.color.main_color)});
                header.setShowBezierWave(false);
                return header;
            }
        });

    }

    /**
     * Returns true unconditionally, so initLogger and MobclickAgent.setDebugMode both receive
     * false.
     */
    public boolean isRelease() {
        return true;
    }

    private void refreshUser() {
        AppConfig.loadUserFromDb();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance2 = this;
        instance = this;
        // The suffix ties the action to this build's business, so only a sender that reads the
        // updated field reaches the receiver registered below.
        logoutAction = "com.zalletix.action_lgoin_out" + instance2.getString(R.string.BUSINESS_ID);
        // For example, a BUSINESS_ID of 000 gives the preferences name LDY_000.
        String sp_name = "LDY_" + instance2.getString(R.string.BUSINESS_ID);
        initSpUtils(sp_name);
        initLogger("LDY", !isRelease());
        // The receiver is built once per instance, and onTerminate unregisters this same object.
        if (logoutReceiver == null) {
            logoutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    if (clickGuard.isFastClick()) {//禁止快速点击
                        return;
                    }
                    final String action = intent.getAction();
                    if (action.equals(logoutAction)) {
                        String msg = intent.getStringExtra("msg");
                        final Intent i = new Intent(context, LoginActivity.class);
                        i.putExtra("flag", 1);
                        i.putExtra("msg", msg);
                        // NEW_TASK is required because the activity is started from a non-activity
                        // context; CLEAR_TOP drops any screens stacked above an existing
                        // LoginActivity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(logoutAction);

        registerReceiver(logoutReceiver, intentFilter);
        //获取设备标识
        deviceUniqueId = Settings.System.getString(App.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device id is the ANDROID_ID value with Build.FINGERPRINT appended;
        // AppConfig.getClientId returns this string.
        deviceUniqueId += Build.FINGERPRINT;

        LogUtil.debug("deviceUniqueIndentify =" + deviceUniqueId);

        //推送初始化
        PushManager.getInstance().init(this);
        // The click handler receives this application as its context, and the notification
        // resource name comes from umeng_package_resource_name.
        PushManager.getInstance().register(new PushNotificationClickHandler(this),true,getString(R.string.umeng_package_resource_name));

        //设置框架的activity周期中的onResume和OnPause方法中的监控
        ActivityLifecycleMonitor.register(App.this);
        // the open activities are tracked from the start, for the screens that close them
        AppManager.getInstance();
        ActivityLifecycleMonitor.setListener(new ActivityLifecycleMonitor.LifecycleListener() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (firstResume) {
                    EventBus.getDefault().post(new AppForegroundEvent());
                    firstResume = false;
                }
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // On every resume, all of this app's notifications are dismissed and the push
                // counter is reset.
                manager.cancelAll();
                PushManager.getInstance().resetCounter();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                firstResume = true;
            }
        });
        // Loads the stored user into AppConfig.currentUser before the customer-service setup and
        // the rest of start-up read it.
        refreshUser();
        // customer service for a customer already logged in (a login sets it up for a new one)
        LdyUdeskHelper.getInstance().init(this, AppConfig2.getUdeskDomain(),
                AppConfig2.getUdeskAppKey(), AppConfig2.getUdeskAppId());
        //友盟分析开启debug模式,测试模式
        MobclickAgent.setDebugMode(!isRelease());
        setFooterBgColor(R.color.background_color);

        UMShareAPI.get(this);

        Config.isUmengSina = true;

        //微信 appid appsecret
        PlatformConfig.setWeixin(AppConfig.weChatAppKey, AppConfig.weChatSecret);
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone(AppConfig.qzoneAppId, AppConfig.qqAppKey);
        // The Weibo keys, like the WeChat and QQ keys above, are taken from AppConfig fields
        // filled from manifest meta-data.
        PlatformConfig.setSinaWeibo(AppConfig.xlAppKey, AppConfig.xlSecret,
                "http://www.vendor.example");
        liveShowManager = new LiveShowManager();

        // The loader built here with AppLoaderConfig is the one that getImageLoader returns.
        loaderManager = new LoaderManager(new AppLoaderConfig());

        //获取用户经纬度
        String customerLngLat = AppConfig2.getCustomerLngLat();
        if (!StringUtil.isEmpty(customerLngLat)) {
            // The stored format is "lat,lng": index 0 is latitude and index 1 is longitude, so
            // "30.2,120.1" gives customerLat 30.2 and customerLng 120.1.
            customerLng = NumberUtils.parseDouble(customerLngLat.split(",")[1]);
            customerLat = NumberUtils.parseDouble(customerLngLat.split(",")[0]);
            LogUtil.debug("customerLng =" + customerLng + ",customerLat = " + customerLat);
        }

        //获取城市区号
        String cityCityPhoneCode = AppConfig2.getCityPhoneCode();
        // cityPhoneCode stays null when nothing is stored.
        if (!StringUtil.isEmpty(cityCityPhoneCode)) {
            cityPhoneCode = cityCityPhoneCode;
            LogUtil.debug("cityCityPhoneCode =" + cityCityPhoneCode);
        }

        // Pinyin conversion is configured with the city dictionary, so city names convert with
        // their dictionary readings.
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this))
        );

        JsonParser2.getInstance().setParseMode(1);

        //PhotoPicker图片加载框架
        Phoenix.config().imageLoader(new ImageLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String url, int maxWidth) {
                // maxWidth is not passed on; each image loads through ImageLoadManager with
                // list_loading_goods2 shown while it loads.
                ImageLoadManager.getInstance().loadImage(url, R.drawable.list_loading_goods2, imageView);
            }
        });
    }

    public LoaderManager getImageLoader() {
        return loaderManager;
    }

    public LiveShowManager getLiveShowManager() {
        return liveShowManager;
    }

    /**
     * Returns instance2, which is null until onCreate has run.
     */
    public static App getInstance() {
        return instance2;
    }

    /**
     * 程序终止的时候执行
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // The field is cleared after unregistering, so a second call does not unregister the
        // receiver again.
        if (logoutReceiver != null) {
            unregisterReceiver(logoutReceiver);
            logoutReceiver = null;
        }
    }
}
