/*
 * A TextView that draws a grey line across its full width along its top edge, after the normal
 * text drawing.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 顶部绘制一条横线的TextView
 */
public class SeeMoreTextView extends AppCompatTextView {
    private static final String LINE_COLOR = "#999999";

    private Paint linePaint;

    public SeeMoreTextView(Context context) {
        this(context, null);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        // The shorter constructors chain to the three-argument one, so every constructor creates
        // the paint.
        this(context, attrs, -1);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //添加横线
        drawDivider(canvas);
    }

    private void drawDivider(Canvas canvas) {
        linePaint.setColor(Color.parseColor(LINE_COLOR));
        // The paint keeps its default stroke width of 0, which Android draws as a one-pixel
        // hairline at y = 0.
        canvas.drawLine(0, 0, getWidth(), 0, linePaint);
    }
}
