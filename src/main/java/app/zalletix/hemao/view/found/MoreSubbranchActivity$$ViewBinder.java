/*
 * Binds MoreSubbranchActivity's three @Bind fields by view id for ButterKnife and clears them
 * again on unbind. The quoted field names go into the error that findRequiredView raises when the
 * layout lacks one of the ids.
 */
package app.zalletix.hemao.view.found;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the toolbar, the search box and the store list.
 */
public class MoreSubbranchActivity$$ViewBinder<T extends MoreSubbranchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.searchEt = finder.castView((View) finder.findRequiredView(source, R.id.more_subbranch_search_et, "field 'searchEt'"), R.id.more_subbranch_search_et, "field 'searchEt'");
    target.subbranchRv = finder.castView((View) finder.findRequiredView(source, R.id.more_subbranch_rv, "field 'subbranchRv'"), R.id.more_subbranch_rv, "field 'subbranchRv'");
  }

  /**
   * Sets the fields back to null so the activity no longer holds its views; they must not be used
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.searchEt = null;
    target.subbranchRv = null;
  }
}
