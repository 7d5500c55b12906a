/*
 * Tells whoever holds the home-page video layout to show or hide it, with keepPlaying saying
 * whether playback continues while the layout is hidden. All three values are fixed at
 * construction, and VideoReleaseEvent reuses them under another type.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.view.video.VideoLayout;

/**
 * 首页视频布局显示、隐藏（隐藏时可保持播放）
 */
public class OrderRefreshEvent {
    private VideoLayout layout;
    private boolean show;
    private boolean keepPlaying;

    public OrderRefreshEvent(VideoLayout layout, boolean show, boolean keepPlaying) {
        this.layout = layout;
        this.show = show;
        this.keepPlaying = keepPlaying;
    }

    public VideoLayout getLayout() {
        return layout;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isKeepPlaying() {
        return keepPlaying;
    }
}
