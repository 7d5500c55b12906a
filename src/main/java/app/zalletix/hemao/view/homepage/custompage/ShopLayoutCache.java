/*
 * Keeps two fields of the shop's layout type in preferences, so they outlive the screen that read
 * them. save writes each field that is not null, and the getters read the fields back with their
 * own defaults. A null field leaves the stored value as it was rather than clearing it.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.content.Context;

import app.zalletix.hemao.model.javabean.custompage.CustomerLayoutTypeBean;

import com.sylarix.androidframe.common.preference.PreferencesUtil;

/**
 * The shop's layout type as last read (the home page and the login read it): the tabs made later
 * take from it the found tab's template and the category tab's template type.
 */
public final class ShopLayoutCache {

    private static final String KEY_FOUND_TEMPLATE_ID = "LAYOUT_FOUND_TEMPLATE_ID";
    private static final String KEY_CATEGORY_TEMPLATE_TYPE = "LAYOUT_CATEGORY_TEMPLATE_TYPE";

    private ShopLayoutCache() {
    }

    public static void save(Context context, CustomerLayoutTypeBean layout) {
        // A null context or layout saves nothing, and earlier values stay.
        if (context == null || layout == null) {
            return;
        }
        // Reads and writes all go through the application context, so any context reaches the same
        // stored values.
        Context app = context.getApplicationContext();
        if (layout.getFoundTemplateId() != null) {
            PreferencesUtil.putString(app, KEY_FOUND_TEMPLATE_ID, layout.getFoundTemplateId());
        }
        if (layout.getCategoryTemplateType() != null) {
            PreferencesUtil.putString(app, KEY_CATEGORY_TEMPLATE_TYPE, layout.getCategoryTemplateType());
        }
    }

    /** The found tab's template id; empty until the layout was read. */
    public static String getFoundTemplateId(Context context) {
        // Unlike save, this needs a non-null context.
        return PreferencesUtil.getString(context.getApplicationContext(), KEY_FOUND_TEMPLATE_ID, "");
    }

    /**
     * Returns defaultType until a category template type has been saved.
     */
    public static String getCategoryTemplateType(Context context, String defaultType) {
        return PreferencesUtil.getString(context.getApplicationContext(), KEY_CATEGORY_TEMPLATE_TYPE, defaultType);
    }
}
