/*
 * Stacks the inherited emoji grid over a full-width backspace row in a vertical LinearLayout, and
 * gives the grid all the leftover height. Backspace taps go to an activity implementing
 * OnEmojiconBackspaceClickedListener. The static input and backspace helpers let that activity
 * edit its own EditText. newInstance stores useSystemDefault in the arguments Bundle.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情面板：表情网格加删除键，删除键交给所在页面的 OnEmojiconBackspaceClickedListener
 */
public class EmojiconsFragment extends EmojiconGridFragment {
    private static final String USE_SYSTEM_DEFAULT = "useSystemDefaults";

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        fragment.setArguments(arguments(useSystemDefault));
        return fragment;
    }

    /**
     * Shared with EmojiFragment.newInstance, so both factories store the flag under the same key.
     */
    protected static Bundle arguments(boolean useSystemDefault) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        return bundle;
    }

    /**
     * 在光标处插入表情(替换选中的文字)
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // Without a selection getSelectionStart and getSelectionEnd can be -1, and clamping to 0
        // then inserts at the start. min and max handle a selection made backwards, so start 7 and
        // end 3 replace 3..7.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /**
     * 删除光标前的一个字符(表情算一个)
     */
    public static void backspace(EditText editText) {
        // Action 0 is ACTION_DOWN, so the EditText receives a delete key press and deletes as if
        // the key had been pressed.
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the grid all the space left after the backspace row.
        layout.addView(createGrid(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView backspace = new TextView(getActivity());
        backspace.setId(android.R.id.button1);
        backspace.setGravity(Gravity.CENTER);
        backspace.setTextSize(20);
        backspace.setText("\u232B");
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same check as the grid, so a detached fragment or an activity without
                // the interface ignores the tap.
                if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
                }
            }
        });
        layout.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
