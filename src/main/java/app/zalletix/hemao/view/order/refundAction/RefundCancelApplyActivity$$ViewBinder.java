/*
 * Connects the refund cancel and apply screen's annotated fields to views found in the source, and
 * routes clicks on the reason row and the apply button to the activity's onViewClicked. bind must
 * run before the activity reads any of these fields. unbind sets every field back to null, so the
 * activity no longer holds the views.
 */
package app.zalletix.hemao.view.order.refundAction;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCancelApplyActivity$$ViewBinder<T extends RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, so the
    // layout and the field declarations must stay in step.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refund_cause_tv, "field 'refundCauseTv'");
    target.refundCauseTv = finder.castView(view, R.id.refund_cause_tv, "field 'refundCauseTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.refund_cause_ll, "field 'refundCauseLl' and method 'onViewClicked'");
    target.refundCauseLl = finder.castView(view, R.id.refund_cause_ll, "field 'refundCauseLl'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // posted, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_remark_et, "field 'refundRemarkEt'");
    target.refundRemarkEt = finder.castView(view, R.id.refund_remark_et, "field 'refundRemarkEt'");
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.refundCauseTv = null;
    target.arrowIv = null;
    target.refundCauseLl = null;
    target.refundRemarkEt = null;
    target.applyBtn = null;
  }
}
