/*
 * Returns the player and the page state to the item detail page when the video and image page
 * closes: the tab, the player view, the video URL and title, and the image position. The tab is
 * fixed at construction, and the rest is filled through setters before posting.
 */
package app.zalletix.hemao.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 视频图片页关闭时把播放器和位置交还商品详情
 */
public class VideoPageEvent {
    private int currentTab;
    /**
     * Written by setVideoView and read back by getTextureView.
     */
    private PLVideoTextureView videoView;
    private String videoUrl;
    private String videoTitle;
    /**
     * Read back by getPosition; it is 0 if never set.
     */
    private int imagePosition;

    public VideoPageEvent(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setVideoView(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public PLVideoTextureView getTextureView() {
        return videoView;
    }

    public int getPosition() {
        return imagePosition;
    }
}
