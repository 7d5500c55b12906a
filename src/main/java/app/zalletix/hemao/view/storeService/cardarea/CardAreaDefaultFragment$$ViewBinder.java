/*
 * Finds the list and refresh-layout views of a CardAreaDefaultFragment by id in the given source,
 * casts each to its field's type and stores it. unbind sets both fields back to null, so the
 * fragment stops referring to those views.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaDefaultFragment$$ViewBinder<T extends CardAreaDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mRecy = finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
    target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecy = null;
    target.mainLayout = null;
  }
}
