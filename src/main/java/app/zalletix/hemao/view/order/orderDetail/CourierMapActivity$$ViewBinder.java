/*
 * Butter Knife binder for CourierMapActivity: bind finds the required toolbar view in the source
 * and assigns it to mToolbar, failing if that id is absent, and unbind clears the field again.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class CourierMapActivity$$ViewBinder<T extends CourierMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
