package app.zalletix.hemao.model.event;

/**
 * 取消定位提示
 */
public class LocationCancelEvent {
}
