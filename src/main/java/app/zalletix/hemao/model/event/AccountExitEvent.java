package app.zalletix.hemao.model.event;

/**
 * 账号退出登录
 */
public class AccountExitEvent {
}
