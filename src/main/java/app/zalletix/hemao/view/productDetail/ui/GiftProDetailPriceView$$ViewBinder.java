/*
 * ButterKnife binder for GiftProDetailPriceView: bind looks up each annotated view by id in the
 * source and assigns it to the matching package-private field of the target, and unbind clears
 * those fields again.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class GiftProDetailPriceView$$ViewBinder<T extends GiftProDetailPriceView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so each of
   * these ids must exist in the layout the price view inflates; castView then checks the view
   * against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvMemberPriceLow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_price_low, "field 'tvMemberPriceLow'"), R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
    target.tvMemberPriceHigh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'"), R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
    target.tvSaleNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'"), R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvMarketPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'"), R.id.tv_market_price, "field 'tvMarketPrice'");
    target.llOrigionalPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_origional_price, "field 'llOrigionalPrice'"), R.id.ll_origional_price, "field 'llOrigionalPrice'");
    target.tvConscribeHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_conscribe_hint, "field 'tvConscribeHint'"), R.id.tv_conscribe_hint, "field 'tvConscribeHint'");
  }

  /**
   * Nulling the fields drops the view references; the target must not touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.tvMemberPriceLow = null;
    target.tvMemberPriceHigh = null;
    target.tvSaleNum = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.llOrigionalPrice = null;
    target.tvConscribeHint = null;
  }
}
