/*
 * Subclass of SharePlatformConfig that passes the three flags straight through. Its isQqEnabled
 * returns the same flag as isQQEnabled.
 */
package welrevio.umengcenter.share;

/** The switched-on platforms, as the poster dialog names them. */
public class ShareChannels extends SharePlatformConfig {
    public ShareChannels(boolean wechatEnabled, boolean qqEnabled, boolean weiboEnabled) {
        super(wechatEnabled, qqEnabled, weiboEnabled);
    }

    public boolean isQqEnabled() {
        return isQQEnabled();
    }
}
