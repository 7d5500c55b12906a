/*
 * Public SpanUtil aliases: getColorText and setColor start a new builder from a string, while
 * emphasizeRange and setTextSize style a caller's builder in place and return it.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 文字样式工具类，基于 SpanUtil
 */
public class SpannableUtil extends SpanUtil {

    public static SpannableStringBuilder getColorText(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }

    /**
     * 从 start 到末尾设置颜色
     */
    public static SpannableStringBuilder setColor(String text, String color, int start) {
        // Colours from start to the end of text, which must not be null; an unparseable colour
        // string returns the text unstyled.
        return color(new SpannableStringBuilder(text), parseColor(color), start, text.length());
    }

    /**
     * 加粗强调
     */
    public static SpannableStringBuilder emphasizeRange(SpannableStringBuilder builder, int start, int end) {
        return bold(builder, start, end);
    }

    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return size(builder, sizePx, start, end);
    }
}
