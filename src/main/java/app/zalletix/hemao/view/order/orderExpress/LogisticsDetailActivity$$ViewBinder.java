/*
 * Binds the toolbar of LogisticsDetailActivity by id into its field, failing if the layout has no
 * such view, and clears that field on unbind.
 */
package app.zalletix.hemao.view.order.orderExpress;

import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
