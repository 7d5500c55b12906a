/*
 * Connects ServiceSubscribeServerView to its inflated layout. bind stores the required person list
 * in the view's field and wires the person title row so that a debounced click calls
 * onViewClicked.
 */
package app.zalletix.hemao.view.storeService.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeServerView$$ViewBinder<T extends ServiceSubscribeServerView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.person_rv, "field 'personRv'");
    target.personRv = finder.castView(view, R.id.person_rv, "field 'personRv'");
    view = finder.findRequiredView(source, R.id.person_title_llyt, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the list field is cleared here, and the click listener set in bind stays on the title
    // row.
    target.personRv = null;
  }
}
