/*
 * Draws a horizontal pill-shaped progress bar. A full-size rounded background is painted first,
 * then a rounded bar whose width is the progress percentage of the measured width. The corner
 * radius is recomputed on every measure. Colours come from the RoundedRectProgressBar styleable.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.hemao.R;

/**
 * 圆角矩形进度条
 */
public class RoundedRectProgressBar extends View{
    // 画笔
    private Paint paint;
    // 圆角矩形的半径
    private float cornerRadius;

    // 背景颜色
    private int backgroundColor;
    // 进度颜色
    private int progressColor, secondaryColor;
    // 进度值，范围0-100
    double progress = 0;

    public RoundedRectProgressBar(Context context) {
        this(context,null);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundedRectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 初始化属性
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundedRectProgressBar, defStyleAttr, 0);
        // Only attributes actually set in XML are iterated, so a colour that is not given stays 0
        // (fully transparent) instead of taking the getColor fallback.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // 背景
                    backgroundColor = a.getColor(attr, getResources().getColor(R.color.backColor));
                    break;
                case 1: // 进度
                    progressColor = a.getColor(attr, getResources().getColor(R.color.backColor));
                    break;
                case 2: // 第二进度
                    secondaryColor = a.getColor(attr, Color.WHITE);
                    break;
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the measured height gives semicircular ends: a height of 40 gives a radius of 20.
        // This uses integer division.
        cornerRadius = getMeasuredHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        RectF rectf = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectf, cornerRadius,cornerRadius, paint);

        // 画进度

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        // A measured width of 300 at progress 40 gives a bar 120 pixels wide, drawn over the
        // background with the same corner radius.
        rectf = new RectF(0, 0, (float) (getMeasuredWidth()* progress / 100), getMeasuredHeight());
        canvas.drawRoundRect(rectf, cornerRadius, cornerRadius,paint);
    }

    /**
     * Clamps the value to 0–100, so 150 becomes 100 and -5 becomes 0. postInvalidate allows the
     * call from any thread.
     */
    public void setProgress(double progress){
        if (progress > 100) {
            this.progress = 100;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }
        postInvalidate();
    }
}
