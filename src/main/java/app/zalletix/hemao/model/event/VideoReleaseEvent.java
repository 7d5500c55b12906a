/*
 * Adds no state to OrderRefreshEvent; the three values go straight to its constructor.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.view.video.VideoLayout;

/**
 * 首页视频布局释放，隐藏但保持播放
 */
public class VideoReleaseEvent extends OrderRefreshEvent {
    public VideoReleaseEvent(VideoLayout layout, boolean show, boolean keepPlaying) {
        super(layout, show, keepPlaying);
    }
}
