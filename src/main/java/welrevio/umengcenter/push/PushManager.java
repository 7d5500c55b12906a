/*
 * Holds the app-wide Umeng push setup. init reads the app key, secret and channel from manifest
 * meta-data and initializes the SDK, after which the other methods work through the PushAgent.
 * enablePush, disablePush, removeAlias, register and the two handler setters return without effect
 * until init has succeeded. The expected order is init, then setMessageListener if wanted, then
 * register, which installs a PushMessageHandler and the click handler. resetCounter clears both
 * the handler's count and the system badge.
 */
package welrevio.umengcenter.push;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.log.LogConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import welrevio.umengcenter.push.stats.PushStats;

/**
 * 友盟推送
 */

public class PushManager {

    /**
     * Passed to UMConfigure.setLogEnabled, so SDK logging stays off.
     */
    private static final boolean debugLogEnabled = false;
    private static final String logTag = "友盟推送";

    /**
     * Set only after every step of init completes; isInitialized also requires pushAgent to be
     * non-null.
     */
    private boolean initialized = false;
    private PushAgent pushAgent;
    private Application application;
    private PushMessageHandler messageHandler;
    /**
     * Value of the UMENG_CHANNEL meta-data; register passes it to PushMessageHandler as the
     * notification channel ID.
     */
    private String metaChannel;
    /**
     * Channel reported by AnalyticsConfig; register passes it to PushMessageHandler as the
     * notification channel name.
     */
    private String analyticsChannel;
    /**
     * Read only when register builds the handler, so it must be set before register to take
     * effect.
     */
    private MessageListener messageListener;


    /**
     * The nested holder creates the instance when getInstance first touches it; JVM class
     * initialization makes this thread-safe without locks.
     */
    static class Holder {
        private static PushManager instance = new PushManager();
    }

    private PushManager() {
    }

    public static PushManager getInstance() {
        return Holder.instance;
    }

    /**
     * 初始化推送
     *
     * @param app 推送上下文对象
     */
    public void init(Application app) {
        application = app;
        // Only NameNotFoundException is caught. initialized is assigned last, so if anything
        // before it throws, initialized stays false and the guarded methods do nothing.
        try {
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            metaChannel = appInfo.metaData.getString("UMENG_CHANNEL");
            analyticsChannel = AnalyticsConfig.getChannel(app);

            UMConfigure.setLogEnabled(debugLogEnabled);//设置日志开关
            String appKey = appInfo.metaData.getString("UMENG_APPKEY");
            String appSecret = appInfo.metaData.getString("UMENG_MESSAGE_SECRET");
            UMConfigure.init(app, appKey, metaChannel, UMConfigure.DEVICE_TYPE_PHONE, appSecret);
            pushAgent = PushAgent.getInstance(app);
            initialized = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogConfig.log(logTag, " init: e = " + e.toString());
        }
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public boolean isInitialized() {
        return initialized && pushAgent != null;
    }

    /**
     * 启用推送
     *
     * @param alias     别名，为空时不注册别名
     * @param aliasType 别名类别
     */
    public void enablePush(final String alias, final String aliasType) {
        if (!isInitialized()) {
            return;
        }

        pushAgent.onAppStart();
        pushAgent.enable(new IUmengCallback() {

            @Override
            public void onSuccess() {
                // Only success records the enabled flag in Umeng's shared preferences; failure is
                // ignored.
                MessageSharedPrefs.getInstance(application).setIsEnabled(true);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        // An alias that StringUtil treats as empty skips alias registration.
        if (!StringUtil.isEmpty(alias)) {
            addAlias(alias, aliasType);
        }
    }

    private void addAlias(final String alias, final String aliasType) {
        // Each call starts a new thread. Exceptions are caught there and only logged, and the
        // callback logs only a successful registration.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    LogConfig.log(logTag, " alias:" + alias + " -- aliasType:" + aliasType);
                    pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean b, String s) {
                            if (b) {
                                LogConfig.log(logTag, " 注册别名成功! ：" + s);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogConfig.log(logTag, "注册别名异常 e = " + e.toString());
                }
            }
        }).start();
    }

    public void removeAlias(String alias, String aliaType) {
        if (!isInitialized()) {
            return;
        }
        // The deletion result is ignored.
        pushAgent.deleteAlias(alias, aliaType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }

    /**
     * 停用推送
     */
    public void disablePush() {
        if (!isInitialized()) {
            return;
        }

        pushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public void register(UmengNotificationClickHandler clickHandler, boolean isOnForeground, String resourcePackageName) {
        if (!isInitialized()) {
            LogConfig.log(logTag, "未初始化");
            return;
        }
        // 应用在前台时是否显示通知
        pushAgent.setNotificaitonOnForeground(isOnForeground);

        pushAgent.setResourcePackageName(resourcePackageName);

        // The registration result is only logged; the device token is not stored.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogConfig.log(logTag, "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LogConfig.log(logTag, "s == " + s + " , s1 == " + s1);
            }
        });

        // Each register call replaces the previous handler, so the badge count starts again from
        // zero; the current messageListener is captured at this point.
        messageHandler = new PushMessageHandler(application, metaChannel, analyticsChannel, messageListener);
        setMessageHandler(messageHandler);
        setClickHandler(clickHandler);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        if (!isInitialized()) {
            return;
        }
        pushAgent.setMessageHandler(messageHandler);
    }

    /**
     * 厂家推送注册
     */
    public void registerVendorPush(Application application) {

        // Does not require init. It reads vendor keys from meta-data, while Huawei and Vivo
        // register with the application alone. An exception skips every registration after the one
        // that failed.
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String xiaomiId = appInfo.metaData.getString("XIAO_MI_REGISTER_PUSH_APPID");
            String xiaomiKey = appInfo.metaData.getString("XIAO_MI_REGISTER_PUSH_APPKEY");
            String meizuAppId = appInfo.metaData.getString("MEI_ZU_REGISTER_PUSH_APPID");
            String meizuAppKey = appInfo.metaData.getString("MEI_ZU_REGISTER_PUSH_APPKEY");
            String oppoAppKey = appInfo.metaData.getString("OPPO_REGISTER_PUSH_APPKEY");
            String oppoAppSecret = appInfo.metaData.getString("OPPO_REGISTER_PUSH_APPSECRET");
            LogConfig.log(logTag, "registerVendorPush || xiaomiId = " + xiaomiId + "|| meizuAppId = " + meizuAppId);
            HuaWeiRegister.register(application);
            MiPushRegistar.register(application, xiaomiId, xiaomiKey);
            MeizuRegister.register(application, meizuAppId, meizuAppKey);
            VivoRegister.register(application);
            OppoRegister.register(application, oppoAppKey, oppoAppSecret);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setClickHandler(UmengNotificationClickHandler clickHandler) {
        if (!isInitialized()) {
            return;
        }
        pushAgent.setNotificationClickHandler(clickHandler);
    }

    /**
     * 清零角标计数
     */
    public void resetCounter() {
        // messageHandler stays null until register runs; in that case only the system badge is
        // reset.
        if (null != messageHandler) {//清零messageHandler里的通知计数
            messageHandler.resetCount();
        }
        PushStats.setBadgeCount(application, null, 0);//清零系统通知计数
    }
}
