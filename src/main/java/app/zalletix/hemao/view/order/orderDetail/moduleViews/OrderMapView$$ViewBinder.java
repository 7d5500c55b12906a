/*
 * Connects an OrderMapView to its inflated layout. bind finds the info text and the phone icon by
 * id, stores them in the view's fields and sends taps on the phone icon to onViewClicked. unbind
 * clears both fields so the view no longer holds them.
 */
package app.zalletix.hemao.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderMapView$$ViewBinder<T extends OrderMapView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.phone_iv, "field 'phoneIv' and method 'onViewClicked'");
    target.phoneIv = finder.castView(view, R.id.phone_iv, "field 'phoneIv'");
    // Taps go through a debouncing listener, so quick repeated taps reach onViewClicked once
    // instead of opening several call dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.infoTv = null;
    target.phoneIv = null;
  }
}
