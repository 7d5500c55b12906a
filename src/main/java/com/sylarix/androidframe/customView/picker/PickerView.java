/*
 * A custom view that draws a vertical wheel of strings, with the selected item centred and its
 * neighbours shrinking and fading by a quadratic falloff from the centre. Dragging moves
 * scrollOffset; past half a row it rotates the item list itself by one and re-centres the offset,
 * so the caller's list is reordered in place while selectedIndex stays put. On release, a Timer
 * task posts every 10 ms to a Handler that steps the offset toward zero. When it settles, the
 * listener gets the centred item.
 */
package com.sylarix.androidframe.customView.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择时间view
 */
public class PickerView extends View {
	public static final String TAG = "PickerView";

	/**
	 * The row pitch is minTextSize times this value; with a 300 px view the minimum size is 25,
	 * giving a 70 px pitch.
	 */
	public static final float LINE_SPACING_MULTIPLIER = 2.8f;
	/**
	 * Pixels moved per settling step, and the offset below which settling snaps to zero.
	 */
	public static final float STOP_THRESHOLD = 2;

	// text start
	@ColorInt
	private int selectedTextColor = 0xFFffffff;
	/**
	 * No alpha byte is given here; every draw sets the paint alpha after choosing this color.
	 */
	private int textColor = 0x484848;

	private float maxTextSize = 60;
	private float minTextSize = 40;

	private float maxAlpha = 255;
	private float minAlpha = 120;
	// text end

	private float lastTouchY;// 上次点击事件的y
	private float scrollOffset = 0;// 滚动距离

	private List<String> items;// 时间集合
	private int selectedIndex;// 选择item

	private int viewHeight;// 控件高度
	private int viewWidth;// 空间宽度

	private Timer timer;
	private ScrollTask scrollTask;

	private Paint paint;
	private boolean hasMeasured = false;

