/*
 * Colors one range of a string with a ForegroundColorSpan and returns the result as a
 * SpannableString.
 */
package com.sylarix.androidframe.common.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字高亮工具类
 */
public class HighlightUtils {

    /**
     * 将 [start, end) 范围内的文字设为指定颜色，范围超出文字时截到文字末尾
     */
    public static CharSequence highlight(String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // Only end is clamped: "hello" with end 10 colors 0 to 5, while start is passed as given.
        spannable.setSpan(new ForegroundColorSpan(color), start, Math.min(end, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
