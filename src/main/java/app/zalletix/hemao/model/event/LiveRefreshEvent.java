/*
 * Carries one flag, set through a chaining setter and read back through isPortrait; per the class
 * comment, true means the first page.
 */
package app.zalletix.hemao.model.event;

/**
 * 直播间推荐商品刷新（true 第一页）或加载更多
 */
public class LiveRefreshEvent {
    private boolean refresh;

    public LiveRefreshEvent setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    // The receiver reloads the goods list with the posted flag.
    public boolean isPortrait() {
        return refresh;
    }
}
