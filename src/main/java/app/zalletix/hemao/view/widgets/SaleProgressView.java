/*
 * Draws a pill-shaped progress bar from two style-dependent images. The background image fills the
 * whole bar, and the foreground image shows only across the fraction given by progress. Each image
 * is clipped to a rounded rectangle by first drawing the shape and then drawing the bitmap with
 * SRC_IN, which keeps the bitmap only where the shape has pixels. onSizeChanged prepares the size,
 * radius, bounds and offscreen bitmap, and setProgress stores progress and style and requests a
 * redraw.
 */
package app.zalletix.hemao.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.hemao.R;

/**
 * 描述:自定义进度条
 */

public class SaleProgressView extends View {
    /**
     * Style values for setProgress; any other value, including the default 0, selects the third
     * pair of images.
     */
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;

    /**
     * This starts below MIN_PROGRESS, so nothing is drawn until setProgress is called with a value
     * of 0 or more.
     */
    private float progress = -1;
    private static final float MAX_PROGRESS = 100;
    private static final float MIN_PROGRESS = 0;

    // 颜色填充
    private Paint paint;
    // 效果叠加
    private PorterDuffXfermode xfermode;

    @DrawableRes
    private static final int FG_DRAWABLE_1 = R.drawable.img_discount_promotion_fg_1;
    @DrawableRes
    private static final int BG_DRAWABLE_1 = R.drawable.img_discount_promotion_bg_1;
    @DrawableRes
    private static final int FG_DRAWABLE_2 = R.drawable.img_discount_promotion_fg_2;
    @DrawableRes
    private static final int BG_DRAWABLE_2 = R.drawable.img_discount_promotion_bg_2;
    @DrawableRes
    private static final int FG_DRAWABLE_3 = R.drawable.img_discount_promotion_fg_3;
    @DrawableRes
    private static final int BG_DRAWABLE_3 = R.drawable.img_discount_promotion_bg_3;

    private Bitmap fgBitmap;
    private Bitmap bgBitmap;
    private Bitmap offscreenBitmap;
    private Canvas offscreenCanvas;

    private RectF bounds;

    /**
     * View的宽和高
     */
    private int width;
    private int height;

    /**
     * 圆角
     */
    private float cornerRadius;

    /**
     * 进度条百分比
     */
    private float progressRatio;

    /**
     * 进度条的样式
     */
    private int style;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Half the height gives fully rounded ends; for example, a height of 20 gives a radius of
        // 10.
        cornerRadius = height / 2f;
        // bounds and offscreenBitmap are created at the first size and kept on later size changes.
        if (null == bounds) {
            bounds = new RectF(0, 0, width, height);
        }

        if (offscreenBitmap == null) {
            offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < MIN_PROGRESS) {
            return;
        }

        progressRatio = progress / MAX_PROGRESS;

        // A ratio of 0 draws only the background; a ratio between 0 and 1 draws the background and
        // then the foreground over it.
        if (progressRatio > 0) {
            drawBackground(canvas);
            drawForeground(canvas);
        } else if (progressRatio == 0) {
            drawBackground(canvas);
        }
    }

    // 绘制背景
    private void drawBackground(Canvas canvas) {
        if (offscreenCanvas == null) {
            offscreenCanvas = new Canvas(offscreenBitmap);
        }

        if (bgBitmap == null) {
            bgBitmap = getBgBitmap();
        }

        // The rounded rectangle is drawn first so that the SRC_IN pass keeps the background image
        // only inside it. The xfermode is reset afterwards because the same paint draws the plain
        // shapes.
        offscreenCanvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.setXfermode(xfermode);
        offscreenCanvas.drawBitmap(bgBitmap, null, bounds, paint);
        canvas.drawBitmap(offscreenBitmap, 0, 0, null);
        paint.setXfermode(null);
    }

    // 绘制前景
    private void drawForeground(Canvas canvas) {
        if (progressRatio == 0) {
            return;
        }

        // A fresh bitmap holds only the foreground shape, so its SRC_IN pass is not widened by the
        // full-width shape already on the offscreen bitmap.
        Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(tmpBitmap);

        if (fgBitmap == null) {
            fgBitmap = getFgBitmap();
        }

        // The shape spans width times progressRatio while the image is stretched over the full
        // bounds, so the image is revealed rather than squeezed. With a width of 200 and progress
        // 30, the shape is 60 pixels wide.
        RectF mBounds = new RectF(0, 0, width * progressRatio, height);
        tmpCanvas.drawRoundRect(mBounds, cornerRadius, cornerRadius, paint);
        paint.setXfermode(xfermode);
        tmpCanvas.drawBitmap(fgBitmap, null, bounds, paint);
        canvas.drawBitmap(tmpBitmap, 0, 0, null);
        paint.setXfermode(null);
    }

    private Bitmap getBgBitmap() {
        if (style == STYLE_1) {
            return BitmapFactory.decodeResource(getResources(),BG_DRAWABLE_1);
        }
        else if (style == STYLE_2) {
            return BitmapFactory.decodeResource(getResources(),BG_DRAWABLE_2);
        }

        return BitmapFactory.decodeResource(getResources(),BG_DRAWABLE_3);
    }

    private Bitmap getFgBitmap() {
        if (style == STYLE_1) {
            return BitmapFactory.decodeResource(getResources(), FG_DRAWABLE_1);
        }
        else if (style == STYLE_2) {
            return BitmapFactory.decodeResource(getResources(), FG_DRAWABLE_2);
        }
        return BitmapFactory.decodeResource(getResources(), FG_DRAWABLE_3);
    }

    /**
     * 进度取值
     */
    public void setProgress(float p, int style) {
        float progress = p;
        // Only the upper end is clamped; a negative value passes through and makes onDraw draw
        // nothing.
        if (p > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        // Changing the style discards the decoded bitmaps, so the next draw decodes the new
        // style's pair.
        if (this.style != style) {
            bgBitmap = null;
            fgBitmap = null;
        }
        this.style = style;
        this.progress = progress;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }
}
