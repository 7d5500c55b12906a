/*
 * Builds a seven-column GridView in code, with one centred 24sp TextView for each entry of
 * Emojicon.DATA, and maps each tap back to the same array index. onEmojiconClicked is the point
 * subclasses override. This class forwards the tap to an activity implementing
 * OnEmojiconClickedListener, while subclasses send it to their own listener types.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情网格：点击表情交给所在页面的 OnEmojiconClickedListener
 */
public class EmojiconGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createGrid();
    }

    protected GridView createGrid() {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        // Resource id 0 is never inflated, because getView builds its own TextView.
        grid.setAdapter(new ArrayAdapter<Emojicon>(getActivity(), 0, Emojicon.DATA) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because this adapter only ever creates TextViews, so every
                // recycled view is one.
                TextView view = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setText(getItem(position).getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes DATA directly, which matches the order of the adapter's
                // items.
                onEmojiconClicked(Emojicon.DATA[position]);
            }
        });
        return grid;
    }

    protected void onEmojiconClicked(Emojicon emojicon) {
        // The tap is dropped when the activity lacks the interface or when the fragment is
        // detached, because getActivity then returns null and instanceof is false for null.
        if (getActivity() instanceof OnEmojiconClickedListener) {
            ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicon);
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
