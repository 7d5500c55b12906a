/*
 * Reuses EmojiconGridFragment's grid and sends taps to OnEmojiSelectedListener instead; an
 * activity without that interface gets nothing.
 */
package com.sylarix.androidframe.Component.emojimaster;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情网格：点击表情交给所在页面的 OnEmojiSelectedListener
 */
public class EmojiGridFragment extends EmojiconGridFragment {

    @Override
    protected void onEmojiconClicked(Emojicon emojicon) {
        if (getActivity() instanceof OnEmojiSelectedListener) {
            ((OnEmojiSelectedListener) getActivity()).onEmojiSelected(emojicon);
        }
    }

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(Emojicon emojicon);
    }
}
