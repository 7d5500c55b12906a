/*
 * Binds NewSubbranchInfoActivity's six @Bind fields by id and wires the map and call views to
 * onViewClicked through one shared listener. Every lookup is required, so a layout missing one of
 * these ids fails at bind time, naming the quoted field or method. unbind clears the fields only;
 * the click listeners stay on the views.
 */
package app.zalletix.hemao.view.found;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the store's views and routes the map and call buttons to onViewClicked.
 */
public class NewSubbranchInfoActivity$$ViewBinder<T extends NewSubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.imageIv = finder.castView(finder.findRequiredView(source, R.id.subbranch_info_image_iv, "field 'imageIv'"), R.id.subbranch_info_image_iv, "field 'imageIv'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.subbranch_info_name_tv, "field 'nameTv'"), R.id.subbranch_info_name_tv, "field 'nameTv'");
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.subbranch_info_address_tv, "field 'addressTv'"), R.id.subbranch_info_address_tv, "field 'addressTv'");
    target.distanceTv = finder.castView(finder.findRequiredView(source, R.id.subbranch_info_distance_tv, "field 'distanceTv'"), R.id.subbranch_info_distance_tv, "field 'distanceTv'");
    target.phoneTv = finder.castView(finder.findRequiredView(source, R.id.subbranch_info_phone_tv, "field 'phoneTv'"), R.id.subbranch_info_phone_tv, "field 'phoneTv'");
    // One debouncing listener serves both views. ButterKnife's DebouncingOnClickListener ignores
    // any click that comes before it re-enables itself on the next main-thread pass, so a double
    // tap opens only one screen or dialog.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    ((View) finder.findRequiredView(source, R.id.subbranch_info_map_tv, "method 'onViewClicked'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.subbranch_info_call_tv, "method 'onViewClicked'")).setOnClickListener(click);
  }

  /**
   * Clears the fields so the unbound activity no longer holds its views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imageIv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.phoneTv = null;
  }
}
