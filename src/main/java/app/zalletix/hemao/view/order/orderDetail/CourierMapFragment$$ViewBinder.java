/*
 * Butter Knife binder for CourierMapFragment: bind assigns the map view and the refresh icon, both
 * required, and sends clicks on the refresh icon to onViewClicked. unbind nulls both fields, so
 * fragment code must not touch them after unbinding.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

public class CourierMapFragment$$ViewBinder<T extends CourierMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.refresh_iv, "field 'mRefreshIv' and method 'onViewClicked'");
    target.mRefreshIv = finder.castView(view, R.id.refresh_iv, "field 'mRefreshIv'");
    // The debouncing listener filters repeated clicks, so rapid taps on refresh call onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mRefreshIv = null;
  }
}
