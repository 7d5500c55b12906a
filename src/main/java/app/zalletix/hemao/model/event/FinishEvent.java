package app.zalletix.hemao.model.event;

/**
 * 关闭启动页
 */
public class FinishEvent {
}
