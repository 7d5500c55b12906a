/*
 * Finds the toolbar, list and refresh layout of an IntegralApplyStoreActivity by view id and
 * assigns them to its fields; unbind clears the same three fields. Each lookup is required, and
 * the quoted field name appears in the error raised when that view is absent from the layout.
 */
package app.zalletix.hemao.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralApplyStoreActivity$$ViewBinder<T extends IntegralApplyStoreActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mToolbar = (Toolbar) finder
				.castView(
						(View) finder.findRequiredView(source,
								R.id.toolbar_layout, "field 'mToolbar'"),
						R.id.toolbar_layout, "field 'mToolbar'");
		target.mRecyclerView = (RecyclerView) finder.castView(
				(View) finder.findRequiredView(source, R.id.recycler_view,
						"field 'mRecyclerView'"), R.id.recycler_view,
				"field 'mRecyclerView'");
		target.mRefreshLayout = (SmartRefreshLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.refresh_layout,
						"field 'mRefreshLayout'"), R.id.refresh_layout,
				"field 'mRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		// After unbind the target no longer holds these views; the fields stay null until bind
		// runs again.
		target.mToolbar = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}
