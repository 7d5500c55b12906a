/*
 * Connects the set-password screen's views to its fields and its click handler. bind finds each
 * view by id in the source, casts it to the field's type and stores it on the target. Four of
 * those views also get a listener that forwards to the target's onViewClicked, which tells them
 * apart by view id. unbind clears the same eight fields, so it must follow bind, and the target
 * must not use them afterwards.
 */
package app.zalletix.hemao.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class DynamicSettingPasswordActivity$$ViewBinder<T extends DynamicSettingPasswordActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookups run in a fixed order and each one is required. A missing id or a view of the wrong
   * type raises an error whose message names the field from the description string, so bind stops
   * partway with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    // The debouncing listener drops a click that follows another too quickly before passing the
    // view on. The same pattern repeats below for both eye icons and the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.pwd_cet, "field 'pwdCet'");
    target.pwdCet = finder.castView(view, R.id.pwd_cet, "field 'pwdCet'");
    view = finder.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onViewClicked'");
    target.showPassword = finder.castView(view, R.id.show_password, "field 'showPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.blank_password, "field 'blankPassword' and method 'onViewClicked'");
    target.blankPassword = finder.castView(view, R.id.blank_password, "field 'blankPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightTv = null;
    target.toolbar = null;
    target.phoneTv = null;
    target.pwdCet = null;
    target.showPassword = null;
    target.blankPassword = null;
    target.confirmBtn = null;
  }
}
