/*
 * Binds the four views that CardContentListActivity uses (the toolbar title, the toolbar, the list
 * and the refresh layout) by looking each id up in the given source and casting it to the field's
 * type. Every lookup carries the field name, so a failed lookup can name it. unbind clears all
 * four fields to null, and the activity must not touch them again until they are bound once more.
 */
package app.zalletix.hemao.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardContentListActivity$$ViewBinder<T extends CardContentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mRecy = finder.castView((View) finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'"), R.id.main_ex, "field 'mRecy'");
    target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.toolbar = null;
    target.mRecy = null;
    target.mainLayout = null;
  }
}
