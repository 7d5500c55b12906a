/*
 * Turns touch input and programmatic requests into vertical scroll deltas for a wheel widget.
 * Finger movement in onTouchEvent is reported directly through onScrolled. Flings and startScroll
 * instead drive an android Scroller, whose position a Handler polls message by message, reporting
 * the change since lastY and reposting until the Scroller finishes. When a MSG_SCROLL run ends,
 * onFinished reports onFlingFinished and starts a MSG_END run, whose end calls endScroll.
 * isScrolling makes onScrollStarted and onScrollEnded fire once per scroll session.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚轮拖动状态控制类
 *
 */
public class WheelScroller {
	/**
	 * 滚轮滚动监听器
	 * 
	 */
	public interface ScrollListener {
		void onScrollStarted();// 拖动滚轮开始

		void onScrolled(int delta);// 滚轮的刷新

		void onScrollEnded();// 拖动结束

		void onFlingFinished();// 滚轮脱离触屏后继续滚动结束
	}

	private static final int DEFAULT_DURATION = 400;// 默认的scroll滚动时间
	public static final int MSG_END = 1;// 滚轮滚动结束信号
	private final int MSG_SCROLL = 0;// 正在滚动的信号

	private ScrollListener listener;// 监听器
	private Context context;// 上下文
	private GestureDetector gestureDetector;// 手势监听
	private Scroller scroller;// Scroller
	private int lastY;// 上一次y轴坐标
	private float lastTouchY;// 上一次触屏y坐标
	private boolean isScrolling;// 是否正在滚动

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		// 拖动动作
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// 从touch到释放捏住滚轮时，开始根据滑动速度fling滚动，使用fling主要为了获得在滚轮脱离触摸屏时的滚动效果
			lastY = 0;
			// The fling starts at 0 with the negated finger velocity and practically unbounded
			// limits, so the handler loop alone decides when it stops.
			scroller.fling(0, lastY, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE,
					Integer.MAX_VALUE);
			// 先发送scroll信号
			postMessage(MSG_SCROLL);
			return true;
		}

		// 滚动动作
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return true;
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();// 计算出新的坐标位置
			int currY = scroller.getCurrY();// 得到当前y轴位置
			// Delta is previous minus current: a downward fling gives currY -30 on the first step
			// and delta 30, matching the sign of the touch delta, while startScroll(100) yields
			// deltas summing to -100.
			int delta = lastY - currY;// 计算出刷新偏移增量
			lastY = currY;
			if (delta != 0) {
				// 有增量，则通知滚动条滚动
				listener.onScrolled(delta);
			}
			// 接近最终位置时直接终止滚动
			int finalY = scroller.getFinalY();
			int abs = Math.abs(currY - finalY);
			// Once the current Y reaches the final Y, the Scroller is forced finished so this
			// message ends the loop.
			if (abs < 1) {
				finalY = scroller.getFinalY();// 得到最终y轴位置
				scroller.forceFinished(true);// 滚动终止
			}
			if (!scroller.isFinished()) {
				handler.sendEmptyMessage(msg.what);// 继续本次消息
			} else {
				// Unless a new scroll has started, the MSG_END message posted by onFinished finds
				// the Scroller already finished and goes straight to endScroll.
				if (msg.what == MSG_SCROLL) {// 如果当前处于滚动中
					onFinished();// 发送MSG_END信号告知滚动结束
				} else {
					endScroll();// 滚动结束
				}
			}
		}
	};

	/**
	 * 消息post到handler中
	 */
	private void postMessage(int msg) {
		// Clearing pending messages first keeps at most one polling loop alive.
		cancelMessages();// 去除以前所有的信息
		handler.sendEmptyMessage(msg);
	}

	private void cancelMessages() {// 去除以前所有的信息
		handler.removeMessages(MSG_SCROLL);
		handler.removeMessages(MSG_END);
	}

	public WheelScroller(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * 设置scroll的Interpolator
	 */
	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	/**
	 * 通过指定新的偏移位置和滚动时间 滚动到新的位置
	 */
	public void startScroll(int distance, int time) {
		scroller.forceFinished(true);
		lastY = 0;
		// A time of zero falls back to the 400 ms DEFAULT_DURATION.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : DEFAULT_DURATION);
		postMessage(MSG_SCROLL);
		beginScroll(); // 通知滚动开始
	}

	/**
	 * 停止当前滚动
	 */
	public void stop() {
		scroller.forceFinished(true);
	}

	/**
	 * 触摸事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// touch事件,表示捏住滚筒
				lastTouchY = event.getY();
				// Touching down halts any fling and drops pending messages, so the wheel stops
				// under the finger.
				scroller.forceFinished(true);
				cancelMessages();
				break;
			case MotionEvent.ACTION_MOVE:// 移动时进行滚动
				// Deltas are truncated to whole pixels and lastTouchY advances only when delta is
				// nonzero, so sub-pixel movement accumulates until it reaches a full pixel.
				int delta = (int) (event.getY() - lastTouchY);
				if (delta != 0) {
					beginScroll();
					listener.onScrolled(delta);
					lastTouchY = event.getY();
				}
				break;
		}

		// If the detector does not consume the UP event, meaning no fling, the session is wrapped
		// up at once; a fling instead reaches onFinished when its MSG_SCROLL run ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			onFinished();
		}
		return true;
	}

	private void onFinished() {
		listener.onFlingFinished();// 通知监听器fling滚动结束
		postMessage(MSG_END);
	}

	/**
	 * 尚未处于滚动状态时，通知滚动开始
	 */
	private void beginScroll() {
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStarted();
		}
	}

	/**
	 * 处于滚动状态时，通知滚动结束
	 */
	void endScroll() {
		if (isScrolling) {
			listener.onScrollEnded();
			isScrolling = false;
		}
	}

}
