/*
 * Summarises an inserted-goods message in the RongCloud conversation list by its title.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizeInsertGoodsMsg in the conversation list. */
public class InsertGoodsMessageTemplate extends MessageProvider<CustomizeInsertGoodsMsg> {
    @Override
    public Class<CustomizeInsertGoodsMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizeInsertGoodsMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizeInsertGoodsMsg data) {
        // A null or empty title falls back to the same bracketed goods placeholder that
        // GoodsMessageTemplate uses.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[商品]" : data.getTitle());
    }
}
