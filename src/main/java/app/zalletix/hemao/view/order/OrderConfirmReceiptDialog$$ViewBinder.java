/*
 * Wires OrderConfirmReceiptDialog's four view fields to their layout ids through ButterKnife, and
 * clears them again on unbind.
 */
package app.zalletix.hemao.view.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class OrderConfirmReceiptDialog$$ViewBinder<T extends app.zalletix.hemao.view.order.OrderConfirmReceiptDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id in source with findRequiredView, which fails with the quoted
   * field description if the view is missing. The view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvOrderConfirmTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_title, "field 'tvOrderConfirmTitle'"), R.id.tv_order_confirm_title, "field 'tvOrderConfirmTitle'");
    target.tvOrderConfirmSubtittle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_confirm_subtittle, "field 'tvOrderConfirmSubtittle'"), R.id.tv_order_confirm_subtittle, "field 'tvOrderConfirmSubtittle'");
    target.btnOrderConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_order_confirm, "field 'btnOrderConfirm'"), R.id.btn_order_confirm, "field 'btnOrderConfirm'");
    target.ivOrderConfrimClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_confrim_close, "field 'ivOrderConfrimClose'"), R.id.iv_order_confrim_close, "field 'ivOrderConfrimClose'");
  }

  /**
   * Nulling the fields drops the dialog's references to the views; they must not be used after
   * this.
   */
  @Override public void unbind(T target) {
    target.tvOrderConfirmTitle = null;
    target.tvOrderConfirmSubtittle = null;
    target.btnOrderConfirm = null;
    target.ivOrderConfrimClose = null;
  }
}
