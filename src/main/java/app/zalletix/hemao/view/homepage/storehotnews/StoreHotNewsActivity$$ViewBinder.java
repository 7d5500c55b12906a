/*
 * Sets the activity's toolbar and newsRv from the layout by id and clears them on unbind.
 * findRequiredView fails when either id is missing, and castView casts to the field's type, which
 * is inferred from the assignment.
 */
package app.zalletix.hemao.view.homepage.storehotnews;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the toolbar and the news list.
 */
public class StoreHotNewsActivity$$ViewBinder<T extends StoreHotNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.newsRv = finder.castView((View) finder.findRequiredView(source, R.id.store_hot_news_rv, "field 'newsRv'"), R.id.store_hot_news_rv, "field 'newsRv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind both fields are null, so the views are no longer held.
    target.toolbar = null;
    target.newsRv = null;
  }
}
