/*
 * Keeps one process-wide EnumMap from Platform to its handler, filled once in the private
 * constructor with one entry for every constant. share shows a panel, and the user's pick goes
 * through shareTo, which looks up the handler and delegates; callers may also call shareTo
 * directly. getPlatformHandlers returns the live map, so a put or remove there changes which
 * handler every later share uses.
 */
package welrevio.umengcenter.share;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import welrevio.umengcenter.share.engine.QZoneShareEngine;
import welrevio.umengcenter.share.engine.QrCodeShareEngine;
import welrevio.umengcenter.share.helper.OpenSdkHelper;
import welrevio.umengcenter.share.platform.CopyUrlSharePlatform;
import welrevio.umengcenter.share.platform.MomentsShare;
import welrevio.umengcenter.share.platform.QqShare;
import welrevio.umengcenter.share.platform.SharePlatform;
import welrevio.umengcenter.share.platform.SmsSharePlatform;
import welrevio.umengcenter.share.platform.WechatShare;
import welrevio.umengcenter.share.platform.WeiboShare;

/**
 * Shares through the panel: the user picks one of the given platforms and its handler shares.
 * The handlers are one shared map, which the app may replace entries of.
 */
public final class ShareManager {
    private static final ShareManager instance = new ShareManager();
    /**
     * The EnumMap keeps its keys in declaration order and rejects null keys on put.
     */
    private final Map<Platform, SharePlatform> platformHandlers = new EnumMap<>(Platform.class);

    private ShareManager() {
        platformHandlers.put(Platform.WEIXIN, new WechatShare());
        platformHandlers.put(Platform.WEIXIN_CIRCLE, new MomentsShare());
        platformHandlers.put(Platform.QQ, new QqShare());
        // QZone and the QR code use the plain SharePlatform wrapped around an engine. The other
        // platforms use dedicated SharePlatform subclasses.
        platformHandlers.put(Platform.QZONE, new SharePlatform(new QZoneShareEngine()));
        platformHandlers.put(Platform.SINA, new WeiboShare());
        platformHandlers.put(Platform.SMS, new SmsSharePlatform());
        platformHandlers.put(Platform.COPY_URL, new CopyUrlSharePlatform());
        platformHandlers.put(Platform.QRCODE, new SharePlatform(new QrCodeShareEngine()));
    }

    public static ShareManager getInstance() {
        return instance;
    }

    public Map<Platform, SharePlatform> getPlatformHandlers() {
        return platformHandlers;
    }

    /**
     * Opens the panel (the given one, or a plain one when null) with the platforms.
     */
    public void share(final Context context, final ShareContent shareContent, Platform[] platforms,
                      OpenSdkHelper panel, final ShareCallback callback) {
        // A new OpenSdkHelper is built on the context when none is passed, so each such call gets
        // a fresh panel.
        OpenSdkHelper sharePanel = panel != null ? panel : new OpenSdkHelper(context);
        sharePanel.show(platforms, new OpenSdkHelper.OnPlatformSelectedListener() {
            @Override
            public void onPlatformSelected(Platform platform) {
                // The pick reuses the context, content and callback captured when share was
                // called.
                shareTo(context, shareContent, platform, callback);
            }
        });
    }

    /**
     * Shares straight to one platform; a platform without a handler reports an error.
     */
    public void shareTo(Context context, ShareContent shareContent, Platform platform, ShareCallback callback) {
        SharePlatform handler = platformHandlers.get(platform);
        // Also reached for a null platform, since EnumMap.get returns null for it, and after an
        // entry has been removed from the map. Code 1 is the error outcome, and a null callback
        // simply hears nothing.
        if (handler == null) {
            if (callback != null) {
                callback.onResult(1, platform);
            }
            return;
        }
        handler.share(context, shareContent, callback);
    }
}
