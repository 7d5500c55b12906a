/*
 * Draws an image inline with text so that it sits vertically centered on its line. getSize
 * reshapes the line's font metrics around the drawable's height, and draw shifts the canvas so the
 * drawable lands midway between the line's top and bottom.
 */
package app.zalletix.hemao.view.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片居中span
 */

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a 40 px drawable and a 20 px font give centerY 25 and top 15, so the line
            // spans 40 px with ascent -25 and descent 15.
            int centerY = drHeight / 2 + fontHeight / 4;
            int top = drHeight / 2 - fontHeight / 4;
            fm.ascent = -centerY;
            fm.top = -centerY;
            fm.bottom = top;
            fm.descent = top;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        canvas.save();

        // A 50 px line and a 40 px drawable give trans 5.
        int trans = ((bottom - top) - b.getBounds().bottom) / 2;
        int transY = top + trans;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
