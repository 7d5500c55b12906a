/*
 * Cuts EditText input down to printable ASCII other than space, at most MAX_LENGTH chars, and
 * toasts a hint whenever it changes the text. isValidPassword separately enforces the MIN_LENGTH
 * to MAX_LENGTH range. The watcher writes back to the editText it was built with, so it belongs on
 * that same field.
 */
package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 密码输入：只允许数字、字母和半角特殊字符，最长16位；输入了其它字符(空格、中文等)时去掉并提示
 */
public class PasswordTextWatcher implements TextWatcher {
    public static final int MIN_LENGTH = 6;
    public static final int MAX_LENGTH = 16;

    private final EditText editText;
    private final Context context;

    public PasswordTextWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /**
     * 6 至 16 位数字、字母或半角特殊字符
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[\\x21-\\x7E]{" + MIN_LENGTH + "," + MAX_LENGTH + "}");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // e.g. "ab c中" becomes "abc"; pasting 20 valid chars keeps the first 16.
        String kept = text.replaceAll("[^\\x21-\\x7E]", "");
        if (kept.length() > MAX_LENGTH) {
            kept = kept.substring(0, MAX_LENGTH);
        }
        if (!kept.equals(text)) {
            // setText fires this watcher again, but the second pass finds nothing to change, so it
            // stops there.
            editText.setText(kept);
            editText.setSelection(kept.length());
            Toast.makeText(context, "密码为" + MIN_LENGTH + "至" + MAX_LENGTH + "位数字、字母或特殊字符",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
