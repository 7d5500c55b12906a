/*
 * Fills a static, insertion-ordered table from tag to emoji once. init returns at once when the
 * table already has entries, and getEmojis fills the table on first use, so callers need not call
 * init. Both methods lock the class, and getEmojis returns the live map, not a copy.
 */
package com.sylarix.rongcloud.widget;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets up the chat widgets: the emoji table that the face panel offers and EmojiParser shows.
 * Messages carry an emoji as its [name] tag.
 */
public final class WidgetInitializer {
    private static final Map<String, String> emojis = new LinkedHashMap<>();

    private WidgetInitializer() {
    }

    public static synchronized void init(Context context) {
        if (!emojis.isEmpty()) {
            return;
        }
        String[] names = {"微笑", "大笑", "爱心", "点赞", "鼓掌", "玫瑰", "惊讶", "哭泣", "生气", "再见"};
        int[] codes = {0x1F642, 0x1F604, 0x2764, 0x1F44D, 0x1F44F, 0x1F339, 0x1F62E, 0x1F62D, 0x1F620, 0x1F44B};
        for (int i = 0; i < names.length; i++) {
            // Each tag is the name in square brackets. Character.toChars gives two chars for codes
            // above 0xFFFF and one for 0x2764.
            emojis.put("[" + names[i] + "]", new String(Character.toChars(codes[i])));
        }
    }

    /** Tag to emoji, in panel order. */
    public static synchronized Map<String, String> getEmojis() {
        if (emojis.isEmpty()) {
            init(null);
        }
        return emojis;
    }
}
