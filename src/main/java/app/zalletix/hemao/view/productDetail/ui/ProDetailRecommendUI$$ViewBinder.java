/*
 * Finds the required recommendation RecyclerView by id, stores it in the ProDetailRecommendUI
 * field, and clears that field again on unbind.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ProDetailRecommendUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailRecommendUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_recommend, "field 'rcvRecommend'");
    target.rcvRecommend = finder.castView(view, R.id.rcv_recommend, "field 'rcvRecommend'");
  }

  @Override public void unbind(T target) {
    target.rcvRecommend = null;
  }
}
