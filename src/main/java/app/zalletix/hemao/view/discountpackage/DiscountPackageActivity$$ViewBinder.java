/*
 * Connects each view field of DiscountPackageActivity to its view in the layout, and releases
 * those views again. bind looks up every id through the ButterKnife Finder on the given source,
 * then castView converts the result to the field's declared type. findRequiredView raises an error
 * that quotes the field description when an id is absent, so a bind that completes leaves none of
 * these fields null. unbind sets the same thirteen fields back to null, so the activity stops
 * holding views of a layout that has gone away.
 */
package app.zalletix.hemao.view.discountpackage;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class DiscountPackageActivity$$ViewBinder<T extends app.zalletix.hemao.view.discountpackage.DiscountPackageActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted text such as "field 'mToolbar'" only labels the field in the error raised when a
   * view is missing or has the wrong type. The id is passed twice, once for the lookup and once
   * for the cast error message. Each field name here must match a field in the activity.
   */
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'")
        , R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarRightIv = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv'")
        , R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'")
        , R.id.toolbar, "field 'mToolbar'");
    target.mEmptyViewTextTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'")
        , R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
    target.mDiscountPackageEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'")
        , R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
    target.mTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'")
        , R.id.tab_layout, "field 'mTabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'")
        , R.id.view_pager, "field 'mViewPager'");
    target.mTotalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'")
        , R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mSaveAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'")
        , R.id.save_amount_tv, "field 'mSaveAmountTv'");
    target.mGoodsNumEet = finder.castView((View) finder.findRequiredView(source, R.id.goods_num_eet, "field 'mGoodsNumEet'")
        , R.id.goods_num_eet, "field 'mGoodsNumEet'");
    target.mBuyBtn = finder.castView((View) finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'")
        , R.id.buy_btn, "field 'mBuyBtn'");
    target.mContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'")
        , R.id.content_layout, "field 'mContentLayout'");
    target.mDiscountBottomLl = finder.castView((View) finder.findRequiredView(source, R.id.discount_bottom_ll, "field 'mDiscountBottomLl'")
        , R.id.discount_bottom_ll, "field 'mDiscountBottomLl'");
  }

  /**
   * Must stay in step with bind: a field added there needs a matching null here, or the activity
   * keeps a reference to that view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.mEmptyViewTextTv = null;
    target.mDiscountPackageEmptyView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTotalAmountTv = null;
    target.mSaveAmountTv = null;
    target.mGoodsNumEet = null;
    target.mBuyBtn = null;
    target.mContentLayout = null;
    target.mDiscountBottomLl = null;
  }
}
