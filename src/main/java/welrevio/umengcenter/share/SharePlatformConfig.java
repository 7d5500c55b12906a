/*
 * Holds three on/off flags, one each for WeChat, QQ and Weibo. They are set once through the
 * constructor and read through getters. There are no setters, so a config keeps its flags from
 * construction on.
 */
package welrevio.umengcenter.share;

/**
 * Which of the WeChat, QQ and Weibo platforms the business has switched on.
 */
public class SharePlatformConfig {
    private boolean wechatEnabled;
    private boolean qqEnabled;
    private boolean weiboEnabled;

    public SharePlatformConfig(boolean wechatEnabled, boolean qqEnabled, boolean weiboEnabled) {
        this.wechatEnabled = wechatEnabled;
        this.qqEnabled = qqEnabled;
        this.weiboEnabled = weiboEnabled;
    }

    public boolean isWechatEnabled() {
        return wechatEnabled;
    }

    public boolean isQQEnabled() {
        return qqEnabled;
    }

    public boolean isWeiboEnabled() {
        return weiboEnabled;
    }
}
