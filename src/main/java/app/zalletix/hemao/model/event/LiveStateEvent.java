/*
 * Carries the live player's state as three independent flags, each false by default; the setters
 * return this, so a sender sets only the flags it needs in one chain.
 */
package app.zalletix.hemao.model.event;

/**
 * 直播播放状态
 */
public class LiveStateEvent {
    private boolean playing;
    private boolean exited;
    private boolean refresh;

    public boolean isPlaying() {
        return playing;
    }

    public LiveStateEvent setPlaying(boolean playing) {
        this.playing = playing;
        return this;
    }

    public LiveStateEvent setExited(boolean exited) {
        this.exited = exited;
        return this;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public LiveStateEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }
}
