/*
 * Carries one flag, false by default, that is set through a chaining setter so the event can be
 * posted inline.
 */
package app.zalletix.hemao.model.event;

/**
 * 砍价详情需要刷新
 */
public class RefreshEvent {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public RefreshEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }
}
