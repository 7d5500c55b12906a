/*
 * Records, before the home-page video goes full screen, the three objects that can take the player
 * back: the view holder's listener, the item provider's attach callback, and the video layout. All
 * three are fixed at construction and handed out as the same references.
 */
package app.zalletix.hemao.model.event;

import app.zalletix.hemao.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;
import app.zalletix.hemao.view.homepage.itemprovider.VideoModularItemProvider;
import app.zalletix.hemao.view.video.VideoLayout;

/**
 * 首页视频进入全屏前登记回挂播放器的对象
 */
public class VideoAttachEvent {
    private VideoViewHolder.VideoViewHolderListener holderListener;
    /**
     * Named presenter, though its type is VideoModularItemProvider.VideoAttachCallback.
     */
    private VideoModularItemProvider.VideoAttachCallback presenter;
    private VideoLayout layout;

    public VideoAttachEvent(VideoViewHolder.VideoViewHolderListener holderListener, VideoModularItemProvider.VideoAttachCallback presenter, VideoLayout layout) {
        this.holderListener = holderListener;
        this.presenter = presenter;
        this.layout = layout;
    }

    public VideoViewHolder.VideoViewHolderListener getHolderListener() {
        return holderListener;
    }

    public VideoModularItemProvider.VideoAttachCallback getPresenter() {
        return presenter;
    }

    public VideoLayout getLayout() {
        return layout;
    }
}
