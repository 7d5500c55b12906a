/*
 * Binds the address RecyclerView field and routes clicks on the add-address button to the target's
 * onViewClick.
 */
package app.zalletix.hemao.view.bargain.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExpressDeliveryView$$ViewBinder<T extends ExpressDeliveryView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_address, "field 'rcyAddress'");
    target.rcyAddress = finder.castView(view, R.id.rcy_address, "field 'rcyAddress'");
    view = finder.findRequiredView(source, R.id.btn_address_add, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the list field is cleared. The click listener stays on the button.
    target.rcyAddress = null;
  }
}
