/*
 * Reads string values from the app's manifest meta-data through MetaDataUtil, each under a fixed
 * key name. Each getter does a fresh lookup with the App instance as context, so it can only
 * succeed after App.onCreate has set that instance. AppConfig reads most of these values once,
 * when the class initializes.
 */
package app.zalletix.hemao.core;

import com.sylarix.androidframe.utils.MetaDataUtil;

public class MetaKeys {
    private static final String weChatAppKeyName = "WEICHAT_APPKEY";
    private static final String weChatSecretName = "WEICHAT_SECRET";
    private static final String qqAppKeyName = "QQ_APPKEY";
    private static final String qzAppIdName = "QZ_APPID";
    private static final String xlAppKeyName = "XL_APPKEY";
    private static final String xlSecretName = "XL_SECRET";
    private static final String openGuideImageNumName = "OPEN_GUIDE_IMAGE_NUM";
    private static final String aliasTypeName = "ALIAS_TYPE";

    public static String getWeChatAppKey(){
        return MetaDataUtil.getMetaData(App.getInstance(), weChatAppKeyName);
    }

    public static String getWeChatSecret(){
        return MetaDataUtil.getMetaData(App.getInstance(), weChatSecretName);
    }

    public static String getQqAppKey(){
        return MetaDataUtil.getMetaData(App.getInstance(), qqAppKeyName);
    }

    public static String getQzAppId(){
        return MetaDataUtil.getMetaData(App.getInstance(), qzAppIdName);
    }

    public static String getXlAppKey(){
        return MetaDataUtil.getMetaData(App.getInstance(), xlAppKeyName);
    }

    public static String getXlSecret(){
        return MetaDataUtil.getMetaData(App.getInstance(), xlSecretName);
    }

    public static String getOpenGuideImageNum(){
        // Returned as a string; callers convert it to a number themselves.
        return MetaDataUtil.getMetaData(App.getInstance(), openGuideImageNumName);
    }

    public static String getAliasType(){
        return MetaDataUtil.getMetaData(App.getInstance(),aliasTypeName);
    }
}
