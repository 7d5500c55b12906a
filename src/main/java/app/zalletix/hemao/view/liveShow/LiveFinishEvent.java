package app.zalletix.hemao.view.liveShow;

/**
 * 直播已结束：直播间显示结束画面时发出
 */
public class LiveFinishEvent {
}
