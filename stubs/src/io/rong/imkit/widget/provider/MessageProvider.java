// Stand-in for RongCloud IMKit's message template (io.rong.imkit.widget.provider): turns a
// message of one content class into the summary line of the conversation list.
package io.rong.imkit.widget.provider;

import android.text.Spannable;

import io.rong.imlib.model.MessageContent;

public abstract class MessageProvider<T extends MessageContent> {
    public abstract Class<T> getContentClass();

    public abstract Spannable getContentSummary(T data);
}
