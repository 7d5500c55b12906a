/*
 * Reads the customer and guider ids from AppConfig on every call, so a link always carries whoever
 * is signed in when it is built.
 */
package app.zalletix.hemao.model.share.url;

import app.zalletix.hemao.core.AppConfig;

/**
 * Share links: a page's url with the sharer's tracking parameters (the customer as shareAgentId
 * and the guider as guideId, which a scanned link has stripped again); in-app pages carry app=1.
 */
public class ShareUrlBuilder {

    public static String getShareSuffix() {
        return "&shareAgentId=" + AppConfig.getCustomerId();
    }

    public static String buildSuffix() {
        return getShareSuffix();
    }

    public static String getAppParams() {
        return "&app=1";
    }

    /**
     * Drops app=1 and adds the tracking parameters that the url lacks.
     */
    public static String build(String url) {
        // The three replacements run in this order so app=1 is removed wherever it sits. For
        // example, "p?app=1&id=5" becomes "p?id=5" and then gains "&guideId=G&shareAgentId=C",
        // while "p?app=1" becomes "p" and gains "?guideId=G&shareAgentId=C".
        StringBuilder sb = new StringBuilder(url.replace("&app=1", "").replace("?app=1&", "?").replace("?app=1", ""));
        if (!url.contains("guideId=")) {
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append("guideId=").append(AppConfig.getUser().getGuiderId());
        }
        if (!url.contains("shareAgentId=")) {
            // substring(1) drops the suffix's own "&" so that the separator chosen here is the one
            // used.
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(getShareSuffix().substring(1));
        }
        return sb.toString();
    }

    public static String buildShareUrl(String url) {
        return build(url);
    }
}
