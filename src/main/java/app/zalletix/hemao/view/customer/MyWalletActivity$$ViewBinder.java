/*
 * Connects MyWalletActivity's eight view fields to its layout: bind finds each id in source
 * through the finder, casts it to the field's type and assigns it, and unbind nulls the same
 * fields.
 */
package app.zalletix.hemao.view.customer;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewBinder<T extends app.zalletix.hemao.view.customer.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source and castView throws on a type
   * mismatch, so every one of these views must exist in the inflated layout, even the rows the
   * activity later hides.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
    target.mModifyPayPwdTv = finder.castView(view, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    target.mAccountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    target.mAccountDetailRl = finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    view = finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    target.mRechargeCardRl = finder.castView(view, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    view = finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    target.mMyWalletRemarkTv = finder.castView(view, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    view = finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    target.mOnlineRechargeRl = finder.castView(view, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    view = finder.findRequiredView(source, R.id.scan_pay_rl, "field 'mScanPayRl'");
    target.mScanPayRl = finder.castView(view, R.id.scan_pay_rl, "field 'mScanPayRl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Mirrors bind field for field, dropping all eight view references; a view added to bind needs
   * its own line here.
   */
  @Override public void unbind(T target) {
    target.mModifyPayPwdTv = null;
    target.mAccountBalanceTv = null;
    target.mAccountDetailRl = null;
    target.mRechargeCardRl = null;
    target.mMyWalletRemarkTv = null;
    target.mOnlineRechargeRl = null;
    target.mScanPayRl = null;
    target.mToolbar = null;
  }
}
