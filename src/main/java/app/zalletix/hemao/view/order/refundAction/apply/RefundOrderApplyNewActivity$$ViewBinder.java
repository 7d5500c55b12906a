/*
 * Connects the refund apply screen's fields to its layout. bind looks up each required view by id,
 * casts it into the matching field of the target and wires the apply button to the target's
 * onViewClicked. unbind sets the same nine fields back to null, so the fields must not be used
 * before bind or after unbind.
 */
package app.zalletix.hemao.view.order.refundAction.apply;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderApplyNewActivity$$ViewBinder<T extends RefundOrderApplyNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.method_view, "field 'methodView'");
    target.methodView = finder.castView(view, R.id.method_view, "field 'methodView'");
    view = finder.findRequiredView(source, R.id.remark_view, "field 'remarkView'");
    target.remarkView = finder.castView(view, R.id.remark_view, "field 'remarkView'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.point_view, "field 'pointView'");
    target.pointView = finder.castView(view, R.id.point_view, "field 'pointView'");
    view = finder.findRequiredView(source, R.id.integral_view, "field 'integralView'");
    target.integralView = finder.castView(view, R.id.integral_view, "field 'integralView'");
    view = finder.findRequiredView(source, R.id.tv_apply_btn, "field 'tvApplyBtn' and method 'onViewClicked'");
    target.tvApplyBtn = finder.castView(view, R.id.tv_apply_btn, "field 'tvApplyBtn'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled. This runs in addition to the target's own click filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the button view.
    target.toolbar = null;
    target.headView = null;
    target.methodView = null;
    target.remarkView = null;
    target.couponView = null;
    target.pointView = null;
    target.integralView = null;
    target.tvApplyBtn = null;
    target.toolbarTitle = null;
  }
}
