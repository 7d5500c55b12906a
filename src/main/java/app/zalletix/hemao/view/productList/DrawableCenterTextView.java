package app.zalletix.hemao.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text whose left or right drawable stays next to it, the two centred together in the view
 * (a sort button with its arrow).
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            // the text set against its drawable's side, so that one shift centres the two
            setGravity((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | (drawables[0] != null ? Gravity.LEFT : Gravity.RIGHT));
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + getCompoundDrawablePadding() + side.getIntrinsicWidth();
            float shift = (getWidth() - contentWidth) / 2 - getPaddingLeft();
            canvas.save();
            canvas.translate(drawables[0] != null ? shift : -shift, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
