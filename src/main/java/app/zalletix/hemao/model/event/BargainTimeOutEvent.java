/*
 * Carries one flag that defaults to false and is set through a chaining setter, so the event can
 * be built and posted in one expression.
 */
package app.zalletix.hemao.model.event;

/**
 * 砍价倒计时结束或视频横幅显示状态变化
 */
public class BargainTimeOutEvent {
    private boolean showing;

    public BargainTimeOutEvent setShowing(boolean showing) {
        this.showing = showing;
        return this;
    }

    // While the video banner shows, the status bar turns dark; the three readers name the same flag.
    public boolean isDarkMode() {
        return showing;
    }

    public boolean isDarkStyle() {
        return showing;
    }

    public boolean isActive() {
        return showing;
    }
}
