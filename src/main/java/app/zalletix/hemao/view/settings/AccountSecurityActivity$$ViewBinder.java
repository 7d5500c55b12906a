/*
 * Binds AccountSecurityActivity's toolbar, password row, number text, account row and unregister
 * text by id. Each lookup uses findRequiredView, so a layout that lacks any of these ids fails
 * during bind, leaving only the earlier fields set. unbind nulls all five fields.
 */
package app.zalletix.hemao.view.settings;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.hemao.view.settings.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused: each lookup is cast to its field's declared type before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    target.mRlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    target.mMySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'mRlAccount'");
    target.mRlAccount = finder.castView(view, R.id.rl_account, "field 'mRlAccount'");
    view = finder.findRequiredView(source, R.id.tv_setting_unRegister, "field 'tvSettingUnRegister'");
    target.tvSettingUnRegister = finder.castView(view, R.id.tv_setting_unRegister, "field 'tvSettingUnRegister'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlModifyPwd = null;
    target.mMySettingModifyAccount = null;
    target.mRlAccount = null;
    target.tvSettingUnRegister = null;
  }
}
