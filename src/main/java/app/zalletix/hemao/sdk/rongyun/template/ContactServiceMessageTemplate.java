/*
 * Registers how a contact-service message is summarised in the RongCloud conversation list.
 */
package app.zalletix.hemao.sdk.rongyun.template;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.sylarix.rongcloud.message.CustomizeContactServiceMsg;

import io.rong.imkit.widget.provider.MessageProvider;

/** Shows a CustomizeContactServiceMsg in the conversation list. */
public class ContactServiceMessageTemplate extends MessageProvider<CustomizeContactServiceMsg> {
    @Override
    public Class<CustomizeContactServiceMsg> getContentClass() {
        // Tells the kit which message class this provider handles.
        return CustomizeContactServiceMsg.class;
    }

    @Override
    public Spannable getContentSummary(CustomizeContactServiceMsg data) {
        // Shows the message's content; null or empty content shows the bracketed placeholder label
        // instead.
        return new SpannableString(TextUtils.isEmpty(data.getContent()) ? "[联系客服]" : data.getContent());
    }
}
