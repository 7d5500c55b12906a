/*
 * Hands out the URLs and layout sizes for the marks drawn over goods pictures. The URLs are read
 * from preferences through AppConfig2 on every call, so they follow the stored values at once and
 * come back empty when nothing was stored. The size methods write into the caller's LayoutParams,
 * which must then be applied to the view to take effect. Every alias below routes to one of the
 * two URL getters or one of the two size methods.
 */
package app.zalletix.hemao.utils;

import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * The shop's marks on goods pictures: the super member (svip) icon and the icons of the two trade
 * types, bonded (1, a strip along the bottom) and overseas (2, a square at the side), with the
 * sizes that they take.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    /**
     * Read once at class load from the system display metrics rather than an activity's resources;
     * the sizes below are dp converted to px at this density.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getSvipIconUrl() {
        return AppConfig2.getString("SVIP_ICON_URL", "");
    }

    public String getVipIconUrl() {
        return getSvipIconUrl();
    }

    public String getTradeTypeOneIconUrl() {
        return AppConfig2.getString("BONDED_ICON_URL", "");
    }

    public String getTradeTypeTwoIconUrl() {
        return AppConfig2.getString("OVERSEAS_ICON_URL", "");
    }

    public void applyTradeTypeOneSize(ViewGroup.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 20 dp tall across the full width: at density 3.0 this is Math.round(60.0) = 60 px, and
        // at 1.5 it is 30 px.
        params.height = Math.round(20 * DENSITY);
    }

    public void applyTradeTypeTwoSize(ViewGroup.LayoutParams params) {
        // A 32 dp square, for example 96 px at density 3.0 or 48 px at 1.5.
        params.width = Math.round(32 * DENSITY);
        params.height = Math.round(32 * DENSITY);
    }

    // the same marks under the names that the other goods lists use

    public String getBondedIconUrl() {
        return getTradeTypeOneIconUrl();
    }

    public String getFirstTradeTypeIconUrl() {
        return getTradeTypeOneIconUrl();
    }

    public String getBottomTagUrl() {
        return getTradeTypeOneIconUrl();
    }

    public String getOverseasIconUrl() {
        return getTradeTypeTwoIconUrl();
    }

    public String getSecondTradeTypeIconUrl() {
        return getTradeTypeTwoIconUrl();
    }

    public String getSideTagUrl() {
        return getTradeTypeTwoIconUrl();
    }

    public void applyBondedIconSize(ViewGroup.LayoutParams params) {
        applyTradeTypeOneSize(params);
    }

    public void resizeFirstTradeTypeIcon(ViewGroup.LayoutParams params) {
        applyTradeTypeOneSize(params);
    }

    public void resizeTradeTypeOneIcon(ViewGroup.LayoutParams params) {
        applyTradeTypeOneSize(params);
    }

    public void setBottomTagParams(ViewGroup.LayoutParams params) {
        applyTradeTypeOneSize(params);
    }

    public void applyOverseasIconSize(ViewGroup.LayoutParams params) {
        applyTradeTypeTwoSize(params);
    }

    public void resizeSecondTradeTypeIcon(ViewGroup.LayoutParams params) {
        applyTradeTypeTwoSize(params);
    }

    public void resizeTradeTypeTwoIcon(ViewGroup.LayoutParams params) {
        applyTradeTypeTwoSize(params);
    }

    public void setSideTagParams(ViewGroup.LayoutParams params) {
        applyTradeTypeTwoSize(params);
    }
}
