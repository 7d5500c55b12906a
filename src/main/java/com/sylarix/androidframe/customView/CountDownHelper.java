/*
 * Runs the same countdown as VerifyCodeTimer on the given button.
 */
package com.sylarix.androidframe.customView;

import android.widget.TextView;

/**
 * 验证码按钮倒计时，同 VerifyCodeTimer
 */
public class CountDownHelper extends VerifyCodeTimer {

    public CountDownHelper(TextView button) {
        super(button);
    }
}
