package app.zalletix.hemao.model.event;

/**
 * 服务订单提交后刷新预约页
 */
public class OrderRefreshEvent2 {
}
