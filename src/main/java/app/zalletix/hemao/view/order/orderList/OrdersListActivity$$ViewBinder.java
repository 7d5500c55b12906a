/*
 * Connects the order list screen's fields to its views by resource id and sends taps on both tab
 * labels to the screen's click handler. bind finds each required view and casts it into its field.
 * unbind clears the same three fields.
 */
package app.zalletix.hemao.view.order.orderList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tab_tv, "field 'leftTabTv' and method 'onViewClicked'");
    target.leftTabTv = finder.castView(view, R.id.left_tab_tv, "field 'leftTabTv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap switches the tab only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tab_tv, "field 'rightTabTv' and method 'onViewClicked'");
    target.rightTabTv = finder.castView(view, R.id.right_tab_tv, "field 'rightTabTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets must be cleared here; a field added to bind without a matching
    // line would stay referenced after unbinding.
    target.leftTabTv = null;
    target.rightTabTv = null;
    target.toolbar = null;
  }
}
