/*
 * Colours a string over [start, end), or from start to its end, each time on a new builder through
 * SpanUtil, with the range clamped to the text.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 文字样式工具类，基于 SpanUtil
 */
public class TextSpanUtil extends SpanUtil {

    public static SpannableStringBuilder setColorSpan(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }

    public static SpannableStringBuilder setColorSpanFrom(String text, int color, int start) {
        return colorFrom(text, color, start);
    }
}
