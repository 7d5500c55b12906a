/*
 * Summarises a voucher message in the RongCloud conversation list with a sentence built around the
 * coupon name.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizeVoucherMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizeVoucherMsg in the conversation list. */
public class VoucherMessageTemplate extends MessageProvider<CustomizeVoucherMsg> {
    @Override
    public Class<CustomizeVoucherMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizeVoucherMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizeVoucherMsg data) {
        // A named coupon is inserted at %s. A null or empty name uses the fixed sentence, which
        // mentions no coupon name.
        return new SpannableString(TextUtils.isEmpty(data.getCouponName()) ? "送您一张券，快去看看吧~" : String.format("送您一张%s，快去看看吧~", data.getCouponName()));
    }
}
