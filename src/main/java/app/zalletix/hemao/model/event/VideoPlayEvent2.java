/*
 * Carries what the full-screen video page needs: the player view to reuse, the video path, the
 * cover image URL, and the video's width and height. The values are fixed at construction, and
 * VideoStartEvent passes the same data under its own type.
 */
package app.zalletix.hemao.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 打开全屏视频页（粘性事件）
 */
public class VideoPlayEvent2 {
    private PLVideoTextureView videoView;
    private String videoPath;
    private String coverUrl;
    /**
     * Kept as given, with no check for zero or negative sizes.
     */
    private int videoWidth;
    private int videoHeight;

    public VideoPlayEvent2(PLVideoTextureView videoView, String videoPath, String coverUrl, int videoWidth, int videoHeight) {
        this.videoView = videoView;
        this.videoPath = videoPath;
        this.coverUrl = coverUrl;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
