/*
 * RongCloud message provider bound to TextMessage; getContentClass tells the kit which content
 * type it handles.
 */
package com.sylarix.rongcloud;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.widget.provider.MessageProvider;
import io.rong.message.TextMessage;

/** Renders a text message as its text. */
public class CommonMessageTemplate extends MessageProvider<TextMessage> {
    @Override
    public Class<TextMessage> getContentClass() {
        return TextMessage.class;
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // A null content gives an empty summary instead of being passed to SpannableString.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }
}
