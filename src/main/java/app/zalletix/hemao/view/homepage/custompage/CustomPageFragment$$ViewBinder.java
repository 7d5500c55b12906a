/*
 * Wires the views of a CustomPageFragment's layout into its fields and sends their clicks to its
 * single onClick handler. bind looks up each id through the ButterKnife Finder on the given
 * source, casts the view to the field's type and assigns it. For clickable ids it also attaches a
 * debouncing listener that passes the clicked view to target.onClick. unbind clears the same
 * twelve fields, so bind has to run before any of them are read.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class CustomPageFragment$$ViewBinder<T extends CustomPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that quotes the description text when the id is
        // missing, so a layout without one of these ids fails at bind time instead of leaving a
        // null field.
        target.viewPager = finder
                .castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager,
                        "field 'viewPager'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
        target.homeHeaderTitleTv = (TextView) finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
        // Each listener passes on the raw view, and target.onClick tells the sources apart by view
        // id. The debouncing base class drops a click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleArrowIv = finder
                .castView((View) finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv'"), R.id.title_arrow_iv,
                        "field 'titleArrowIv'");
        // No cast is needed here because the field is declared as a plain View.
        target.mHeadlayout = (View) finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
        target.tabLayout = finder
                .castView((View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'"), R.id.sliding_tabs,
                        "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
        target.locationIv = (ImageView) finder.castView(view, R.id.location_iv, "field 'locationIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
        target.scanIv = (ImageView) finder.castView(view, R.id.scan_iv, "field 'scanIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
        target.searchIv = (ImageView) finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.locationBgTv = finder
                .castView((View) finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'"), R.id.location_bg_tv,
                        "field 'locationBgTv'");
        target.mHeadOldLayout = (View) finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
        target.headerTitleTv = finder
                .castView((View) finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'"), R.id.header_title_tv,
                        "field 'headerTitleTv'");
        target.mHeadLlyt = finder
                .castView((View) finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'"), R.id.head_llyt,
                        "field 'mHeadLlyt'");
        // The two header icons get only a click listener, and the fragment keeps no field for
        // them.
        view = (View) finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.homeHeaderTitleTv = null;
        target.titleArrowIv = null;
        target.mHeadlayout = null;
        target.tabLayout = null;
        target.locationIv = null;
        target.scanIv = null;
        target.searchIv = null;
        target.locationBgTv = null;
        target.mHeadOldLayout = null;
        target.headerTitleTv = null;
        target.mHeadLlyt = null;
    }
}
