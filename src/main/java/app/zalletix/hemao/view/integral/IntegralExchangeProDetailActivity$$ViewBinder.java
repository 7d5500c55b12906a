/*
 * Binds the sixteen view fields of IntegralExchangeProDetailActivity to the views with the
 * matching ids in a given source, and clears them again. bind looks up each id, casts the view to
 * the field's type and stores it on the target. unbind sets the same sixteen fields back to null,
 * so a maintainer who adds or removes a field must change both methods together.
 */
package app.zalletix.hemao.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binder for the activity's view fields; T may be the activity or a subclass of it, since every
 * field is reached through the target.
 */
public class IntegralExchangeProDetailActivity$$ViewBinder<T extends IntegralExchangeProDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails on a missing id, and castView converts
    // the found view to the field's declared type, such as ImageView, TextView, LinearLayout or
    // Toolbar.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.remain_num_tv, "field 'mRemainNumTv'");
    target.mRemainNumTv = finder.castView(view, R.id.remain_num_tv, "field 'mRemainNumTv'");
    view = finder.findRequiredView(source, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
    target.mExchangeIntegralNumTv = finder.castView(view, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
    view = finder.findRequiredView(source, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
    target.mUseLimitTimeTv = finder.castView(view, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
    view = finder.findRequiredView(source, R.id.use_rang_tv, "field 'mUseRangTv'");
    target.mUseRangTv = finder.castView(view, R.id.use_rang_tv, "field 'mUseRangTv'");
    view = finder.findRequiredView(source, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
    target.mUseLimitRangTv = finder.castView(view, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv'");
    target.mExchangeTv = finder.castView(view, R.id.exchange_tv, "field 'mExchangeTv'");
    view = finder.findRequiredView(source, R.id.use_condition_tv, "field 'mUseConditionTv'");
    target.mUseConditionTv = finder.castView(view, R.id.use_condition_tv, "field 'mUseConditionTv'");
    view = finder.findRequiredView(source, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
    target.mDeliveryConditionLl = finder.castView(view, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
    view = finder.findRequiredView(source, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
    target.mUseLimitRangLl = finder.castView(view, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
    view = finder.findRequiredView(source, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
    target.mDeliveryConditionTv = finder.castView(view, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
    view = finder.findRequiredView(source, R.id.use_condition_ll, "field 'mUseConditionLl'");
    target.mUseConditionLl = finder.castView(view, R.id.use_condition_ll, "field 'mUseConditionLl'");
    view = finder.findRequiredView(source, R.id.apply_shop_tv, "field 'mApplyShopTv'");
    target.mApplyShopTv = finder.castView(view, R.id.apply_shop_tv, "field 'mApplyShopTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // This field has no m prefix, unlike the others, and its description string keeps that name.
    view = finder.findRequiredView(source, R.id.exchange_integral_limit_num, "field 'exchangeIntegralLimitNum'");
    target.exchangeIntegralLimitNum = finder.castView(view, R.id.exchange_integral_limit_num, "field 'exchangeIntegralLimitNum'");
  }

  @Override
  public void unbind(T target) {
    target.mPicIv = null;
    target.mTitleTv = null;
    target.mRemainNumTv = null;
    target.mExchangeIntegralNumTv = null;
    target.mUseLimitTimeTv = null;
    target.mUseRangTv = null;
    target.mUseLimitRangTv = null;
    target.mExchangeTv = null;
    target.mUseConditionTv = null;
    target.mDeliveryConditionLl = null;
    target.mUseLimitRangLl = null;
    target.mDeliveryConditionTv = null;
    target.mUseConditionLl = null;
    target.mApplyShopTv = null;
    target.mToolbar = null;
    target.exchangeIntegralLimitNum = null;
  }
}
