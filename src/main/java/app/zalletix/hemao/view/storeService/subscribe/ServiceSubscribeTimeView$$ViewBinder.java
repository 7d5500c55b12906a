/*
 * Binds the ButterKnife-annotated fields of a ServiceSubscribeTimeView to views found by id under
 * the given source, and routes taps on the more-dates text to onViewClicked. findRequiredView
 * fails, naming the quoted field, if the layout lacks an id, and castView checks the view's type.
 * unbind clears the five fields but leaves the click listener attached to the view.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeTimeView$$ViewBinder<T extends ServiceSubscribeTimeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.slidingTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'"), R.id.sliding_tabs, "field 'slidingTabs'");
        target.dateMoreDivide = (View) finder.findRequiredView(source, R.id.date_more_divide, "field 'dateMoreDivide'");
        // One lookup serves both the field and the click binding, which is why its description
        // names both.
        View dateMoreView = (View) finder.findRequiredView(source, R.id.date_more_tv, "field 'dateMoreTv' and method 'onViewClicked'");
        target.dateMoreTv = (TextView) finder.castView(dateMoreView, R.id.date_more_tv, "field 'dateMoreTv'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap opens the picker once.
        dateMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.timeRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.time_rv, "field 'timeRv'"), R.id.time_rv, "field 'timeRv'");
        target.nodataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'"), R.id.nodata_tv, "field 'nodataTv'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabs = null;
        target.dateMoreDivide = null;
        target.dateMoreTv = null;
        target.timeRv = null;
        target.nodataTv = null;
    }
}
