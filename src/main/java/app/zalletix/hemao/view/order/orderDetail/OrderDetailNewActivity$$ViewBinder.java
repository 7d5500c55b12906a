/*
 * Connects the order detail activity's layout to its @Bind fields through ButterKnife. bind looks
 * up each view by resource id in the source, casts it to the field's declared type and assigns it.
 * unbind nulls all ten fields again, so the activity stops holding the views after teardown. The
 * activity calls ButterKnife.unbind in onDestroy, after releasing its section views, and that call
 * runs the unbind step here.
 */
package app.zalletix.hemao.view.order.orderDetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderInfoView;
import app.zalletix.hemao.view.order.orderDetail.moduleViews.OrderMapView;

import butterknife.ButterKnife;

public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and castView fails for
   * a view of the wrong type; the quoted field description goes into the error message. A layout
   * edit that drops or retypes one of these ids therefore breaks binding when the screen opens,
   * rather than later.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each id, so both calls in each pair must name the
    // same id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'");
    target.mainNsv = finder.castView(view, R.id.main_nsv, "field 'mainNsv'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.head_main_view, "field 'headMainView'");
    target.headMainView = finder.castView(view, R.id.head_main_view, "field 'headMainView'");
    view = finder.findRequiredView(source, R.id.map_main_view, "field 'mapMainView'");
    target.mapMainView = finder.castView(view, R.id.map_main_view, "field 'mapMainView'");
    view = finder.findRequiredView(source, R.id.express_main_view, "field 'expressMainView'");
    target.expressMainView = finder.castView(view, R.id.express_main_view, "field 'expressMainView'");
    view = finder.findRequiredView(source, R.id.custom_main_view, "field 'customMainView'");
    target.customMainView = finder.castView(view, R.id.custom_main_view, "field 'customMainView'");
    view = finder.findRequiredView(source, R.id.goods_main_view, "field 'goodsMainView'");
    target.goodsMainView = finder.castView(view, R.id.goods_main_view, "field 'goodsMainView'");
    view = finder.findRequiredView(source, R.id.info_main_view, "field 'infoMainView'");
    target.infoMainView = finder.castView(view, R.id.info_main_view, "field 'infoMainView'");
    view = finder.findRequiredView(source, R.id.action_main_view, "field 'actionMainView'");
    target.actionMainView = finder.castView(view, R.id.action_main_view, "field 'actionMainView'");
  }

  /**
   * The fields cleared here must match those assigned in bind; a field left out would keep its
   * view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mainNsv = null;
    target.mainLl = null;
    target.headMainView = null;
    target.mapMainView = null;
    target.expressMainView = null;
    target.customMainView = null;
    target.goodsMainView = null;
    target.infoMainView = null;
    target.actionMainView = null;
  }
}
