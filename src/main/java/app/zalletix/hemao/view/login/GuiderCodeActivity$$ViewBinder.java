/*
 * Wires the activity's view fields and scan-button click to the views in its layout, and clears
 * those fields again on unbind. bind finds each required view by id in the source, casts it to the
 * field's type and stores it on the target. unbind nulls the same six fields. bind must run before
 * the activity reads any of these fields.
 */
package app.zalletix.hemao.view.login;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderCodeActivity$$ViewBinder<T extends app.zalletix.hemao.view.login.GuiderCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
    target.llytInput = finder.castView(finder.findRequiredView(source, R.id.llyt_input, "field 'llytInput'"), R.id.llyt_input, "field 'llytInput'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override public void unbind(T target) {
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.tvInfo = null;
    target.llytInput = null;
    target.tvMsg = null;
    target.toolbarTitle = null;
  }
}
