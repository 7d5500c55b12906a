/*
 * Looks up the recycler view and refresh layout of OrdersOnlineChildFragment in the source view
 * and casts them into its bound fields. If either view is missing, it fails with the field name in
 * the error. Both fields are cleared on unbind, so the fragment holds no views after its view is
 * gone.
 */
package app.zalletix.hemao.view.order.orderList;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class OrdersOnlineChildFragment$$ViewBinder<T extends OrdersOnlineChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
