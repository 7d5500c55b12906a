package app.zalletix.hemao.model.event;

/**
 * 首页初始化完成
 */
public class HomeInitEvent {
}
