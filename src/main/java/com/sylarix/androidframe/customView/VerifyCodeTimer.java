/*
 * Runs a 60-second countdown with one-second ticks on a button. start saves the button's text and
 * background, disables it unless setButtonEnabled(true) was called, and can swap in a grey
 * background; each tick then shows the seconds left. Both onFinish and cancel call restore, which
 * puts back the saved text and background and always re-enables the button. CountDownTimer posts
 * its callbacks to the thread that calls start, so start belongs on the main thread.
 */
package com.sylarix.androidframe.customView;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.sylarix.androidframe.R;

/**
 * 验证码按钮倒计时：开始后按钮显示剩余秒数且不可点，背景换成灰色；结束后恢复文字、背景并可再次点击
 */
public class VerifyCodeTimer {
    private static final long TOTAL_MILLIS = 60 * 1000L;

    private final TextView button;
    private CountDownTimer timer;
    private CharSequence originalText;
    private android.graphics.drawable.Drawable originalBackground;
    private boolean changeBackground = true;
    private boolean enabledWhileCounting = false;

    public VerifyCodeTimer(TextView button) {
        this.button = button;
    }

    /**
     * 倒计时期间是否换成灰色背景，默认换
     */
    public void setChangeBackground(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

    /**
     * 倒计时期间按钮是否可点，默认不可点
     */
    public void setButtonEnabled(boolean enabled) {
        this.enabledWhileCounting = enabled;
    }

    public void setAutoEnable(boolean enabled) {
        setButtonEnabled(enabled);
    }

    public void start() {
        // Cancelling first restores the original text, so a second start mid-count saves that text
        // rather than a value like "37s".
        cancel();
        originalText = button.getText();
        originalBackground = button.getBackground();
        button.setEnabled(enabledWhileCounting);
        if (changeBackground) {
            button.setBackgroundResource(R.drawable.bg_btn_corners_main_gray);
        }
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59400 ms shows "60s" and 400 ms shows "1s".
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restore();
            }
        }.start();
    }

    public void cancel() {
        // Restores only when a timer exists, so calling cancel before start does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
            restore();
        }
    }

    private void restore() {
        button.setText(originalText);
        if (changeBackground) {
            button.setBackground(originalBackground);
        }
        button.setEnabled(true);
    }
}
