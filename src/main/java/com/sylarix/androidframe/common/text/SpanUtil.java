/*
 * Builds SpannableStringBuilder text with a foreground colour, an absolute size or bold over a
 * [start, end) range. The public colour entry points wrap the string in a new builder, and colour
 * strings go through parseColor first. Every path ends in setSpan, which clamps the range to the
 * builder and applies the span. The protected builder helpers change the given builder and return
 * that same builder, so subclasses and callers can chain colour, size and bold on one text.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 文字样式工具类：给 [start, end) 范围的文字设置颜色、字号或加粗，范围截到文字长度内
 */
public class SpanUtil {

    /**
     * A colour string that fails to parse leaves the returned text unstyled rather than throwing.
     */
    public static SpannableStringBuilder colorSpan(String text, String color, int start, int end) {
        return color(new SpannableStringBuilder(text), parseColor(color), start, end);
    }

    public static SpannableStringBuilder colorRange(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableStringBuilder colorText(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableStringBuilder buildSpan(String text, String color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    /**
     * The int colour is boxed to a non-null Integer, so the span is always attempted.
     */
    public static SpannableStringBuilder highlight(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }

    public static SpannableStringBuilder buildColorSpan(String text, int color, int start, int end) {
        return color(new SpannableStringBuilder(text), color, start, end);
    }

    /**
     * 从 start 到末尾设置颜色
     */
    public static SpannableStringBuilder colorFrom(String text, int color, int start) {
        // text must not be null, since its length sets the end; e.g. colorFrom("abcdef", c, 2)
        // styles "cdef".
        return color(new SpannableStringBuilder(text), color, start, text.length());
    }

    /**
     * 颜色文本为空或无法解析时返回 null，即不设置颜色
     */
    protected static Integer parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * null is the parse-failure marker from parseColor, so in that case the builder comes back
     * untouched.
     */
    protected static SpannableStringBuilder color(SpannableStringBuilder builder, Integer color, int start, int end) {
        if (color != null) {
            setSpan(builder, new ForegroundColorSpan(color), start, end);
        }
        return builder;
    }

    protected static SpannableStringBuilder size(SpannableStringBuilder builder, int sizePx, int start, int end) {
        return setSpan(builder, new AbsoluteSizeSpan(sizePx), start, end);
    }

    protected static SpannableStringBuilder bold(SpannableStringBuilder builder, int start, int end) {
        return setSpan(builder, new StyleSpan(Typeface.BOLD), start, end);
    }

    private static SpannableStringBuilder setSpan(SpannableStringBuilder builder, Object span, int start, int end) {
        // Clamping start -3 and end 100 on "abc" gives 0..3; an empty or inverted range such as
        // 5..2 sets nothing.
        int from = Math.max(0, start);
        int to = Math.min(end, builder.length());
        if (from < to) {
            // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take on the
            // style.
            builder.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
