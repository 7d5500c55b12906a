/*
 * Connects the store-list dialog's RecyclerView and refresh layout to their fields and sends
 * clicks on the close icon to onViewClick through a debouncing listener. unbind clears the two
 * fields again.
 */
package app.zalletix.hemao.view.bargain.product;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Auto-generated file. Do not modify!
 */
public class BarginStoreListDialog$$ViewBinder<T extends app.zalletix.hemao.view.bargain.product.BarginStoreListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
    target.rcyStore = finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
    view = finder.findRequiredView(source, R.id.srl_store, "field 'srlStore'");
    target.srlStore = finder.castView(view, R.id.srl_store, "field 'srlStore'");
    // The close icon is bound only to the method and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_address_close, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcyStore = null;
    target.srlStore = null;
  }
}
