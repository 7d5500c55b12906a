/*
 * Wires SubbranchMapActivity's views when the layout is inflated. It finds the map view and root
 * layout, stores them in the activity's fields, and gives six controls click listeners that all
 * call the activity's onViewClicked. The activity then tells the controls apart by view id. unbind
 * clears the two stored fields.
 */
package app.zalletix.hemao.view.found;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SubbranchMapActivity$$ViewBinder<T extends app.zalletix.hemao.view.found.SubbranchMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no such id, and the quoted description names the
    // missing field or method in the error, so a renamed layout id fails at bind time rather than
    // as a later null.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.<RelativeLayout>castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.bus_tv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a repeat click until the previous one has been handled, so
    // a quick double tap on a route button does not start two route screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.third_map_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.rootView = null;
  }
}