	public void setSelectedTextColor(@ColorInt int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	public interface OnSelectListener {
		void onSelect(String timeValue);
	}

	private OnSelectListener onSelectListener;

	public void setOnSelectListener(OnSelectListener l) {
		onSelectListener = l;
	}

	private void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onSelect(items.get(selectedIndex));
		}
	}

	/**
	 * Keeps a reference to the given list, which dragging will rotate. The selection always
	 * restarts at index 0, and the selected argument is not read.
	 */
	public void setItems(List<String> items, int selected) {
		this.items = items;
		selectedIndex = 0;
		invalidate();
	}

	/**
	 * The index must lie inside the list, because the listener is called at once with the item at
	 * that index.
	 */
	public void setSelected(int selected) {
		selectedIndex = selected;
		notifySelected();
		invalidate();
	}

	public int getCurrentSelected() {
		return selectedIndex;
	}

	/**
	 * Rotates head to tail: [a,b,c] becomes [b,c,a], so the item at each index becomes the one
	 * that was below it.
	 */
	private void scrollToNext() {
		String next = items.get(0);
		items.remove(0);
		items.add(next);
	}

	private void scrollToPrevious() {
		String previous = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, previous);
	}

	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// Text sizes follow the height: 300 px gives a maximum of 50 and a minimum of 25.
		maxTextSize = viewHeight / 6f;
		minTextSize = maxTextSize / 2f;
		hasMeasured = true;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A detach cancels and drops the timer, so reattaching must create a new one before
		// onTouchUp can schedule on it.
		if (timer == null) {
			timer = new Timer();
			if (scrollTask != null) {
				scrollTask = new ScrollTask(scrollHandler);
				timer.schedule(scrollTask, 0, 10);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	private void init() {
		timer = new Timer();
		items = new ArrayList<>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing can be drawn before the sizes above have been set from a measure pass.
		if (!hasMeasured || items == null || items.isEmpty()) {
			return;
		}

		drawItems(canvas);
	}

	// 绘制条目
	private void drawItems(Canvas canvas) {
		// 绘制中间文字，处理文字的滚动缩放
		float scale = calculateScale(viewHeight / 4f, scrollOffset);
		float size = (maxTextSize - minTextSize) * scale + minTextSize;
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		// -1, which is also the int value of opaque white and the default here, means the centre
		// keeps the paint's current color.
		if(selectedTextColor != -1)
		{
			paint.setColor(selectedTextColor);
		}
		canvas.drawText(items.get(selectedIndex), x, baseline, paint);
		if(selectedTextColor != -1){
			paint.setColor(textColor);
		}

		// 绘制上方和下方的文字
		for (int i = 1; (selectedIndex - i) >= 0; i++) {
			drawItem(canvas, i, -1);
		}
		// Draws every other item below, wrapping by modulo: with 5 items and selectedIndex 3, i=1
		// gives index 4 and i=2 gives index 0.
		for (int i = 1; i < items.size(); i++) {
			drawItem(canvas, i, 1);
		}

	}

	// 绘制条目
	private void drawItem(Canvas canvas, int i, int type) { // type -1为上方，1为下方
		// Distance from centre is pitch times i, shifted by the offset with the side's sign. With
		// pitch 70, i=1 and offset 10, it is 80 below and 60 above.
		float d = minTextSize * LINE_SPACING_MULTIPLIER * i + scrollOffset
				* type;
		float scale = calculateScale(viewHeight / 4f, d);
		float size = (maxTextSize - minTextSize) * scale + minTextSize;
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
		float y = (float) (viewHeight / 2.0 + type * d);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		canvas.drawText(items.get((selectedIndex + type * i) % items.size()),
				(float) (viewWidth / 2.0), baseline, paint);
	}

	/**
	 * @param x
	 *
	 * @return 0-1
	 */
	private float calculateScale(float range, float x) {
		// Computes 1-(x/range)^2, clamped at 0, so the sign of x does not matter; x = range/2
		// gives 0.75.
		float scale = (float) (1.0 - Math.pow(x / range, 2));
		return scale < 0 ? 0 : scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			onTouchUp(event);
			break;
		}
		// Consuming every event keeps the MOVE and UP events for this gesture coming to this view.
		return true;
	}

	private void onTouchDown(MotionEvent event) {
		// A new touch stops any settling animation still in progress.
		if(scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	private void onTouchMove(MotionEvent event) {

		// 滚动距离
		float d = event.getY() - lastTouchY;
		scrollOffset += d;

		// Past half a pitch the list rotates and a full pitch is removed, so the text does not
		// jump. With pitch 70, an offset of 40 (over 35) becomes -30.
		if (scrollOffset > LINE_SPACING_MULTIPLIER * minTextSize / 2) {
			scrollToPrevious();
			scrollOffset -= minTextSize * LINE_SPACING_MULTIPLIER;
		} else if (scrollOffset < -LINE_SPACING_MULTIPLIER * minTextSize / 2) {
			scrollToNext();
			scrollOffset += minTextSize * LINE_SPACING_MULTIPLIER;
		}

		lastTouchY = event.getY();
		invalidate();
	}

	private void onTouchUp(MotionEvent event) {

		// A release with no offset has nothing to settle and does not call the listener.
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
			return;
		}
		if(scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new ScrollTask(scrollHandler);
		timer.schedule(scrollTask, 0, 10);
	}

	class ScrollTask extends TimerTask {
		Handler handler;

		public ScrollTask(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void run() {
			// Runs on the timer thread, and only posts a message. The Handler was created with the
			// view, so its handleMessage changes the view's state on that thread's looper.
			handler.sendMessage(handler.obtainMessage());
		}
	}

	Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick moves 2 px toward zero: 7 goes to 5, 3, 1, then below 2 it snaps to 0. The
			// listener is notified only while a task is still set.
			if (Math.abs(scrollOffset) < STOP_THRESHOLD) {
				scrollOffset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					notifySelected();
				}

			} else {
				scrollOffset -= (scrollOffset / Math.abs(scrollOffset))
						* STOP_THRESHOLD;
			}

			invalidate();
		}
	};
}
