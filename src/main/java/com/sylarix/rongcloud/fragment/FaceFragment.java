package com.sylarix.rongcloud.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sylarix.rongcloud.widget.WidgetInitializer;

import java.util.Map;

/**
 * The emoji panel: a tap puts the emoji's [name] tag into the focused input of the screen while
 * the panel is in emoji mode.
 */
public class FaceFragment extends Fragment {
    private static final String ARG_EMOJI_MODE = "emojiMode";
    private boolean emojiMode;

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
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(7);
        for (final Map.Entry<String, String> emoji : WidgetInitializer.getEmojis().entrySet()) {
            TextView item = new TextView(inflater.getContext());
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
        return grid;
    }

    public void setEmojiMode(boolean emojiMode) {
        this.emojiMode = emojiMode;
    }

    /** The panel came into view: it takes emoji from now on. */
    public void onPanelShown() {
        emojiMode = true;
    }

    private void insert(String tag) {
        if (!emojiMode || getActivity() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        if (focus instanceof EditText) {
            EditText input = (EditText) focus;
            int start = Math.max(input.getSelectionStart(), 0);
            input.getText().insert(start, tag);
        }
    }
}
