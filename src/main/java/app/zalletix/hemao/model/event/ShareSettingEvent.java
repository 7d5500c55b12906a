/*
 * Carries two independent item-detail settings, sharing and auto-play; both default to false and
 * are set through void setters.
 */
package app.zalletix.hemao.model.event;

/**
 * 商品详情的分享与自动播放设置
 */
public class ShareSettingEvent {
    private boolean share;
    private boolean autoPlay;

    public boolean isShare() {
        return share;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
