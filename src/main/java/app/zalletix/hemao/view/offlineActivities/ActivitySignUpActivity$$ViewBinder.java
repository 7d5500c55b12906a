/*
 * ButterKnife binder that looks up the four views of ActivitySignUpActivity by id in bind and
 * clears those fields again in unbind.
 */
package app.zalletix.hemao.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ActivitySignUpActivity$$ViewBinder<T extends ActivitySignUpActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when the id is missing from the layout, and castView converts the view
   * to the field's declared type, so the layout must contain all four views with matching types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSignUpTv = finder.castView((View) finder.findRequiredView(source, R.id.sign_up_tv, "field 'mSignUpTv'"),
        R.id.sign_up_tv, "field 'mSignUpTv'");
    target.mNameEt = finder.castView((View) finder.findRequiredView(source, R.id.name_et, "field 'mNameEt'"),
        R.id.name_et, "field 'mNameEt'");
    target.mPhoneEt = finder.castView((View) finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'"),
            R.id.phone_et, "field 'mPhoneEt'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"),
        R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops the view references so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSignUpTv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mToolbar = null;
  }
}
