/*
 * Looks up each view that SingleGoodCarouseHolder needs by its id in the source, casts it to the
 * field's type and stores it on the target. A required view that is missing makes the lookup fail,
 * and the error quotes the field name. The goods_more view also gets a debouncing click listener
 * that forwards to the holder's onViewClicked. unbind clears the same six fields again.
 */
package app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.LinePageIndicator;

public class SingleGoodCarouseHolder$$ViewBinder<T extends SingleGoodCarouseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.modular_icon, "field 'modularIcon'");
        target.modularIcon = finder.castView(view, R.id.modular_icon, "field 'modularIcon'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
        view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
        target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
        // The description names both the field and the method, so a lookup failure for goods_more
        // reports that both of them needed this view.
        view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMore' and method 'onViewClicked'");
        target.goodsMore = finder.castView(view, R.id.goods_more, "field 'goodsMore'");
        // DebouncingOnClickListener drops rapid repeat taps before it calls doClick, so a burst of
        // taps starts the modules screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    /**
     * Nulls each bound field so the holder no longer holds these views; the listener on goods_more
     * stays on that view.
     */
    @Override
    public void unbind(T target) {
        target.modularIcon = null;
        target.modularTitle = null;
        target.moreBtn = null;
        target.goodsMore = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
