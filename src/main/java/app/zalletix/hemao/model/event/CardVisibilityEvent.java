/*
 * Pairs a home-page video card's view holder with whether that card is now visible; both values
 * are fixed at construction and only read afterwards.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

/**
 * 首页视频卡片可见性变化
 */
public class CardVisibilityEvent {
    /**
     * Held by reference, so a receiver works on the very holder the sender passed in.
     */
    private VideoViewHolder holder;
    private boolean visible;

    public CardVisibilityEvent(VideoViewHolder holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }

    public VideoViewHolder getHolder() {
        return holder;
    }

    public boolean isVisible() {
        return visible;
    }
}
