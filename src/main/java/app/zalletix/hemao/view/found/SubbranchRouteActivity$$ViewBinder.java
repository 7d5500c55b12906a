/*
 * Binds SubbranchRouteActivity's toolbar, map view and route text fields by id for ButterKnife and
 * clears them on unbind. A missing id fails at bind time with the quoted field name.
 */
package app.zalletix.hemao.view.found;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

/**
 * Binds the toolbar, the map and the route text.
 */
public class SubbranchRouteActivity$$ViewBinder<T extends SubbranchRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's MapView type, so a different view class under that id fails at
    // bind time.
    target.mapView = finder.castView((View) finder.findRequiredView(source, R.id.route_map_view, "field 'mapView'"), R.id.route_map_view, "field 'mapView'");
    target.routeInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.route_info_tv, "field 'routeInfoTv'"), R.id.route_info_tv, "field 'routeInfoTv'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mapView = null;
    target.routeInfoTv = null;
  }
}
