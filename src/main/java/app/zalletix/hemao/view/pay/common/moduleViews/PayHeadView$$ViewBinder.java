/*
 * Fills PayHeadView's amount and countdown text view fields from its inflated layout on bind, and
 * nulls both on unbind so the views are no longer referenced.
 */
package app.zalletix.hemao.view.pay.common.moduleViews;

import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class PayHeadView$$ViewBinder<T extends PayHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes the lookup fail with the quoted field name.
    target.mAmountTv = finder.castView(finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'"), R.id.amount_tv, "field 'mAmountTv'");
    target.mPayCountdownTv = finder.castView(finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'mPayCountdownTv'"), R.id.pay_countdown_tv, "field 'mPayCountdownTv'");
  }

  @Override
  public void unbind(T target) {
    target.mAmountTv = null;
    target.mPayCountdownTv = null;
  }
}
