/*
 * Carries one public flag, set at construction, saying whether the member center should reload.
 */
package app.zalletix.hemao.model.event;

/**
 * 积分变化后刷新会员中心
 */
public class IntegralRefreshEvent {
    public boolean needRefresh;

    public IntegralRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
