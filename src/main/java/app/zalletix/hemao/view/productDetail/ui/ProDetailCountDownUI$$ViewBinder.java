/*
 * ButterKnife view binder for ProDetailCountDownUI. bind fetches the count-down text view by id
 * and assigns it to the target's field, and unbind sets it back to null.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the views of ProDetailCountDownUI's layout.
 */
public class ProDetailCountDownUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailCountDownUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView throws and names the countDownTv field.
    view = finder.findRequiredView(source, R.id.pro_detail_count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.pro_detail_count_down_tv, "field 'countDownTv'");
  }

  @Override
  public void unbind(T target) {
    target.countDownTv = null;
  }
}
