/*
 * Connects ModifyPayPwdActivity's seven view fields to its layout. Clicks on the verify button,
 * the input-type icon and the confirm button are all routed to the activity's single
 * onViewClicked, which tells them apart by id. bind looks each id up in source and casts it to the
 * field's type, and unbind sets all seven fields back to null.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyPayPwdActivity$$ViewBinder<T extends ModifyPayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modify_pwd_tv, "field 'modifyPwdTv'");
    target.modifyPwdTv = finder.castView(view, R.id.modify_pwd_tv, "field 'modifyPwdTv'");
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // fails when the view is not a ClearEditText, so the layout and field types must agree.
    view = finder.findRequiredView(source, R.id.verify_cet, "field 'verifyCet'");
    target.verifyCet = finder.castView(view, R.id.verify_cet, "field 'verifyCet'");
    view = finder.findRequiredView(source, R.id.verify_btn, "field 'verifyBtn' and method 'onViewClicked'");
    target.verifyBtn = finder.castView(view, R.id.verify_btn, "field 'verifyBtn'");
    // The debouncing wrapper filters out rapid repeat clicks before they reach onViewClicked. The
    // other two clickable views get the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_pwd_cet, "field 'newPwdCet'");
    target.newPwdCet = finder.castView(view, R.id.new_pwd_cet, "field 'newPwdCet'");
    view = finder.findRequiredView(source, R.id.input_type_iv, "field 'inputTypeIv' and method 'onViewClicked'");
    target.inputTypeIv = finder.castView(view, R.id.input_type_iv, "field 'inputTypeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, any code that still reads them sees null rather than a view.
    target.toolbar = null;
    target.modifyPwdTv = null;
    target.verifyCet = null;
    target.verifyBtn = null;
    target.newPwdCet = null;
    target.inputTypeIv = null;
    target.confirmBtn = null;
  }
}
