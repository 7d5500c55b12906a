/*
 * ButterKnife view binder for ProDetailPriceUI. bind finds the member price, original price and
 * sale count text views by id in source and assigns them to the target, and unbind resets them to
 * null.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailPriceUI's layout.
 */
public class ProDetailPriceUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailPriceUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id; castView then types
    // the view for the field.
    view = finder.findRequiredView(source, R.id.pro_detail_member_price_tv, "field 'memberPriceTv'");
    target.memberPriceTv = finder.castView(view, R.id.pro_detail_member_price_tv, "field 'memberPriceTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.pro_detail_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_sale_num_tv, "field 'saleNumTv'");
    target.saleNumTv = finder.castView(view, R.id.pro_detail_sale_num_tv, "field 'saleNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.memberPriceTv = null;
    target.priceTv = null;
    target.saleNumTv = null;
  }
}
