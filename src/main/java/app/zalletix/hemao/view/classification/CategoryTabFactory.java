/*
 * Chooses the fragment for the category tab from the template type kept by ShopLayoutCache.
 * getTemplateType reads the kept value, and newFragment maps "1" to the normal template, "2" to
 * the take-away template and any other value to GoodsClassFragment. Every call reads the cache
 * again, so a layout stored later changes the next fragment built.
 */
package app.zalletix.hemao.view.classification;

import android.content.Context;
import android.support.v4.app.Fragment;

import app.zalletix.hemao.view.classification.normal.NormalTemplateFragment;
import app.zalletix.hemao.view.classification.takeaway.TakeAwayFragment;
import app.zalletix.hemao.view.homepage.custompage.ShopLayoutCache;
import app.zalletix.hemao.view.product.productMenu.GoodsClassFragment;

/**
 * The category tab's page, by the template the shop's layout names (categoryTemplateType of the
 * layout type, kept by ShopLayoutCache): "1" the normal template (category tabs over a goods
 * list), "2" the take-away template (three category levels beside their goods), anything else the
 * classification and brand pages.
 */
public final class CategoryTabFactory {

    public static final String NORMAL = "1";
    public static final String TAKE_AWAY = "2";

    private CategoryTabFactory() {
    }

    /** The kept template type; the take-away template until the layout was read. */
    public static String getTemplateType(Context context) {
        // TAKE_AWAY is the default passed to the cache, and the cache returns it when no type has
        // been stored.
        return ShopLayoutCache.getCategoryTemplateType(context, TAKE_AWAY);
    }

    /**
     * Each call builds a new fragment instance; callers keep the one they add.
     */
    public static Fragment newFragment(Context context) {
        String type = getTemplateType(context);
        if (NORMAL.equals(type)) {
            return new NormalTemplateFragment();
        }
        if (TAKE_AWAY.equals(type)) {
            return new TakeAwayFragment();
        }
        // Any value other than "1" or "2" falls through to the classification page.
        return new GoodsClassFragment();
    }
}
