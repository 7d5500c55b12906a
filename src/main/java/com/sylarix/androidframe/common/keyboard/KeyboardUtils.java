/*
 * Shows or hides the soft keyboard for a view through InputMethodManager.
 */
package com.sylarix.androidframe.common.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class KeyboardUtils {

    public static void showSoftInput(View view, Context context) {
        // The input method shows for the focused view, so focus is requested first; SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the view's window token, so any view in the same window can hide the keyboard.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
