/*
 * Binds the dynamic-collection fragment's list and refresh container to the views with ids
 * recycler_view and refresh_layout in the given source. Unbind clears both references again.
 */
package app.zalletix.hemao.view.customer.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicCollectionFragment$$ViewBinder<T extends DynamicCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted field name is what findRequiredView reports when the id is absent, and castView
    // then checks that the found view has the expected type.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
