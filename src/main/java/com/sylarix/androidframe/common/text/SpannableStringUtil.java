/*
 * Makes SpanUtil's size helper public and adds a string-based colour call. setSize changes the
 * given builder in place, while setColor builds a new one.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 文字样式工具类，基于 SpanUtil
 */
public class SpannableStringUtil extends SpanUtil {

    public static SpannableStringBuilder setSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return size(builder, sizePx, start, end);
    }

    public static SpannableStringBuilder setColor(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }
}
