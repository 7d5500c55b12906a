/*
 * Wires the group pay-success view to its layout. bind looks up each child by id inside source,
 * casts it to the field's widget type and stores it on the target. Every click listener it
 * attaches forwards to the single target.onViewClicked, which branches on the clicked view's id.
 * unbind clears the same eleven fields again. The target's layout must already be inflated before
 * bind runs: findRequiredView fails when an id is absent, castView fails on a view of another
 * type, and the quoted description strings name the field or method in those failures.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessGroupView$$ViewBinder<T extends PaySuccessGroupView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view that needs both a field and a listener, so the
        // listener lands on the same instance that was just cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
        target.tvExcessPaymentText = (TextView) finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap on the refund hint does not open the refund screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that need only a field are found and cast in one expression and get no listener.
        target.grouponTimeTipTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'"), R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'");

        target.tvPaySucceed = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'"), R.id.tv_pay_succeed, "field 'tvPaySucceed'");

        target.groupStatusTipsTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'"), R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'");

        target.orderIdTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'"), R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");

        target.paymentTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'"), R.id.tv_money_pay_succeed, "field 'paymentTv'");

        target.exchangePoint = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'"), R.id.tv_points_pay_succeed, "field 'exchangePoint'");

        target.tvPaySucceedHint = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'"), R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");

        // The invite and shopping buttons share one handler with the hint text; onViewClicked
        // tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.btn_invite_pay_succeed, "field 'inviteBtn' and method 'onViewClicked'");
        target.inviteBtn = (Button) finder.castView(view, R.id.btn_invite_pay_succeed, "field 'inviteBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn' and method 'onViewClicked'");
        target.shoppingBtn = (Button) finder.castView(view, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.couponsTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_coupons_pay_succeed, "field 'couponsTv'"), R.id.tv_coupons_pay_succeed, "field 'couponsTv'");

        // This view gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.pay_succeed_go_detail_tv, "method 'onViewClicked'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here; the listeners attached in bind stay on their
        // views.
        target.tvExcessPaymentText = null;
        target.grouponTimeTipTv = null;
        target.tvPaySucceed = null;
        target.groupStatusTipsTv = null;
        target.orderIdTv = null;
        target.paymentTv = null;
        target.exchangePoint = null;
        target.tvPaySucceedHint = null;
        target.inviteBtn = null;
        target.shoppingBtn = null;
        target.couponsTv = null;
    }
}
