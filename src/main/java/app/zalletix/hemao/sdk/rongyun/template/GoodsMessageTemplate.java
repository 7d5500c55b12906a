/*
 * Summarises a goods message in the RongCloud conversation list by its title.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizeGoodsMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizeGoodsMsg in the conversation list. */
public class GoodsMessageTemplate extends MessageProvider<CustomizeGoodsMsg> {
    @Override
    public Class<CustomizeGoodsMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizeGoodsMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizeGoodsMsg data) {
        // A null or empty title falls back to the bracketed goods placeholder, so the list never
        // shows a blank line.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[商品]" : data.getTitle());
    }
}
