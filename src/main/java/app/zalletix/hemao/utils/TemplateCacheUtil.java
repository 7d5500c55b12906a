/*
 * Hands the template JSON string unchanged to AppConfig2's template tab cache for later reads.
 */
package app.zalletix.hemao.utils;

import android.content.Context;

/**
 * Keeps the home template tabs that login loaded, for the home page to show at once.
 */
public final class TemplateCacheUtil {

    private TemplateCacheUtil() {
    }

    public static void saveHomeTemplate(Context context, String json) {
        AppConfig2.saveTemplateTabCache(json);
    }
}
