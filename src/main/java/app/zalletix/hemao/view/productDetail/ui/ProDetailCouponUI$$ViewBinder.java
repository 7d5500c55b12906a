/*
 * A ButterKnife binder for ProDetailCouponUI. bind looks up the coupon flow layout and stores it
 * in the target's field. It then gives the get-coupon row a debounced click listener that forwards
 * to the target's onClick. unbind clears only the field.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;
import app.zalletix.hemao.view.productList.FlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailCouponUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailCouponUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_coupon, "field 'flCoupon'");
    target.flCoupon = finder.castView(view, R.id.fl_coupon, "field 'flCoupon'");
    // A required lookup, so a layout without this id fails during bind.
    view = finder.findRequiredView(source, R.id.get_pro_coupon_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flCoupon = null;
  }
}
