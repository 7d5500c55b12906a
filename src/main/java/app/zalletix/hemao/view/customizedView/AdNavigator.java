/*
 * Module entry points for an ad tap. All three methods go straight to AdHelper.openAd, so a null
 * ad does nothing and each behaves the same.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;

import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;

/**
 * 模块中广告的点击跳转，同 AdHelper.openAd
 */
public class AdNavigator {

    private AdNavigator() {
    }

    public static void navigate(Context context, BannerAdBean ad) {
        AdHelper.openAd(context, ad);
    }

    public static void openAd(Context context, BannerAdBean ad) {
        AdHelper.openAd(context, ad);
    }

    public static void handleBannerClick(Context context, BannerAdBean ad) {
        AdHelper.openAd(context, ad);
    }
}
