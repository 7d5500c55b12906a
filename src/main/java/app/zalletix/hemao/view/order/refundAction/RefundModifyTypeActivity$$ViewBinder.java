/*
 * Wires the refund-method screen's toolbar, account view and confirm button into the activity and
 * sends confirm taps to the no-argument onViewClicked; unbind nulls all three fields.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundModifyTypeActivity$$ViewBinder<T extends app.zalletix.hemao.view.order.refundAction.RefundModifyTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_view, "field 'accountView'");
    target.accountView = finder.castView(view, R.id.account_view, "field 'accountView'");
    // The confirm button is stored so the activity can disable and re-enable it during submission,
    // and it gets a debounced click listener that ignores a second tap in quick succession.
    view = finder.findRequiredView(source, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn' and method 'onViewClicked'");
    target.confirmChangeModeBtn = finder.castView(view, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.accountView = null;
    target.confirmChangeModeBtn = null;
  }
}
