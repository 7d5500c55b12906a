/*
 * Gives the pager depth paging: the page leaving to the left slides normally, while the page on
 * the right stays in place, fading and shrinking toward 0.75.
 */
package app.zalletix.hemao.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时右边的页淡出并缩小，左边的页正常滑动
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one width away are made invisible.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // Cancels the normal slide so the page stays put. Example: at position 0.5, alpha is
            // 0.5 and scale is 0.875.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
