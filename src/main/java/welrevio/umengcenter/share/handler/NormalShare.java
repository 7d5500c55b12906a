/*
 * Hands the content and callback to the ShareManager singleton with a fixed platform list; nothing
 * is kept between calls.
 */
package welrevio.umengcenter.share.handler;

import android.content.Context;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;

/** Shares through the panel with the WeChat, QQ and Weibo platforms. */
public class NormalShare {
    /**
     * Five platforms, passed on in this order: WeChat chat, moments, QQ, QZone and Weibo.
     */
    static final Platform[] PLATFORMS = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ, Platform.QZONE, Platform.SINA};

    public void share(Context context, ShareContent shareContent, ShareCallback callback) {
        ShareManager.getInstance().share(context, shareContent, PLATFORMS, null, callback);
    }
}
