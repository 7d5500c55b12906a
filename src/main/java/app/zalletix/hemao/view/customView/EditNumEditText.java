/*
 * A number input with a minus icon on the left and a plus icon on the right, kept between minNum
 * and maxNum. Taps on the icons call reduce or increase. Typed text goes through a TextWatcher
 * into typed, which clamps the value. lastNum holds the last value shown, so a typed change can be
 * classed as up or down. settingText stops the field's own setText calls from being treated as
 * typing. Each path reports changes and limit events to the listener.
 */
package app.zalletix.hemao.view.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

import app.zalletix.hemao.R;

import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 数量输入框：左边减号、右边加号(左右图标)，数量在 minNum..maxNum 内；到上限再加时回调 onIncreaseLimit(true)，
 * 从上限减下来时回调 onIncreaseLimitReleased(false)；键入的数量同样回调，限在 minNum..maxNum 内
 */
@SuppressLint("AppCompatCustomView")
public class EditNumEditText extends EditText {
    private int minNum = 1;
    /**
     * By default there is no practical upper limit.
     */
    private int maxNum = Integer.MAX_VALUE;
    /**
     * reduceEnabled and increaseEnabled only choose the icons drawn; reduce and increase check
     * minNum and maxNum instead.
     */
    private boolean reduceEnabled = true;
    private boolean increaseEnabled = true;
    private OnEditNumChangeListener listener;
    /** 上次显示的数量，和键入的比较；setText 时为 true，不当作键入 */
    private int lastNum;
    /**
     * True only for the duration of super.setText, so the watcher skips text set by code.
     */
    private boolean settingText;

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        updateDrawables();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, so clearing the field neither clamps it nor reports a
                // change.
                if (!settingText && s.length() > 0) {
                    typed(getNum());
                }
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        settingText = true;
        super.setText(text, type);
        settingText = false;
        // lastNum is updated after every setText, including the clamped text from typed and the
        // steps from the icons, so the next typed value is compared with what is shown.
        lastNum = NumberUtils.toInt(String.valueOf(text));
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setReduceEnableStyle(boolean enabled) {
        reduceEnabled = enabled;
        updateDrawables();
    }

    public void setIncreaseEnableStyle(boolean enabled) {
        increaseEnabled = enabled;
        updateDrawables();
    }

    private void updateDrawables() {
        Drawable reduce = getResources().getDrawable(reduceEnabled ? R.drawable.ic_reduce_enable : R.drawable.ic_num_add_gray);
        Drawable increase = getResources().getDrawable(increaseEnabled ? R.drawable.ic_num_add_red : R.drawable.ic_num_add_gray);
        // The reduce icon goes on the left slot and the increase icon on the right, which
        // onTouchEvent reads as indexes 0 and 2.
        setCompoundDrawablesWithIntrinsicBounds(reduce, null, increase, null);
    }

    public int getNum() {
        return NumberUtils.toInt(getText().toString());
    }

    /** 点在左图标上减一，点在右图标上加一 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            // The hit zone is the left padding plus the icon width. For example, padding 10 and an
            // icon 40 wide mean a release at x ≤ 50 reduces.
            if (drawables[0] != null && event.getX() <= getPaddingLeft() + drawables[0].getBounds().width()) {
                reduce();
                return true;
            }
            // The right zone is measured from the right edge the same way; a hit consumes the
            // event, so the caret does not move.
            if (drawables[2] != null && event.getX() >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                increase();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void reduce() {
        int num = getNum();
        // At or below minNum a tap does nothing and reports nothing.
        if (num <= minNum) {
            return;
        }
        setText(String.valueOf(num - 1));
        if (listener != null) {
            listener.onNumReduce(this, num - 1);
            // Stepping down from maxNum or above also signals that the upper limit is released.
            // For example, with maxNum 5, a tap at 5 shows 4 and reports onNumReduce(4) and then
            // onIncreaseLimitReleased(false).
            if (num >= maxNum) {
                listener.onIncreaseLimitReleased(false);
            }
        }
    }

    private void increase() {
        int num = getNum();
        // At or above maxNum the value stays, and only onIncreaseLimit(true) is reported.
        if (num >= maxNum) {
            if (listener != null) {
                listener.onIncreaseLimit(true);
            }
            return;
        }
        setText(String.valueOf(num + 1));
        if (listener != null) {
            listener.onNumIncrease(this, num + 1);
        }
    }

    /** 键入的数量：超过上限时按上限并回调 onIncreaseLimit(true)，低于下限时按下限 */
    private void typed(int num) {
        int before = lastNum;
        // Clamps into the range. For example, with min 1 and max 5, typing 9 keeps 5 and typing 0
        // keeps 1.
        int kept = Math.max(minNum, Math.min(maxNum, num));
        lastNum = kept;
        if (kept != num) {
            // Rewriting the text runs with settingText set, so the watcher does not call typed
            // again; the caret is moved to the end.
            setText(String.valueOf(kept));
            setSelection(length());
        }
        if (listener == null) {
            return;
        }
        // Changes are measured from the previous shown value. For example, with last 3 and 9 typed
        // against max 5, onNumIncrease(5) is sent and then onIncreaseLimit(true).
        if (kept > before) {
            listener.onNumIncrease(this, kept);
        } else if (kept < before) {
            listener.onNumReduce(this, kept);
            // Moving down from at or above maxNum also reports that the limit is released, as
            // reduce does.
            if (before >= maxNum) {
                listener.onIncreaseLimitReleased(false);
            }
        }
        if (num > maxNum) {
            listener.onIncreaseLimit(true);
        }
    }

    public interface OnEditNumChangeListener {
        void onNumReduce(EditText view, int num);

        void onNumIncrease(EditText view, int num);

        void onIncreaseLimit(boolean b);

        void onIncreaseLimitReleased(boolean b);
    }
}
