/*
 * Runs a six-slot password entry driven by an on-screen KeyboardView. The constructor builds the
 * slot TextViews inside the given container. It then loads a symbol keyboard and a qwerty keyboard
 * and attaches a key listener, which can append, delete, shift case, switch keyboard or hide.
 * Slots are filled from the left and cleared from the right. onInputFull fires with the full
 * string when the sixth slot is filled. The current string is the six slot texts joined together.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.List;

/**
 * 密码输入辅助类<br/>
 * Desc: 用于复用安全键盘<br/>
 */
public class SecureKeyboardInput {

    private Activity activity;
    private KeyboardView keyboardView;
    /**
     * symbolKeyboard is shown first. symbolMode starts as true to match it.
     */
    private Keyboard symbolKeyboard, qwertyKeyboard;
    private ViewGroup container;
    private OnInputListener listener;

    public interface OnInputListener {
        void onInputChanged(String value);

        void onInputFull(String value);
    }

    //输入框数量
    private int inputCount;

    public SecureKeyboardInput(Activity activity, ViewGroup container,
                               OnInputListener listener) {
        this.activity = activity;
        this.container = container;
        // digitViews and keyListener are field initializers, so they already exist when the
        // constructor body runs.
        createDigitViews();

        this.symbolKeyboard = new Keyboard(activity, R.xml.symbols_num);
        this.qwertyKeyboard = new Keyboard(activity, R.xml.qwerty);
        // The activity's layout must already contain a KeyboardView with id keyboard_view.
        // Otherwise the calls below fail.
        this.keyboardView = (KeyboardView) activity
                .findViewById(R.id.keyboard_view);
        keyboardView.setEnabled(false);
        keyboardView.setKeyboard(symbolKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);

        this.listener = listener;

        // In the symbol keyboard, this marks the mode-change (-2) and delete (-5) keys as pressed.
        // Their drawable state then shows them as held.
        List<Keyboard.Key> keys = keyboardView.getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == -2 || key.codes[0] == -5) {
                key.onPressed();
            }
        }
    }

    public boolean isKeyboardShown() {
        // isShown is also false when any ancestor is hidden, not only when this view is.
        return keyboardView.isShown();
    }

    public void hideKeyboardView() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 在容器内添加密码的数字布局
     */
    private void createDigitViews() {
        if (this.container == null) {
            return;
        }
        // Builds six equal-weight slots with a thin separator between each pair. That gives eleven
        // children in the container: six slots and five separators.
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i] = new TextView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            digitViews[i].setLayoutParams(params);
            container.addView(digitViews[i]);
            digitViews[i].setGravity(Gravity.CENTER);
            digitViews[i].setTextSize(30);
            digitViews[i].setTextColor(Color.parseColor("#333333"));

            // 加入分隔线，除去最后一个输入框
            if (i < digitViews.length - 1) {
                View view = new View(activity);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.width_input_tv_cutline), ViewGroup.LayoutParams.MATCH_PARENT);
                // The separator margins are raw pixels, not dp.
                params1.topMargin = 15;
                params1.bottomMargin = 15;
                view.setLayoutParams(params1);
                view.setBackgroundColor(Color.parseColor("#dbdbdb"));
                container.addView(view);
            }
        }
    }

    /**
     * 设置密码输入框的背景颜色
     *
     * @param colorRes R.color
     */
    public void setBackgroundColorRes(int colorRes) {
        int color = activity.getResources().getColor(colorRes);
        if (container != null) {
            // This loops over every child of the container, so the separators get the color as
            // well as the slots. The same is true in setBackgroundColorHex.
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setBackgroundColor(color);
            }
        }
    }

    public void setBackgroundColorHex(String colorHex) {
        int color = Color.parseColor(colorHex);
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setBackgroundColor(color);
            }
        }
    }

    // 六位数字密码
    private TextView[] digitViews = new TextView[6];

    // 切换软键盘字母大小写
    private void toggleShift() {
        List<Keyboard.Key> keys = qwertyKeyboard.getKeys();
        if (shiftOn) {
            shiftOn = false;
            for (Keyboard.Key k : keys) {
                // Only keys whose label passes isLetter change, and only in the qwerty keyboard.
                // ASCII upper and lower case differ by 32. For example, 'a' (97) becomes 'A' (65)
                // on shift and goes back to 97 when shift is turned off.
                if (k.label != null && isLetter(k.label.toString())) {
                    k.label = k.label.toString().toLowerCase();
                    k.codes[0] = k.codes[0] + 32;
                }
            }
        } else {
            shiftOn = true;
            for (Keyboard.Key k : keys) {
                if (k.label != null && isLetter(k.label.toString())) {
                    k.label = k.label.toString().toUpperCase();
                    k.codes[0] = k.codes[0] - 32;
                }
            }
        }
    }

    // 建立监听器
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_CANCEL) { // 完成，隐藏键盘
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) { // 回退
                deleteLast();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) { // 大小写
                toggleShift();
                // Shift always switches the view to the qwerty keyboard, so the new letter case is
                // what gets drawn.
                keyboardView.setKeyboard(qwertyKeyboard);
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) { // 切换字母、符号键盘
                // symbolMode tracks which keyboard mode-change shows. Each press flips between the
                // two keyboards.
                if (symbolMode) {
                    symbolMode = false;
                    keyboardView.setKeyboard(qwertyKeyboard);
                } else {
                    symbolMode = true;
                    keyboardView.setKeyboard(symbolKeyboard);
                }
            } else if (primaryCode == 57419
                    || primaryCode == 57421
                    || primaryCode == 32) { // 空格等
                // nothing to do
            } else { // 文字
                // Every code not handled above is turned into a character and put into the next
                // empty slot.
                appendDigit(Character.toString((char) primaryCode));
            }
        }

        public void onPress(int arg0) {
        }

        public void onRelease(int primaryCode) {
        }

        public void onText(CharSequence text) {
        }

        public void swipeDown() {
        }

        public void swipeLeft() {
        }

        public void swipeRight() {
        }

        public void swipeUp() {
        }
    };

    private boolean symbolMode = true;
    public boolean shiftOn = false;

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        if (this.keyboardView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the keyboard's space in the layout. hideKeyboardView uses GONE,
            // which removes that space.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        int curVisibility = this.keyboardView.getVisibility();
        if (curVisibility == View.GONE || curVisibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void setValue(String value) {
        // A null or empty value returns early, so the slots keep their current text.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Fills slots from the start and clears the rest; chars beyond six are dropped.
        for (int i = 0; i < digitViews.length; i++) {
            this.digitViews[i].setText(i < value.length() ? "" + value.charAt(i) : "");
        }

    }

    /**
     * 清除所有输入内容
     */
    public void clearDigits() {
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i].setText("");
        }
    }

    // 是否是字母
    private boolean isLetter(String str) {
        // 使用对键盘中字母的判断，提高效率
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        // The check is true when the lowercased label occurs in the alphabet string. A single
        // letter a to z, in either case, passes.
        return wordStr.indexOf(str.toLowerCase()) > -1;
    }

    // 设置六位数字密码
    private void appendDigit(String keyString) {
        if (this.container == null) {
            return;
        }
        // Fills the first empty slot. When all six are already full, the key is ignored.
        for (int i = 0; i < digitViews.length; i++) {
            TextView temp = digitViews[i];
            if (temp.getText().toString().equals("")) {
                temp.setText(keyString);
                if (i == (digitViews.length - 1)) {
                    // The full-input callback fires only when the last slot is the one just
                    // filled. The listener must be non-null at that point.
                    listener.onInputFull(getValue());
                }
                break;
            }
        }
    }

    // 从后往前删除
    private void deleteLast() {
        if (this.container == null) {
            return;
        }
        // Clears the rightmost non-empty slot. When every slot is empty, nothing changes.
        for (int i = digitViews.length - 1; i >= 0; i--) {
            TextView temp = digitViews[i];
            if (!temp.getText().toString().equals("")) {
                temp.setText("");
                container.invalidate();
                break;
            }
        }
    }

    /**
     * 得到密码串
     *
     * @return 密码串
     */
    public String getValue() {
        StringBuffer value = new StringBuffer();
        // Empty slots add nothing, so the length of the result equals the number of filled slots.
        for (TextView tv : digitViews) {
            value.append(tv.getText().toString());
        }
        return value.toString();

    }

}
