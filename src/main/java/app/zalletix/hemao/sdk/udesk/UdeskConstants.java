/*
 * Holds preference keys, the chat ids derived from the customer, and the resource ids that style
 * the chat screen. getChannelId and getChannelName read the current customer id on every call, so
 * their results follow whichever customer is logged in. LdyUdeskHelper reads the resource ids in
 * its config builder and the ids at init.
 */
package app.zalletix.hemao.sdk.udesk;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;

public final class UdeskConstants {

    private UdeskConstants(){
        // Throws on any call to the constructor, reflection included, so the class is used only
        // through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**客户服务Id*/
    public static final String tokenKey = "udeskToken";
    /**指定服务客服Id*/
    public static final String serviceAgentIdKey = "serviceAgentId";
    /**指定服务群组Id*/
    public static final String serviceGroupIdKey = "serviceGroupId";

    //客户token，顾客未知时为空
    public static String getChannelId(){
        // -1 marks an unknown customer and yields the empty token that disables the chat helper;
        // otherwise 42 gives "ldy_42".
        if (AppConfig.getCustomerId() == -1) {
            return "";
        }
        return "ldy_" + AppConfig.getCustomerId();
    }

    //推送注册Id
    public static String getChannelName(){
        // The prefix differs from the token's, and -1 is not treated specially here, so -1 gives
        // "Ldy-1".
        return "Ldy" + AppConfig.getCustomerId();
    }

    //标题栏
    @ColorRes
    public static final int toolbarBgColor = R.color.u1city_frame_toolbar_bg_color;
    @ColorRes
    public static final int toolbarTextColor = R.color.u1city_frame_toolbar_text_color;
    @ColorRes
    public static final int leftTextColor = R.color.color_444444;
    @ColorRes
    public static final int rightTextColor = R.color.white;
    @ColorRes
    public static final int agentNickColor = R.color.color_444444;
    @ColorRes
    public static final int timeTextColor = R.color.white;
    /**
     * A drawable rather than a colour, passed to the setter for the time background.
     */
    @DrawableRes
    public static final int timeBgDrawable = R.drawable.rc_corner_style;
    @ColorRes
    public static final int tipTextColor = R.color.main_color;
    @DrawableRes
    public static final int backArrowIcon = R.drawable.ic_back;
    @ColorRes
    public static final int commodityBgColor = R.color.white;
    @ColorRes
    public static final int commodityTitleColor = R.color.color_333333;
    @ColorRes
    public static final int commoditySubtitleColor = R.color.color_333333;
    @ColorRes
    public static final int commodityLinkColor = R.color.white;

    @ColorRes
    public static final int productLinkColor = R.color.color_333333;

}
