/*
 * ButterKnife binder for ItemPromotionDialogGiftView that fills its four annotated fields from the
 * inflated layout and clears them on unbind.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogGiftView$$ViewBinder<T extends ItemPromotionDialogGiftView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the inflated layout, otherwise findRequiredView fails naming the
   * quoted field; castView then checks the view fits the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPromotionDialogLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'"), R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    target.tvPromotionTittle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionTittle'"), R.id.tv_promotion_title, "field 'tvPromotionTittle'");
    target.rcvPromotionDialogGift = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'"), R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'");
    target.tvPromotionDialogHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'"), R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'");
  }

  /**
   * Drops the view references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPromotionDialogLabel = null;
    target.tvPromotionTittle = null;
    target.rcvPromotionDialogGift = null;
    target.tvPromotionDialogHint = null;
  }
}
