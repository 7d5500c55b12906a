/*
 * Runs VerifyCodeTimer under another name; the button is passed through unchanged.
 */
package com.sylarix.androidframe.customView;

import android.widget.TextView;

/**
 * 验证码按钮倒计时，同 VerifyCodeTimer
 */
public class ButtonCountDownTimer extends VerifyCodeTimer {

    public ButtonCountDownTimer(TextView button) {
        super(button);
    }
}
