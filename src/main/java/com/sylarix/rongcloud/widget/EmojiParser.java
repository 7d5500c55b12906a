/*
 * Copies the text into a SpannableStringBuilder and, tag by tag in table order, replaces every
 * occurrence of a tag with its emoji. Each replaced range gets an absolute size of textSize
 * pixels, with any fraction dropped. Null content yields an empty result.
 */
package com.sylarix.rongcloud.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.Map;

/**
 * Shows the [name] emoji tags of a message as emoji at the text size.
 */
public final class EmojiParser {
    private EmojiParser() {
    }

    public static CharSequence parse(CharSequence content, float textSize) {
        SpannableStringBuilder out = new SpannableStringBuilder(content == null ? "" : content);
        for (Map.Entry<String, String> emoji : WidgetInitializer.getEmojis().entrySet()) {
            int index = out.toString().indexOf(emoji.getKey());
            while (index >= 0) {
                out.replace(index, index + emoji.getKey().length(), emoji.getValue());
                out.setSpan(new AbsoluteSizeSpan((int) textSize), index, index + emoji.getValue().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes right after the inserted emoji, so the replacement is never
                // rescanned. For example, a six-char tag at 0 becomes a two-char emoji spanning 0
                // to 2, and the next search starts at 2.
                index = out.toString().indexOf(emoji.getKey(), index + emoji.getValue().length());
            }
        }
        return out;
    }
}
