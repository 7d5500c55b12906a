/*
 * Connects PayFailActivity's fields and click handler to the views of its inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target, then
 * attaches debounced click listeners that forward to target.onViewClicked. unbind later clears the
 * stored fields. bind must run after the layout exists and before the activity touches any of
 * these fields.
 */
package app.zalletix.hemao.view.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails with the quoted
        // description if the id is absent, so a missing view stops binding at that point.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
        target.rechargeFailLl = finder.castView(view, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
        view = finder.findRequiredView(source, R.id.remind_tv, "field 'remindTv'");
        target.remindTv = finder.castView(view, R.id.remind_tv, "field 'remindTv'");
        view = finder.findRequiredView(source, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
        target.balancePayFailLl = finder.castView(view, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
        // The back and refund buttons are not kept in fields, so they only receive listeners and
        // unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.goto_refund_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rechargeFailLl = null;
        target.remindTv = null;
        target.balancePayFailLl = null;
    }
}
