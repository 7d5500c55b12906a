/*
 * Wires the address dialog's views by resource id. bind looks up and casts the region selector,
 * the title text and the back button, and sends back-button clicks to viewClick; unbind nulls the
 * same three fields so the dialog stops holding them.
 */
package app.zalletix.hemao.view.productDetail.widget;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddressDialog$$ViewBinder<T extends AddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address, "field 'addressSelector'");
    target.addressSelector = finder.castView(view, R.id.address, "field 'addressSelector'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'viewClick'");
    target.ibt_back = finder.castView(view, R.id.ibt_back, "field 'ibt_back'");
    // The debouncing listener drops clicks that arrive in quick succession, so one burst of taps
    // calls viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.addressSelector = null;
    target.tv_title = null;
    target.ibt_back = null;
  }
}
