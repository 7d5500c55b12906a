/*
 * ButterKnife view binder for ProDetailServiceTipInfoUI. bind fetches the tips text view by id in
 * source and stores it on the target, and unbind sets the field back to null.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailServiceTipInfoUI's layout.
 */
public class ProDetailServiceTipInfoUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailServiceTipInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when this id is missing.
    view = finder.findRequiredView(source, R.id.pro_detail_service_tips_tv, "field 'serviceTipsTv'");
    target.serviceTipsTv = finder.castView(view, R.id.pro_detail_service_tips_tv, "field 'serviceTipsTv'");
  }

  @Override
  public void unbind(T target) {
    target.serviceTipsTv = null;
  }
}
