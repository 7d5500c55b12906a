/*
 * Draws a span's text inside a rounded box. getSize reserves the text width plus padding on both
 * sides, and draw fills and outlines that box, then writes the text into it. The borrowed paint is
 * put back as it was afterwards.
 */
package app.zalletix.hemao.view.customView;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.blankj.utilcode.util.Utils;

/**
 * Draws its text on a rounded box: a fill and an outline in colour resources, the text in a
 * colour. Radius and side padding are in dp.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final float radius;
    private final float padding;
    private final int solidColor;
    private final int strokeColor;
    private final int textColor;

    public RoundBackgroundSpan(int radiusDp, int paddingDp, int solidColorRes, int strokeColorRes, int textColor) {
        // Density comes from the system resources, so no Context is needed; e.g. radiusDp 4 at
        // density 3 gives a 12px radius.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.radius = radiusDp * density;
        this.padding = paddingDp * density;
        // Colour resources are resolved once here, but textColor is used as a colour value, not as
        // a resource id.
        this.solidColor = ContextCompat.getColor(Utils.getApp(), solidColorRes);
        this.strokeColor = ContextCompat.getColor(Utils.getApp(), strokeColorRes);
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // For example, text measuring 40px with 6px padding reserves round(40 + 12) = 52px; fm is
        // left unchanged, so the line keeps the paint's height.
        return Math.round(paint.measureText(text, start, end) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour and style are saved here
        // and restored at the end of draw.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        RectF box = new RectF(x, top, x + getSize(paint, text, start, end, null), bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(solidColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
