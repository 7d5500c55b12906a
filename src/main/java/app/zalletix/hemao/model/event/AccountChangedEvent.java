package app.zalletix.hemao.model.event;

/**
 * 账号信息修改后通知相关页面刷新
 */
public class AccountChangedEvent {
}
