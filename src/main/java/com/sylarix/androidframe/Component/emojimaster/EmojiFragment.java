/*
 * A variant of EmojiconsFragment that sends emoji taps to an activity implementing
 * EmojiGridFragment.OnEmojiSelectedListener; the backspace row is inherited unchanged.
 */
package com.sylarix.androidframe.Component.emojimaster;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * 表情面板，同 EmojiconsFragment；点击表情交给所在页面的 EmojiGridFragment.OnEmojiSelectedListener
 */
public class EmojiFragment extends EmojiconsFragment {

    /**
     * Needs its own factory because the inherited newInstance creates an EmojiconsFragment.
     */
    public static EmojiFragment newInstance(boolean useSystemDefault) {
        EmojiFragment fragment = new EmojiFragment();
        fragment.setArguments(arguments(useSystemDefault));
        return fragment;
    }

    @Override
    protected void onEmojiconClicked(Emojicon emojicon) {
        // If the activity doesn't implement the listener, the tap is dropped silently.
        if (getActivity() instanceof EmojiGridFragment.OnEmojiSelectedListener) {
            ((EmojiGridFragment.OnEmojiSelectedListener) getActivity()).onEmojiSelected(emojicon);
        }
    }

    public interface OnBackspaceClickedListener extends OnEmojiconBackspaceClickedListener {
    }
}
