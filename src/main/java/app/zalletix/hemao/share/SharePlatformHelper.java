/*
 * Builds the platform list for the share panel. The five social platforms always come first in a
 * fixed order. QRCODE is added when a poster applies, SMS always follows, and COPY_URL comes last
 * when enabled. Mini program shares use their own list, which only offers WeChat or the QR code.
 */
package app.zalletix.hemao.share;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

/**
 * Picks the platforms that the share panel offers: the social apps and SMS always, the QR code
 * (poster) for goods and for content that carries a poster or a code, the copied link unless the
 * content turns it off.
 */
public class SharePlatformHelper {
    /** share type of goods: they also go out as a poster with their QR code */
    public static final int TYPE_GOODS = 4;

    /**
     * Order here is the order on the panel; build copies it unchanged.
     */
    private static final Platform[] SOCIAL = {Platform.WEIXIN, Platform.WEIXIN_CIRCLE, Platform.QQ,
            Platform.QZONE, Platform.SINA};

    protected SharePlatformHelper() {
    }

    /**
     * Only TYPE_GOODS adds QRCODE, and the copy link is always offered. Type 4 gives 8 platforms;
     * any other type gives 7.
     */
    public static Platform[] getPlatforms(int type) {
        return build(type == TYPE_GOODS, true);
    }

    public static Platform[] getPlatformsOfType(int type) {
        return getPlatforms(type);
    }

    /**
     * A poster is offered when extra info exists or a QR code URL is set; getExtraInfoList must
     * not be null. The copy link follows the content's own switch.
     */
    public static Platform[] getPlatforms(ShareContent content) {
        boolean poster = !content.getExtraInfoList().isEmpty() || !TextUtils.isEmpty(content.getQrCodeUrl());
        return build(poster, content.isCopyLinkEnabled());
    }

    public static Platform[] getChannels(ShareContent content) {
        return getPlatforms(content);
    }

    /**
     * A mini program goes to WeChat as a card when it has a user name, and as a poster with its
     * code when it has a code picture; none of them when it has neither.
     */
    public static Platform[] getMiniAppPlatforms(String userName, String qrCodeUrl) {
        // With only a user name the result is WEIXIN; with both values it is WEIXIN then QRCODE;
        // with neither it is an empty array.
        List<Platform> platforms = new ArrayList<>();
        if (!TextUtils.isEmpty(userName)) {
            platforms.add(Platform.WEIXIN);
        }
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            platforms.add(Platform.QRCODE);
        }
        return platforms.toArray(new Platform[0]);
    }

    /**
     * Adds platforms in a fixed order, with SMS always between the optional QRCODE and COPY_URL.
     * With both flags false the result is 6 platforms.
     */
    private static Platform[] build(boolean qrCode, boolean copyLink) {
        List<Platform> platforms = new ArrayList<>();
        for (Platform platform : SOCIAL) {
            platforms.add(platform);
        }
        if (qrCode) {
            platforms.add(Platform.QRCODE);
        }
        platforms.add(Platform.SMS);
        if (copyLink) {
            platforms.add(Platform.COPY_URL);
        }
        return platforms.toArray(new Platform[0]);
    }
}
