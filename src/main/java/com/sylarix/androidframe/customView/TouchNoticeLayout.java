/*
 * Reports a tap on the layout to one optional listener. On finger down it stores the touch point.
 * On finger up it calls the listener, but only when the up point exactly matches the down point,
 * so drags are not reported.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 通知型布局<br/>
 * 作用：监听触摸事件，便于管理<br/>
 */
public class TouchNoticeLayout extends RelativeLayout {


    public TouchNoticeLayout(Context context) {
        super(context);

    }

    public TouchNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TouchNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    //是否按下
    private boolean pressed = false;
    /**
     * These are valid only between an ACTION_DOWN and the next ACTION_UP, which is when pressed is
     * true.
     */
    private float downX, downY;//按下时的坐标

    /**
     * 设置触摸层事件
     *
     * @param noticeListener noticeListener
     */
    public void setOnNoticeTouchListener(OnNoticeTouchListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public OnNoticeTouchListener getOnNoticeTouchListener() {
        return noticeListener;
    }

    private OnNoticeTouchListener noticeListener;//触摸监听


    public interface OnNoticeTouchListener {
        void onNotice(TouchNoticeLayout layout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
            downX = event.getX();
            downY = event.getY();
        }
        if (action == MotionEvent.ACTION_UP) {
            //防止拖动
            if (pressed && eventX == downX && eventY == downY) {
                if (noticeListener != null) {
                    noticeListener.onNotice(this);
                }
            }
            // Reset on every up, whether or not the listener fired.
            pressed = false;
        }
        // Returning true for every event, ACTION_DOWN included, keeps this layout receiving the
        // rest of each gesture, so ACTION_UP arrives here.
        return true;
    }


}
