/*
 * ButterKnife view binder for ProDetailShopInfoUI. bind finds the shop name and hotline text views
 * by id in source and assigns them to the target, and unbind nulls both fields.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailShopInfoUI's layout.
 */
public class ProDetailShopInfoUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailShopInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.pro_detail_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.pro_detail_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_shop_mobile_tv, "field 'shopMobileTv'");
    target.shopMobileTv = finder.castView(view, R.id.pro_detail_shop_mobile_tv, "field 'shopMobileTv'");
  }

  @Override
  public void unbind(T target) {
    target.shopNameTv = null;
    target.shopMobileTv = null;
  }
}
