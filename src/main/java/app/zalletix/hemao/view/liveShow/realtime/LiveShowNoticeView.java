/*
 * Shows live-room notices one at a time as a banner that slides in from the left, stays for a
 * while, then fades out. enqueueMessage shows a message at once when nothing is queued or showing,
 * and otherwise queues it. The end of the slide-in schedules a fade on the handler, and the end of
 * the fade takes the next queued message. The banner stays 8 seconds when nothing waits and 2
 * seconds when more messages are queued. A message that arrives during a long stay cuts it to 2
 * seconds, counted from the last show.
 */
package app.zalletix.hemao.view.liveShow.realtime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.hemao.R;
import app.zalletix.hemao.util.ViewStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.ColorUtils;
import com.sylarix.androidframe.utils.TextFormatUtils;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import java.util.ArrayList;

/**
 * 直播通知栏
 */
public class LiveShowNoticeView extends LinearLayout {

    // 消息显示停留的时间
    private static final int SHOW_DELAY_MS = 2000;

    // 消息显示时间的最大值
    private static final int LONG_DELAY_MS = 8000;

    @Bind(R.id.msg_tv)
    TextView mMsgTv;

    /**
     * Time the latest slide-in finished; used to shorten a long stay.
     */
    private long mLastShowTime;
    /**
     * True from the start of the slide until the fade ends; while it is true, new messages are
     * queued.
     */
    private boolean mShowing;
    /**
     * Both animators are created on first use and reused, so their listeners are attached once.
     */
    private ObjectAnimator mSlideAnimator;
    private ObjectAnimator mFadeAnimator;
    /**
     * Waiting messages, taken from the front in arrival order.
     */
    private ArrayList<CustomizeLiveMsg> mPendingMsgs = new ArrayList<>();

    /**
     * Every handler message starts the fade, whatever its what value: what 0 marks the long stay
     * and what 1 the short one. A Handler built with no looper uses the creating thread's looper,
     * so this view must be built on a thread that has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            fadeOutMessage();
        }
    };

    public LiveShowNoticeView(Context context) {
        this(context, null);
    }

    public LiveShowNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_live_show_notice, this);
        ButterKnife.bind(this);
        ViewStyler.getInstance().setRoundBackground(mMsgTv, SizeUtils.dp2px(10.0F), Color.parseColor("#80ff5252"));
    }

    public void enqueueMessage(CustomizeLiveMsg message) {
        if (CollectionUtils.isEmpty(mPendingMsgs) && !mShowing) {
            showMessage(message);
        } else {
            mPendingMsgs.add(message);
            // Only a pending long stay (what 0) is cut short. During the slide-in or the fade, or
            // while a short stay is pending, the new message simply waits in the queue.
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
                long now = System.currentTimeMillis();
                // Remaining short stay: a message shown at t=1000 and a new one enqueued at t=1500
                // give 1500 ms. Enqueued at t=4000, the delay is -1000, which Handler treats as no
                // delay, so the fade starts at once.
                long estimatedTime = mLastShowTime + SHOW_DELAY_MS - now;
                mHandler.sendEmptyMessageDelayed(1, estimatedTime);
            }
        }
    }

    private void showMessage(CustomizeLiveMsg message) {
        SpanUtils span = new SpanUtils();
        // Type 12 is the going-to-buy message the goods panel sends; it gets a cart icon and a 5dp
        // gap before the text.
        if (message.getMessageType() == 12) {
            span.appendImage(R.drawable.ic_live_show_cart, 2);
            span.appendSpace(SizeUtils.dp2px(5.0F));
        }

        // Without a nickname, only the content is shown. With one, the nickname is coloured and
        // followed by the content formatted with it.
        if (StringUtil.isEmpty(message.getNick())) {
            span.append(message.getContent());
        } else {
            span.append(message.getNick()).setForegroundColor(ColorUtils.getColor(R.color.color_FDFF2B));
            span.append(TextFormatUtils.formatMessage(message.getNick(), message.getContent()));
        }
        mMsgTv.setText(span.create());
        slideInMessage();
    }

    private void slideInMessage() {
        mShowing = true;
        if (mSlideAnimator == null) {
            mSlideAnimator = ObjectAnimator.ofFloat(mMsgTv, "translationX", 0);
            mSlideAnimator.setDuration(700);
            mSlideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Alpha is reset to 1 because the previous fade left it at 0.
                    mMsgTv.setAlpha(1f);
                    mMsgTv.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLastShowTime = System.currentTimeMillis();
                    // The length of the stay depends on the queue when the slide finishes: 8000 ms
                    // when it is empty, 2000 ms when more messages wait.
                    if (CollectionUtils.isEmpty(mPendingMsgs)) {
                        mHandler.sendEmptyMessageDelayed(0, LONG_DELAY_MS);
                    } else {
                        mHandler.sendEmptyMessageDelayed(1, SHOW_DELAY_MS);
                    }
                }
            });
        }

        // Posted so the text view is laid out with the new text and getWidth returns its real
        // width. The banner then moves from one full width to the left of its place back to zero.
        mMsgTv.post(new Runnable() {
            @Override
            public void run() {
                mSlideAnimator.setFloatValues(-mMsgTv.getWidth(), 0f);
                mSlideAnimator.start();
            }
        });
    }

    private void fadeOutMessage() {
        if (mFadeAnimator == null) {
            mFadeAnimator = ObjectAnimator.ofFloat(mMsgTv, "alpha", 1f, 0f);
            mFadeAnimator.setDuration(500);
            mFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mShowing = false;
                    // The next message starts only after the fade has finished, so it slides in on
                    // a banner that is already hidden.
                    if (!CollectionUtils.isEmpty(mPendingMsgs)) {
                        CustomizeLiveMsg msg = mPendingMsgs.remove(0);
                        showMessage(msg);
                    }
                }
            });
        }

        mFadeAnimator.start();
    }
}
