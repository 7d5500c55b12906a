/*
 * Binds the payment-success summary layout to a PaySuccessCommonView: ten text views are looked up
 * by id and stored in the target's fields, and four views send clicks to the target's single
 * onViewClicked handler. Calling bind fills the fields, and unbind clears them again.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessCommonView$$ViewBinder<T extends PaySuccessCommonView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails if the id is absent from source. The quoted
   * description names the field or method so that the failure points at the missing binding. The
   * same local view variable is reused for every id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The excess-payment notice is both a stored field and a click target. Its
    // DebouncingOnClickListener collapses rapid repeat taps into one call, and the handler tells
    // views apart by id.
    view = finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
    target.tvExcessPaymentText = finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    target.tvPaySucceed = finder.castView(view, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    view = finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    target.exchangePoint = finder.castView(view, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    view = finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    target.tvPaySucceedHint = finder.castView(view, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    view = finder.findRequiredView(source, R.id.tv_mind_pay_succeed, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tv_mind_pay_succeed, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'");
    target.storeCodeTv = finder.castView(view, R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'");
    view = finder.findRequiredView(source, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv' and method 'onViewClicked'");
    target.checkStoreCodeTv = finder.castView(view, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons_pay_succeed, "field 'couponsTv'");
    target.couponsTv = finder.castView(view, R.id.tv_coupons_pay_succeed, "field 'couponsTv'");
    // The order and shopping buttons are looked up only to attach click listeners. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_order_pay_succeed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_shopping_pay_succeed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind set. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvExcessPaymentText = null;
    target.tvPaySucceed = null;
    target.orderIdTv = null;
    target.paymentTv = null;
    target.exchangePoint = null;
    target.tvPaySucceedHint = null;
    target.tipsTv = null;
    target.storeCodeTv = null;
    target.checkStoreCodeTv = null;
    target.couponsTv = null;
  }
}
