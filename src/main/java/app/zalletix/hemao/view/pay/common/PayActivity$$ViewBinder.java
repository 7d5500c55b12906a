/*
 * Wires PayActivity's views to its fields after its layout is inflated, and undoes that wiring.
 * bind looks up each required view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. The pay button also gets a debouncing click listener
 * that forwards to the target's onViewClicked. unbind clears the same eight fields so the activity
 * stops referencing those views.
 */
package app.zalletix.hemao.view.pay.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.pay.common.moduleViews.PayCashOnDeliveryView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayFailureView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayHeadView;
import app.zalletix.hemao.view.pay.common.moduleViews.PayThirdpartyView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayActivity$$ViewBinder<T extends app.zalletix.hemao.view.pay.common.PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the description string instead of returning null when the
        // id is missing, so every field below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.base_ll, "field 'mBaseLl'");
        target.mBaseLl = finder.castView(view, R.id.base_ll, "field 'mBaseLl'");
        view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
        target.mHeadView = finder.castView(view, R.id.head_view, "field 'mHeadView'");
        view = finder.findRequiredView(source, R.id.failure_view, "field 'mFailureView'");
        target.mFailureView = finder.castView(view, R.id.failure_view, "field 'mFailureView'");
        view = finder.findRequiredView(source, R.id.cash_on_delivery_view, "field 'mCashOnDeliveryView'");
        target.mCashOnDeliveryView = finder.castView(view, R.id.cash_on_delivery_view, "field 'mCashOnDeliveryView'");
        view = finder.findRequiredView(source, R.id.thirdparty_view, "field 'mThirdpartyView'");
        target.mThirdpartyView = finder.castView(view, R.id.thirdparty_view, "field 'mThirdpartyView'");
        // The description names both the field and the method because this one view is stored as
        // mPayTv and also receives the click listener; the uncast local view is what the listener
        // is attached to.
        view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onViewClicked'");
        target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
        // DebouncingOnClickListener ignores further clicks until the current click's reset runs on
        // the main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the pay view; only the field references are
        // cleared here.
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mBaseLl = null;
        target.mHeadView = null;
        target.mFailureView = null;
        target.mCashOnDeliveryView = null;
        target.mThirdpartyView = null;
        target.mPayTv = null;
    }
}
