/*
 * ButterKnife binder for ItemPromotionDialogView: bind assigns its five annotated views, including
 * the more-arrow image, and unbind clears them.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogView$$ViewBinder<T extends ItemPromotionDialogView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing, and castView
   * checks the type, so the layout must hold a TextView for each text id and an ImageView for
   * iv_more.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPromotionDialogLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'"), R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    target.tvPromotionDialogTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'"), R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'");
    target.tvPromotionDialogContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'"), R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'");
    target.tvPromotionDialogRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'"), R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'");
    target.ivMore = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
  }

  /**
   * After this the target's view fields are null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvPromotionDialogLabel = null;
    target.tvPromotionDialogTitle = null;
    target.tvPromotionDialogContent = null;
    target.tvPromotionDialogRemark = null;
    target.ivMore = null;
  }
}
