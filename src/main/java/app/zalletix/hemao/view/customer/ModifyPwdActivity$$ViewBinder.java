/*
 * Copies the views of the modify-password layout into the activity's fields and clears them again.
 * bind looks up each of seven ids in source through the finder, casts the view to the field's type
 * and stores it on the target; unbind nulls the same seven fields. The binder has to stay in the
 * activity's package because it writes those package-private fields directly.
 */
package app.zalletix.hemao.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing from the layout, and castView throws when
        // the view is not the expected class; the quoted field name only feeds those error
        // messages.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_tv, "field 'mNotifyTv'");
        target.mNotifyTv = (TextView) finder.castView(view, R.id.activity_modify_pwd_tv, "field 'mNotifyTv'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'");
        target.mVerifyEt = (ClearEditText) finder.castView(view, R.id.activity_modify_pwd_verify_et, "field 'mVerifyEt'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'");
        target.mVerifyBtn = (Button) finder.castView(view, R.id.activity_modify_pwd_verify_btn, "field 'mVerifyBtn'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'");
        target.mNextPwdEt = (ClearEditText) finder.castView(view, R.id.activity_modify_pwd_next_et, "field 'mNextPwdEt'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'");
        target.mPwdEyeIv = (ImageView) finder.castView(view, R.id.activity_modify_pwd_input_type_iv, "field 'mPwdEyeIv'");
        view = finder.findRequiredView(source, R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'");
        target.mConfirmBtn = (Button) finder.castView(view, R.id.activity_modify_pwd_confirm_btn, "field 'mConfirmBtn'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so adding a binding also means adding its reset
        // to null.
        target.mToolbar = null;
        target.mNotifyTv = null;
        target.mVerifyEt = null;
        target.mVerifyBtn = null;
        target.mNextPwdEt = null;
        target.mPwdEyeIv = null;
        target.mConfirmBtn = null;
    }
}
