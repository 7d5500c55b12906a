/*
 * Colours an existing builder in place with an int colour over the clamped [start, end) range and
 * returns that builder.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 文字样式工具类，基于 SpanUtil
 */
public class TextSpanUtils extends SpanUtil {

    public static SpannableStringBuilder setForegroundColor(SpannableStringBuilder builder, int color, int start, int end) {
        return color(builder, color, start, end);
    }
}
