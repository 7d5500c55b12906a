/*
 * Copies the views of a DiscountPromotionActivity layout into the activity's five view fields, and
 * clears them again. bind looks up each view by its id through the Finder and casts it to the
 * field's type. unbind sets the same five fields to null, so the fields hold views only between
 * the two calls.
 */
package app.zalletix.hemao.view.promotion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountPromotionActivity$$ViewBinder<T extends DiscountPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The description string passed with each id names the
    // field being bound, for use in the Finder's messages.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvShare'");
    target.mIvShare = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    target.mRvPromotionDisplay = (RecyclerView) finder.castView(view, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    view = finder.findRequiredView(source, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
    target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, in the same order, so the target no longer refers to
    // those views.
    target.mToolbar = null;
    target.mIvShare = null;
    target.mSmartRefreshLayout = null;
    target.mRvPromotionDisplay = null;
    target.mIvScroll2Top = null;
  }
}
