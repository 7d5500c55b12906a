/*
 * Adds no behaviour to AppCompatEditText; emoji arrive as ordinary text, for example through
 * EmojiconsFragment.input.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 可输入表情的输入框
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
