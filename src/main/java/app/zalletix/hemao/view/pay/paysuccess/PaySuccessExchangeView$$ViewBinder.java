/*
 * Connects the exchange-success layout to a PaySuccessExchangeView. It stores the tip text view in
 * mTipsTv and routes both buttons to onViewClicked through debounced listeners, and unbind clears
 * only that one field.
 */
package app.zalletix.hemao.view.pay.paysuccess;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessExchangeView$$ViewBinder<T extends PaySuccessExchangeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'mTipsTv'");
    target.mTipsTv = finder.castView(view, R.id.tips_tv, "field 'mTipsTv'");
    view = finder.findRequiredView(source, R.id.btn_OrderDetail, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ShowOtherProduct, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTipsTv = null;
  }
}
