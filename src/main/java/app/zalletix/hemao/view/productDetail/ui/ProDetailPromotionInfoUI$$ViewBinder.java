/*
 * Finds the four required views of the promotion layout by id and stores them in the
 * ProDetailPromotionInfoUI fields. It then makes the main label row forward debounced taps to
 * onClick(View). That row is looked up only to get its listener, so unbind clears just the four
 * fields.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailPromotionInfoUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailPromotionInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_info_tv, "field 'proInfoTv'");
    target.proInfoTv = finder.castView(view, R.id.pro_info_tv, "field 'proInfoTv'");
    view = finder.findRequiredView(source, R.id.pro_info_iv, "field 'proInfoIv'");
    target.proInfoIv = finder.castView(view, R.id.pro_info_iv, "field 'proInfoIv'");
    view = finder.findRequiredView(source, R.id.rcv_promotion, "field 'rcvPromotion'");
    target.rcvPromotion = finder.castView(view, R.id.rcv_promotion, "field 'rcvPromotion'");
    view = finder.findRequiredView(source, R.id.fl_promotion_label, "field 'flPromotionLabel'");
    target.flPromotionLabel = finder.castView(view, R.id.fl_promotion_label, "field 'flPromotionLabel'");
    // A missing id fails the bind with this description, which names the method that needed the
    // view.
    view = finder.findRequiredView(source, R.id.promotion_label_main_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.proInfoTv = null;
    target.proInfoIv = null;
    target.rcvPromotion = null;
    target.flPromotionLabel = null;
  }
}
