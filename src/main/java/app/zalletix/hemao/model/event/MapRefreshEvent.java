/*
 * Carries one flag that setNeedRefresh writes and isRefresh reads; it defaults to false.
 */
package app.zalletix.hemao.model.event;

/**
 * 配送员地图需要刷新订单详情
 */
public class MapRefreshEvent {
    private boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isRefresh() {
        return needRefresh;
    }
}
