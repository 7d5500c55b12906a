/*
 * Binds nine views of the account-change screen from the inflated layout into the activity's
 * package-visible fields by resource ID, and clears them again. bind must run after the layout
 * exists and before the activity reads any of these fields. unbind nulls each field so the views
 * can be released once the screen is gone.
 */
package app.zalletix.hemao.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class ModifyAccountActivity$$ViewBinder<T extends ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each ID is looked up through the Finder against source. findRequiredView fails with the
     * quoted field description if the ID is absent. castView casts the view to the field's
     * declared type and fails with that same description on a mismatch. A field added to the
     * activity needs a line here and a matching null in unbind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mModifyAccountTv = finder.castView((View) finder.findRequiredView(source, R.id.activity_modify_account_tv, "field 'mModifyAccountTv'"), R.id.activity_modify_account_tv, "field 'mModifyAccountTv'");
        target.mOldAccountEt = finder.castView((View) finder.findRequiredView(source, R.id.activity_old_account_et, "field 'mOldAccountEt'"), R.id.activity_old_account_et, "field 'mOldAccountEt'");
        target.mModifyAccountVerifyBtn = finder.castView((View) finder.findRequiredView(source, R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'"), R.id.activity_modify_account_verify_btn, "field 'mModifyAccountVerifyBtn'");
        target.mModifyAccountVerifyEt = finder.castView((View) finder.findRequiredView(source, R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'"), R.id.activity_modify_account_verify_et, "field 'mModifyAccountVerifyEt'");
        target.modifyAccountConfirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'"), R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mCountryNameTv = finder.castView((View) finder.findRequiredView(source, R.id.country_name_tv, "field 'mCountryNameTv'"), R.id.country_name_tv, "field 'mCountryNameTv'");
        target.mCountryCodeTv = finder.castView((View) finder.findRequiredView(source, R.id.country_code_tv, "field 'mCountryCodeTv'"), R.id.country_code_tv, "field 'mCountryCodeTv'");
        target.mChoiceCountyRl = finder.castView((View) finder.findRequiredView(source, R.id.choice_county_rl, "field 'mChoiceCountyRl'"), R.id.choice_county_rl, "field 'mChoiceCountyRl'");
    }


    /**
     * Nulls exactly the nine fields set in bind, so after this call any use of them in the target
     * throws a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mModifyAccountTv = null;
        target.mOldAccountEt = null;
        target.mModifyAccountVerifyBtn = null;
        target.mModifyAccountVerifyEt = null;
        target.modifyAccountConfirmBtn = null;
        target.mToolbar = null;
        target.mCountryNameTv = null;
        target.mCountryCodeTv = null;
        target.mChoiceCountyRl = null;
    }

}
