/*
 * Carries a live-started flag that is set through a chaining setter, so the event can be built
 * inline.
 */
package app.zalletix.hemao.model.event;

/**
 * 直播预告倒计时结束
 */
public class LiveStartEvent {
    private boolean liveStarted;

    public LiveStartEvent setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
        return this;
    }
}
