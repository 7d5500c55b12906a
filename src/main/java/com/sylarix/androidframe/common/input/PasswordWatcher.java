/*
 * Passes the EditText and Context straight to PasswordTextWatcher and adds no behavior, so its
 * input rules are exactly those of that class.
 */
package com.sylarix.androidframe.common.input;

import android.content.Context;
import android.widget.EditText;

import com.sylarix.androidframe.common.watcher.PasswordTextWatcher;

/**
 * 密码输入限制，同 PasswordTextWatcher
 */
public class PasswordWatcher extends PasswordTextWatcher {

    public PasswordWatcher(EditText editText, Context context) {
        super(editText, context);
    }
}
