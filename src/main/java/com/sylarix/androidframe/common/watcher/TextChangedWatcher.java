/*
 * Applies PasswordTextWatcher's password filtering and hint to the given field, with the
 * constructor arguments passed through.
 */
package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.widget.EditText;

/**
 * 密码输入限制，同 PasswordTextWatcher
 */
public class TextChangedWatcher extends PasswordTextWatcher {

    public TextChangedWatcher(EditText editText, Context context) {
        super(editText, context);
    }
}
