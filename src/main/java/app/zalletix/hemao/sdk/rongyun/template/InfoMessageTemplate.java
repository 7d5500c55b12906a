/*
 * Summarises an info message in the RongCloud conversation list by its title.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizeInfoMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizeInfoMsg in the conversation list. */
public class InfoMessageTemplate extends MessageProvider<CustomizeInfoMsg> {
    @Override
    public Class<CustomizeInfoMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizeInfoMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizeInfoMsg data) {
        // A null or empty title falls back to the bracketed info placeholder.
        return new SpannableString(TextUtils.isEmpty(data.getTitle()) ? "[资讯]" : data.getTitle());
    }
}
