/*
 * Helpers for home modules: ad taps go to AdHelper.openAd and heights scale with screen width
 * through AdHelper.scaleToDesign.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.view.View;

import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;

/**
 * 模块的广告点击和高度换算，同 AdHelper
 */
public class ModuleHelper {

    private ModuleHelper() {
    }

    public static void handleAdClick(Context context, BannerAdBean ad) {
        AdHelper.openAd(context, ad);
    }

    /**
     * 按屏宽换算高度：设计宽 designWidth 上高 height，如 (16, 9) 为屏宽的 9/16
     */
    public static int scaleHeight(int designWidth, int height) {
        // Example: (16, 9) on a 1080 screen gives 1080*9/16 = 607, the remainder dropped.
        return AdHelper.scaleToDesign(designWidth, height);
    }

    /**
     * 换掉上次绑定加在 view 上的尺寸监听（以 view 的 id 为 tag 保存），复用的行只按本次数据加载图片
     */
    public static void replaceLayoutListener(View view, View.OnLayoutChangeListener listener) {
        Object old = view.getTag(view.getId());
        // Removing the earlier listener first stops a recycled row from running listeners from
        // past bindings, since each view keeps at most one under its id.
        if (old instanceof View.OnLayoutChangeListener) {
            view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) old);
        }
        view.setTag(view.getId(), listener);
        view.addOnLayoutChangeListener(listener);
    }
}
