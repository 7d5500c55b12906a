/*
 * Copies the countdown and amount text views out of a PayFailureView's inflated layout into its
 * fields on bind, and sets both fields back to null on unbind.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class PayFailureView$$ViewBinder<T extends PayFailureView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field name when the id is absent from the layout.
    target.mPayCountdownTv = finder.castView(finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
    target.mAmountTv = finder.castView(finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
  }

  @Override
  public void unbind(T target) {
    target.mPayCountdownTv = null;
    target.mAmountTv = null;
  }
}
