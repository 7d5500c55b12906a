package app.zalletix.hemao.model.event;

/**
 * 应用回到前台
 */
public class AppForegroundEvent {
}
