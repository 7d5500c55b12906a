/*
 * Builds the chat panel in code: a row with the text input and the send label, then a seven-column
 * grid of the emoji from WidgetInitializer. An emoji tap inserts the tag, not the emoji, at the
 * cursor, and only while emojiMode is true. emojiMode starts from the fragment argument and can
 * later be changed by setEmojiMode or onPanelShown. Send trims the text and hands it to
 * RongChatManager.
 */
package com.sylarix.rongcloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.rongcloud.RongChatManager;
import com.sylarix.rongcloud.widget.WidgetInitializer;

import java.util.Map;

/**
 * The live room's chat panel: an input with its send button over the emoji grid. A tap on an emoji
 * puts its [name] tag into the input while the panel is in emoji mode; send hands the text to the
 * joined chat room.
 */
public class FaceFragment extends Fragment {
    private static final String ARG_EMOJI_MODE = "emojiMode";
    /**
     * Read from the arguments in onCreateView, which overwrites any value set earlier by
     * setEmojiMode or onPanelShown; a change lasts only if it is made after the view exists.
     */
    private boolean emojiMode;
    /**
     * Null until onCreateView runs, and insert checks for that.
     */
    private EditText input;

    /**
     * The flag travels in the arguments bundle, which the fragment keeps when the system recreates
     * it.
     */
    public static FaceFragment newInstance(boolean emojiMode) {
        FaceFragment fragment = new FaceFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EMOJI_MODE, emojiMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emojiMode = getArguments() != null && getArguments().getBoolean(ARG_EMOJI_MODE);
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        input.setId(android.R.id.input);
        // Width 0 with weight 1 lets the input take all the row width that the send label leaves.
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(inflater.getContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setPadding(24, 16, 24, 16);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only whitespace sends nothing. For example, "  hi " is sent
                // as "hi", and the input is cleared only after a send.
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    RongChatManager.getInstance().sendText(text);
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        panel.addView(bar);
        GridLayout grid = new GridLayout(inflater.getContext());
        // With the ten entries of the table this gives two rows: seven cells, then three.
        grid.setColumnCount(7);
        for (final Map.Entry<String, String> emoji : WidgetInitializer.getEmojis().entrySet()) {
            TextView item = new TextView(inflater.getContext());
            // The cell shows the emoji, but a tap inserts its [name] key, which EmojiParser
            // replaces with the emoji when the text is shown.
            item.setText(emoji.getValue());
            item.setTextSize(24);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insert(emoji.getKey());
                }
            });
            grid.addView(item);
        }
        panel.addView(grid);
        return panel;
    }

    public void setEmojiMode(boolean emojiMode) {
        this.emojiMode = emojiMode;
    }

    /** The panel came into view: it takes emoji from now on. */
    public void onPanelShown() {
        emojiMode = true;
    }

    private void insert(String tag) {
        if (!emojiMode || input == null) {
            return;
        }
        // getSelectionStart returns -1 when the field has no cursor, and clamping then puts the
        // tag at the start. For example, "ab" with the cursor after "a" becomes "a[name]b".
        int start = Math.max(input.getSelectionStart(), 0);
        input.getText().insert(start, tag);
    }
}
