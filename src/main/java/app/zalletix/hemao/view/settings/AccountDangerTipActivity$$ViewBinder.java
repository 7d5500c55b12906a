/*
 * Binds AccountDangerTipActivity's title text, toolbar, warning text and confirm button by id,
 * each as a required view so a missing id fails at bind time. Confirm clicks are routed to the
 * activity's onClick. unbind, reached through ButterKnife.unbind in the activity's onDestroy,
 * nulls all four fields.
 */
package app.zalletix.hemao.view.settings;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountDangerTipActivity$$ViewBinder<T extends app.zalletix.hemao.view.settings.AccountDangerTipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_account_danger_content, "field 'tvAccountDangerContent'");
    target.tvAccountDangerContent = finder.castView(view, R.id.tv_account_danger_content, "field 'tvAccountDangerContent'");
    // The description names both the field and the click method, so a missing button is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_account_danger_confirm, "field 'btnAccountDangerConfirm' and method 'onClick'");
    target.btnAccountDangerConfirm = finder.castView(view, R.id.btn_account_danger_confirm, "field 'btnAccountDangerConfirm'");
    // The debouncing listener ignores clicks that arrive before its re-enable task, posted to the
    // main thread, has run. A fast double tap therefore calls onClick, and so verifyAccount, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAccountDangerContent = null;
    target.btnAccountDangerConfirm = null;
  }
}
