/*
 * Applies the same filtering as PasswordTextWatcher, with the constructor arguments passed through
 * unchanged.
 */
package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.widget.EditText;

/**
 * 密码输入限制，同 PasswordTextWatcher
 */
public class PwdTextWatcher extends PasswordTextWatcher {

    public PwdTextWatcher(EditText editText, Context context) {
        super(editText, context);
    }
}
