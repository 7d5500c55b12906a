/*
 * Finds a FoundFragment's list and refresh layout by view id and assigns them to its fields, and
 * unbind sets both back to null. Each lookup is required, so a layout missing either id fails
 * during bind, and the quoted field name appears in that error.
 */
package app.zalletix.hemao.view.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoundFragment$$ViewBinder<T extends FoundFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mainEx = (RecyclerView) finder.castView(
				(View) finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'"),
				R.id.main_ex, "field 'mainEx'");
		target.mSmartRefreshLayout = (SmartRefreshLayout)
				finder.castView((View) finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'mSmartRefreshLayout'"),
						R.id.fragment_found_update_customer_ll, "field 'mSmartRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mainEx = null;
		target.mSmartRefreshLayout = null;
	}
}
