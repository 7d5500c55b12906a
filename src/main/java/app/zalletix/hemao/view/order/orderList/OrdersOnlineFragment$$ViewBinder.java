/*
 * Looks up the tab strip and pager of OrdersOnlineFragment in the source view, failing with the
 * field name if either is missing, and nulls both fields on unbind.
 */
package app.zalletix.hemao.view.order.orderList;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class OrdersOnlineFragment$$ViewBinder<T extends OrdersOnlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'");
    target.mainVp = finder.castView(view, R.id.main_vp, "field 'mainVp'");
  }

  @Override
  public void unbind(T target) {
    target.slidingTabs = null;
    target.mainVp = null;
  }
}
