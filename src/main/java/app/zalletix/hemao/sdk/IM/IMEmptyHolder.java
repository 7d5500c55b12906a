package app.zalletix.hemao.sdk.IM;

import com.sylarix.rongcloud.event.MessageEvent;

/**
 * A message event with no message: asks the unread badges to refresh, e.g. after a customer
 * service message arrived.
 */
public class IMEmptyHolder extends MessageEvent {
}
