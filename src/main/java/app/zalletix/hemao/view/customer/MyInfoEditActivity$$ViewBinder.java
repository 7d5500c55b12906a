/*
 * Connects MyInfoEditActivity's view fields to its layout and detaches them again. bind takes each
 * field in turn, looks its id up in source through the finder and casts the found view to the
 * field's type before assigning it; unbind sets the same fields back to null. The quoted field
 * names serve only to label errors.
 */
package app.zalletix.hemao.view.customer;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class MyInfoEditActivity$$ViewBinder<T extends app.zalletix.hemao.view.customer.MyInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id absent from source makes ButterKnife throw
   * instead of leaving a field null, and castView likewise fails when the found view's class does
   * not match the field's declared type. The layout must therefore be inflated before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.iv_name, "field 'mIvName'");
    target.mIvName = finder.castView(view, R.id.iv_name, "field 'mIvName'");
    view = finder.findRequiredView(source, R.id.ll_name_edit, "field 'mLlNameEdit'");
    target.mLlNameEdit = finder.castView(view, R.id.ll_name_edit, "field 'mLlNameEdit'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_real_birth, "field 'mTvRealBirth'");
    target.mTvRealBirth = finder.castView(view, R.id.tv_real_birth, "field 'mTvRealBirth'");
    view = finder.findRequiredView(source, R.id.rtlt_birth, "field 'mRtltBirth'");
    target.mRtltBirth = finder.castView(view, R.id.rtlt_birth, "field 'mRtltBirth'");
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth'");
    target.mLlBirth = finder.castView(view, R.id.ll_birth, "field 'mLlBirth'");
    view = finder.findRequiredView(source, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    target.mIvMaleChoose = finder.castView(view, R.id.iv_male_choose, "field 'mIvMaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_male, "field 'mRtltMale'");
    target.mRtltMale = finder.castView(view, R.id.rtlt_male, "field 'mRtltMale'");
    view = finder.findRequiredView(source, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    target.mIvFemaleChoose = finder.castView(view, R.id.iv_female_choose, "field 'mIvFemaleChoose'");
    view = finder.findRequiredView(source, R.id.rtlt_female, "field 'mRtltFemale'");
    target.mRtltFemale = finder.castView(view, R.id.rtlt_female, "field 'mRtltFemale'");
    view = finder.findRequiredView(source, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    target.mLlSexEdit = finder.castView(view, R.id.ll_sex_edit, "field 'mLlSexEdit'");
    // The toolbar title and right-hand text are found in the same source as the form views, so
    // they must sit in the same view hierarchy as the content layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
  }

  /**
   * Clears the fifteen fields set by bind, one for one, so the activity keeps no view references
   * after unbinding; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEtName = null;
    target.mIvName = null;
    target.mLlNameEdit = null;
    target.mTvBirth = null;
    target.mTvRealBirth = null;
    target.mRtltBirth = null;
    target.mLlBirth = null;
    target.mIvMaleChoose = null;
    target.mRtltMale = null;
    target.mIvFemaleChoose = null;
    target.mRtltFemale = null;
    target.mLlSexEdit = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTv = null;
  }
}
