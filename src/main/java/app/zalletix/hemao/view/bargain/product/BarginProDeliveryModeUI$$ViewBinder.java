/*
 * Looks up the three views of a BarginProDeliveryModeUI by id and assigns them to its fields. bind
 * fails if any of them is missing or of another type. None of them gets a click listener, and
 * unbind nulls the same three fields.
 */
package app.zalletix.hemao.view.bargain.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;

import butterknife.ButterKnife;

public class BarginProDeliveryModeUI$$ViewBinder<T extends BarginProDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.deliveryModeContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'"), R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
        target.deliveryModeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl'"), R.id.delivery_mode_ll, "field 'deliveryModeLl'");
        target.quickDeliveryEntryRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'"), R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    }

    /**
     * The views stay in the hierarchy; only the target's references to them are cleared.
     */
    public void unbind(T target) {
        target.deliveryModeContentTv = null;
        target.deliveryModeLl = null;
        target.quickDeliveryEntryRl = null;
    }
}
