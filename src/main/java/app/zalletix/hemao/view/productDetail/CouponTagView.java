/*
 * Sets the colour, 11sp text and padding once in the constructor. After the text is drawn, onDraw
 * strokes a rectangle 1 pixel in from each edge with a 2-pixel pen in the same colour.
 */
package app.zalletix.hemao.view.productDetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.zalletix.hemao.R;

/**
 * A coupon's short title ("10元代金券") drawn as a ticket: main-colour text in a frame of the same
 * colour.
 */
public class CouponTagView extends TextView {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CouponTagView(Context context) {
        this(context, null);
    }

    public CouponTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.main_color);
        // 6dp converted to pixels for the screen density, with vertical padding a third of it:
        // 18px at density 3 gives 6px top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setTextColor(color);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(padding, padding / 3, padding, padding / 3);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
    }
}
