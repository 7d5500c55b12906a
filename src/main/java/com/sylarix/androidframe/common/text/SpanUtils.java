/*
 * Public aliases over SpanUtil. Some wrap a new builder around a string; others style an existing
 * builder in place and return it. All go through the inherited color, size and bold helpers, which
 * clamp the range.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableStringBuilder;

/**
 * 文字样式工具类，基于 SpanUtil
 */
public class SpanUtils extends SpanUtil {

    /**
     * A colour string that cannot be parsed leaves builder unchanged.
     */
    public static SpannableStringBuilder setForegroundColor(SpannableStringBuilder builder, String color, int start, int end) {
        return color(builder, parseColor(color), start, end);
    }

    public static SpannableStringBuilder setColor(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    /**
     * The new builder argument selects the inherited builder overload of color, so this call does
     * not recurse.
     */
    public static SpannableStringBuilder color(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }

    /**
     * 加粗
     */
    public static SpannableStringBuilder style(SpannableStringBuilder builder, int start, int end) {
        // Only bold is applied; the range is clamped the same way as for colour.
        return bold(builder, start, end);
    }

    public static SpannableStringBuilder setAbsoluteSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return size(builder, sizePx, start, end);
    }

    public static SpannableStringBuilder setTextSize(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return size(builder, sizePx, start, end);
    }
}
