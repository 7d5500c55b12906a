/*
 * Binds the views of ServiceSubscribeActivity for ButterKnife. bind looks up each layout id in the
 * source view, casts it to the declared field type and stores it on the target, then attaches the
 * subscribe button's click to the activity's onViewClicked. unbind clears the stored references,
 * and the activity reaches it through ButterKnife.unbind in onDestroy.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound restricts this binder to ServiceSubscribeActivity and its subclasses, so every
 * assignment below writes a field that the activity declares.
 */
public class ServiceSubscribeActivity$$ViewBinder<T extends ServiceSubscribeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings label the view in the error that findRequiredView raises when an id is
   * missing from the inflated layout. castView reports a field of the wrong type with the same
   * label, so a layout mismatch fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.explain_tv, "field 'explainTv'");
    target.explainTv = finder.castView(view, R.id.explain_tv, "field 'explainTv'");
    view = finder.findRequiredView(source, R.id.sku_view, "field 'skuView'");
    target.skuView = finder.castView(view, R.id.sku_view, "field 'skuView'");
    view = finder.findRequiredView(source, R.id.num_view, "field 'numView'");
    target.numView = finder.castView(view, R.id.num_view, "field 'numView'");
    view = finder.findRequiredView(source, R.id.validity_time_tv, "field 'validityTimeTv'");
    target.validityTimeTv = finder.castView(view, R.id.validity_time_tv, "field 'validityTimeTv'");
    view = finder.findRequiredView(source, R.id.service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    target.freeSubscribeLlyt = finder.castView(view, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.server_view, "field 'serverView'");
    target.serverView = finder.castView(view, R.id.server_view, "field 'serverView'");
    view = finder.findRequiredView(source, R.id.total_money_tv, "field 'totalMoneyTv'");
    target.totalMoneyTv = finder.castView(view, R.id.total_money_tv, "field 'totalMoneyTv'");
    // The subscribe button is looked up only so the listener can be attached. No field keeps it,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.subscribe_tv, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive before the main thread runs again after the
    // first click, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every field reference set in bind, so the target no longer holds its views after
   * destruction. The click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.picIv = null;
    target.titleTv = null;
    target.explainTv = null;
    target.skuView = null;
    target.numView = null;
    target.validityTimeTv = null;
    target.serviceTimeTv = null;
    target.freeSubscribeLlyt = null;
    target.timeView = null;
    target.serverView = null;
    target.totalMoneyTv = null;
  }
}
