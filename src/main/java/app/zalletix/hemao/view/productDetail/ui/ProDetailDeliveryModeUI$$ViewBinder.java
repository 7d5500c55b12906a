/*
 * A ButterKnife binder for ProDetailDeliveryModeUI. bind looks up five required views and stores
 * each in the target's field. It gives the delivery list row and the quick delivery entry
 * debounced click listeners that both call the target's single onClick, which tells them apart by
 * view id. unbind nulls all five fields but leaves the listeners on the views.
 */
package app.zalletix.hemao.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailDeliveryModeUI$$ViewBinder<T extends app.zalletix.hemao.view.productDetail.ui.ProDetailDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    target.deliveryModeContentTv = finder.castView(view, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    // This view is both a field and a click target, so one lookup feeds the cast and the listener.
    view = finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl' and method 'onClick'");
    target.deliveryModeLl = finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    target.quickDeliveryTitleTv = finder.castView(view, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    target.quickDeliverySubtitleTv = finder.castView(view, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    // As with the list row, this entry is stored and made clickable from the same lookup.
    view = finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl' and method 'onClick'");
    target.quickDeliveryEntryRl = finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryTitleTv = null;
    target.quickDeliverySubtitleTv = null;
    target.quickDeliveryEntryRl = null;
  }
}
