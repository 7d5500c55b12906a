/*
 * Looks up the fragment's list and refresh layout by id in the given source and stores them in its
 * two fields.
 */
package app.zalletix.hemao.view.order.orderList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrdersOfflineFragment$$ViewBinder<T extends OrdersOfflineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any use of these fields before the next bind meets null.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
