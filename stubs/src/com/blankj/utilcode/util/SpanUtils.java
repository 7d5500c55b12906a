// Stand-in for AndroidUtilCode's SpanUtils: builds styled text piece by piece; each style set
// applies to the piece appended just before it.
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

public final class SpanUtils {

    public static final int ALIGN_CENTER = 2;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> pending = new ArrayList<>();
    private int start = -1;

    // ---- pieces

    public SpanUtils append(CharSequence text) {
        flush();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        builder.append(System.getProperty("line.separator"));
        return this;
    }

    public SpanUtils appendImage(int resId, int align) {
        flush();
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resId);
        int at = builder.length();
        builder.append("<img>");
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The align value goes straight to ImageSpan, which knows ALIGN_CENTER only from
            // Android 10 on and draws other values bottom-aligned before that; AndroidUtilCode
            // draws its own centered span on every version.
            builder.setSpan(new ImageSpan(drawable, align), at, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils appendSpace(int size) {
        flush();
        int at = builder.length();
        builder.append("< >");
        builder.setSpan(new SpaceSpan(size), at, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        return builder;
    }

    // ---- styles of the last piece

    public SpanUtils setForegroundColor(int color) {
        pending.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        pending.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setFontSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        pending.add(clickSpan);
        return this;
    }

    public SpanUtils setStrikethrough() {
        pending.add(new StrikethroughSpan());
        return this;
    }

    public SpanUtils setUnderline() {
        pending.add(new UnderlineSpan());
        return this;
    }

    public SpanUtils setBold() {
        pending.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    private void flush() {
        if (start >= 0) {
            for (Object span : pending) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        pending.clear();
        start = -1;
    }

    /** Blank room of a width in pixels. */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }
}
