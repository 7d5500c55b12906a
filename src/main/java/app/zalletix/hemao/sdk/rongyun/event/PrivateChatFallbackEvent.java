package app.zalletix.hemao.sdk.rongyun.event;

/** A tapped chat user had no guider details to open; listeners open the chat another way. */
public class PrivateChatFallbackEvent {
}
