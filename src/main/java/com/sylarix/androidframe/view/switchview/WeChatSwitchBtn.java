/*
 * Custom view that draws a rounded track and a white knob and flips a boolean when clicked. A
 * click goes through the view's own OnClickListener, which flips the state with setChecked and
 * then tells the toggle listener. Calling setChecked directly only repaints and never notifies.
 * onDraw derives the whole shape from the current width and height.
 */
package com.sylarix.androidframe.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角开关：点击切换，状态由 setChecked 设置、getSwitchState 读取；不可用时不响应点击
 */
public class WeChatSwitchBtn extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnToggleListener onToggleListener;

    public WeChatSwitchBtn(Context context) {
        this(context, null);
    }

    /**
     * The view registers itself as its click listener; a later setOnClickListener call by other
     * code would replace it and stop the toggling.
     */
    public WeChatSwitchBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean getSwitchState() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        // The state changes first, so the listener receives the new value.
        setChecked(!checked);
        if (onToggleListener != null) {
            onToggleListener.onToggle(checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height gives a fully rounded track; for example, a 100x40 view gives radius 20,
        // the knob centre at x 80 when checked or x 20 when not, and a knob radius of 18.
        float radius = height / 2f;
        rect.set(0, 0, getWidth(), height);
        paint.setColor(checked ? Color.rgb(0x4c, 0xd9, 0x64) : Color.rgb(0xe5, 0xe5, 0xe5));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? getWidth() - radius : radius;
        // The knob is 2px smaller than the track's half-height, so a rim of track colour shows
        // around it.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
