/*
 * Draws a circular progress indicator with a background ring, then a progress arc (stroke style)
 * or a filled pie slice (fill style). In stroke style it also draws a bold percentage in the
 * centre when text is visible. Colours, sizes, max, text visibility and style are read once in the
 * constructor from the RoundProgressBar styleable. All geometry is taken from getWidth().
 * setProgress is the only setter that asks for a redraw.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.hemao.R;

public class RoundProgressBarTextView extends View {

    private Paint paint = new Paint();

    //圆环颜色
    private int circleColor;

    //圆环进度颜色
    private int circleProgressColor;

    //中间进度百分比字符串的颜色
    private int textColor;

    // 中间进度百分比字符串的字体大小
    private float textSize;

    //圆环的宽度
    private float roundWidth;

    //最大进度
    private int max;

    //当前进度
    private int progress;

    //是否显示中间的进度
    private boolean textVisible;

    //设置进度的风格，实心或者空心
    private int style;
    /**
     * These values are compared with the style integer read from the attributes; any other value
     * draws no progress at all.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    private RectF progressRect;

    public RoundProgressBarTextView(Context context) {
        this(context, null);
    }

    public RoundProgressBarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //获取资源库                          获取我们自定义属性的数组
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        //获取背后圆环的属性
        circleColor = array.getColor(1, Color.RED);
        //获取进度圆环的颜色
        circleProgressColor = array.getColor(2,
                Color.GREEN);
        //获取中间百分比文字的属性
        textColor = array.getColor(7, Color.GREEN);
        // When an attribute is absent, the size defaults are raw pixels, not dp.
        textSize = array.getDimension(6, 15);
        roundWidth = array.getDimension(3, 5);
        max = array.getInteger(0, 100);
        textVisible = array.getBoolean(5, true);
        style = array.getInt(4, 0);
        //回收资源
        array.recycle();

        // The rect is allocated once and reset on each draw, so onDraw creates no rect per frame.
        progressRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //半径
        int radius = (int) (getWidth() / 2 - roundWidth / 2);

        //画最外层的大圆环
        paint.setColor(circleColor); //设置圆环颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆弧的厚度
        paint.setAntiAlias(true);
        // Half the width serves as the centre on both axes, so the circle is placed as if the view
        // were square.
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, paint); //画出圆环

        //画进度百分比
        paint.setStrokeWidth(0);
        paint.setColor(textColor);

        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        //算进度百分比
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%"); //测量文字长度
        if (textVisible && style == STYLE_STROKE) {
            //画文本
            canvas.drawText(percent + "%", getWidth() / 2 - textWidth / 2, getWidth() / 2 + textSize / 2,
                    paint);
        }
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        paint.setAntiAlias(true);
        progressRect.set(getWidth() / 2 - radius, getWidth() / 2 - radius, getWidth() / 2 + radius,
                getWidth() / 2 + radius);

        //风格，空心或者实心
        switch (style) {
            case STYLE_STROKE: { //空心
                paint.setStyle(Paint.Style.STROKE);
                //画进度条
                canvas.drawArc(progressRect, -90,
                        max == 0 ? 0 : 360 * progress / max, false, paint); //角度从-90开始转
                break;
            }
            case STYLE_FILL: { //实心
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0) {
                    // Fill style starts at 0 (three o'clock) and passes useCenter true, so a pie
                    // slice is drawn. The draw is skipped when progress or max is 0.
                    canvas.drawArc(progressRect, 0, 360 * progress / max, true, paint);
                }
                break;
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Changing max neither clamps the current progress nor redraws the view.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw, and values above max are clamped to it: with max 100, 150 becomes
     * 100. postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * This and the other colour and size setters only store the value; it shows on the next
     * redraw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleProgressColor() {
        return circleProgressColor;
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
}
