/*
 * Adds no drawing of its own: emoji are ordinary characters in the text, so how they look depends
 * on the system font.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示含表情文字的文本；表情按系统字体显示
 */
public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 表情总是用系统字体显示，此设置不改变显示
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
    }
}
