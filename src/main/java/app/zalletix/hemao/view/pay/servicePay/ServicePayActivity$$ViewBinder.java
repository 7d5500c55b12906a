/*
 * Binds ServicePayActivity's annotated fields and its pay-button click handler to views in the
 * inflated layout. bind looks up each required view by id, casts it to the field's type and stores
 * it on the target, then adds a click listener on the pay button. unbind clears the five view
 * fields, and the activity reaches it through ButterKnife.unbind in onDestroy.
 */
package app.zalletix.hemao.view.pay.servicePay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.pay.servicePay.moduleViews.ServicePayHeadView;
import app.zalletix.hemao.view.pay.servicePay.moduleViews.ServicePayThirdpartyView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServicePayActivity$$ViewBinder<T extends ServicePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field or method in that error.
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.service_pay_base_ll, "field 'mServicePayBaseLl'");
        target.mServicePayBaseLl = (LinearLayout) finder.castView(view, R.id.service_pay_base_ll, "field 'mServicePayBaseLl'");
        view = (View) finder.findRequiredView(source, R.id.service_pay_head_view, "field 'mServicePayHeadView'");
        target.mServicePayHeadView = (ServicePayHeadView) finder.castView(view, R.id.service_pay_head_view, "field 'mServicePayHeadView'");
        view = (View) finder.findRequiredView(source, R.id.service_pay_thirdparty_view, "field 'mServicePayThirdpartyView'");
        target.mServicePayThirdpartyView = (ServicePayThirdpartyView) finder.castView(view, R.id.service_pay_thirdparty_view, "field 'mServicePayThirdpartyView'");
        // The pay button is only looked up to attach the listener and is never stored in a field.
        // For that reason unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.pay_tv, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeat clicks before onViewClicked runs. The
        // activity applies its own ClickFilter on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled here, and the pay button's click listener stays attached to
        // the view.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mServicePayBaseLl = null;
        target.mServicePayHeadView = null;
        target.mServicePayThirdpartyView = null;
    }
}
