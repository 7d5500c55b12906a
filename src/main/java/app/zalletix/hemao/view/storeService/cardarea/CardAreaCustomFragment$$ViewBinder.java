/*
 * Looks up the list and refresh-layout views that a CardAreaCustomFragment needs by id in the
 * given source and casts each one to its field's type. Each lookup passes the field's name, so a
 * failed lookup can report which field it was for.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaCustomFragment$$ViewBinder<T extends CardAreaCustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mRecy = finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
    target.main = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'main'"), R.id.main_layout, "field 'main'");
  }

  /**
   * Sets both fields back to null, so the fragment no longer refers to the views until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.mRecy = null;
    target.main = null;
  }
}
