/*
 * ButterKnife view binder for ProDetailBrandInfoUI. bind looks up the logo and name views by id in
 * source and assigns them to the target's package-visible fields, and unbind clears those fields.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailBrandInfoUI's layout.
 */
public class ProDetailBrandInfoUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailBrandInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.pro_detail_brand_logo_iv, "field 'brandLogoIv'");
    target.brandLogoIv = finder.castView(view, R.id.pro_detail_brand_logo_iv, "field 'brandLogoIv'");
    view = finder.findRequiredView(source, R.id.pro_detail_brand_name_tv, "field 'brandNameTv'");
    target.brandNameTv = finder.castView(view, R.id.pro_detail_brand_name_tv, "field 'brandNameTv'");
  }

  @Override
  public void unbind(T target) {
    target.brandLogoIv = null;
    target.brandNameTv = null;
  }
}
