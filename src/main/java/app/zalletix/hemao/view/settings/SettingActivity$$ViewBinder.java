/*
 * Connects the settings screen's views to a SettingActivity instance. bind looks up each view by
 * resource id in source, casts it to its field's type and stores it on the target. For ten ids it
 * also attaches a listener that forwards clicks to target.onViewClicked. unbind nulls the fourteen
 * view fields so the target stops holding its views. bind must run before any code reads these
 * fields, and unbind clears only the fields, not the listeners already set on the views.
 */
package app.zalletix.hemao.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve SettingActivity or any subclass of it, writing
 * straight into its package-visible fields.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field or method when the id
   * is missing from source, so a layout without any of these ids stops binding at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's declared type, so a layout widget of another
    // class fails here with the same description.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'mRlOpinion' and method 'onViewClicked'");
    target.mRlOpinion = finder.castView(view, R.id.rl_opinion, "field 'mRlOpinion'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, and the activity tells the
        // rows apart by view id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity' and method 'onViewClicked'");
    target.mMySettingAccountSecurity = finder.castView(view, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cache_size is display-only, so it gets a field but no click listener.
    view = finder.findRequiredView(source, R.id.cache_size, "field 'mCacheSize'");
    target.mCacheSize = finder.castView(view, R.id.cache_size, "field 'mCacheSize'");
    view = finder.findRequiredView(source, R.id.my_setting_clear_cache, "field 'mMySettingClearCache' and method 'onViewClicked'");
    target.mMySettingClearCache = finder.castView(view, R.id.my_setting_clear_cache, "field 'mMySettingClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_version, "field 'mMySettingVersion'");
    target.mMySettingVersion = finder.castView(view, R.id.my_setting_version, "field 'mMySettingVersion'");
    view = finder.findRequiredView(source, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate' and method 'onViewClicked'");
    target.mMySettingVersionUpdate = finder.castView(view, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two phone-row text views are only written by the activity; the click goes to their
    // enclosing row, bound below.
    view = finder.findRequiredView(source, R.id.tv_callcenter, "field 'mTvCallcenter'");
    target.mTvCallcenter = finder.castView(view, R.id.tv_callcenter, "field 'mTvCallcenter'");
    view = finder.findRequiredView(source, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    target.mMySettingCsphone = finder.castView(view, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    view = finder.findRequiredView(source, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone' and method 'onViewClicked'");
    target.mRlMySettingCsphone = finder.castView(view, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe' and method 'onViewClicked'");
    target.mTvAboutMe = finder.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout' and method 'onViewClicked'");
    target.mBtnLoginout = finder.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_of_service_tv, "field 'mTermsOfServiceTv' and method 'onViewClicked'");
    target.mTermsOfServiceTv = finder.castView(view, R.id.terms_of_service_tv, "field 'mTermsOfServiceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_tv, "field 'mAgreementTv' and method 'onViewClicked'");
    target.mAgreementTv = finder.castView(view, R.id.agreement_tv, "field 'mAgreementTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_sysmsg is bound for its click alone and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_sysmsg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are reset; the views keep their click listeners, which still point at the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRlOpinion = null;
    target.mMySettingAccountSecurity = null;
    target.mCacheSize = null;
    target.mMySettingClearCache = null;
    target.mMySettingVersion = null;
    target.mMySettingVersionUpdate = null;
    target.mTvCallcenter = null;
    target.mMySettingCsphone = null;
    target.mRlMySettingCsphone = null;
    target.mTvAboutMe = null;
    target.mBtnLoginout = null;
    target.mTermsOfServiceTv = null;
    target.mAgreementTv = null;
  }
}
