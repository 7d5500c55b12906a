package app.zalletix.hemao.model.event;

/**
 * 砍价、拼团状态变化
 */
public class BargainEvent {
}
