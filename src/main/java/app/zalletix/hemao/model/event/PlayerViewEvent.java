/*
 * Hands back the player view when full screen closes; getTextureView and getPlayerView both return
 * the same view, which is fixed at construction and passed by reference.
 */
package app.zalletix.hemao.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 全屏页退出时把播放器交还原页面
 */
public class PlayerViewEvent {
    private PLVideoTextureView videoView;

    public PlayerViewEvent(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public PLVideoTextureView getTextureView() {
        return videoView;
    }

    public PLVideoTextureView getPlayerView() {
        return videoView;
    }
}
