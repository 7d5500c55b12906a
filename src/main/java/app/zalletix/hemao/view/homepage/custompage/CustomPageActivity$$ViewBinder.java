/*
 * ButterKnife binder that fills CustomPageActivity's toolbar, title, share icon, tab bar and pager
 * fields from the source view tree, and routes clicks on the share icon to onViewClicked; unbind
 * clears the same five fields.
 */
package app.zalletix.hemao.view.homepage.custompage;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomPageActivity$$ViewBinder<T extends CustomPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the quoted field name appears in the
        // error, so a layout missing any of these views fails at bind time.
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        View view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // DebouncingOnClickListener ignores taps that come in quick succession, so a burst of taps
        // starts one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.slidingTabs = finder.castView(finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'"), R.id.sliding_tabs, "field 'slidingTabs'");
        target.mainVp = finder.castView(finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'"), R.id.main_vp, "field 'mainVp'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the view.
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.slidingTabs = null;
        target.mainVp = null;
    }
}
