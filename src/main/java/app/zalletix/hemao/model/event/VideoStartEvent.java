/*
 * Adds no state to VideoPlayEvent2; it passes all five values to that constructor, so only its
 * type tells it apart.
 */
package app.zalletix.hemao.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 首页视频打开全屏页，由全屏页接收
 */
public class VideoStartEvent extends VideoPlayEvent2 {
    public VideoStartEvent(PLVideoTextureView videoView, String videoPath, String coverUrl, int videoWidth, int videoHeight) {
        super(videoView, videoPath, coverUrl, videoWidth, videoHeight);
    }
}
