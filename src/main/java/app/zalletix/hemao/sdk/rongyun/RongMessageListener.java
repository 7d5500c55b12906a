/*
 * Forwards each message RongCloud delivers to EventBus, choosing the event class by conversation
 * type. Private messages also trigger a HomeEventBus dispatch, chat room messages do not, and
 * other conversation types are dropped.
 */
package app.zalletix.hemao.sdk.rongyun;

import app.zalletix.hemao.view.homepage.itemprovider.HomeEventBus;

import com.sylarix.rongcloud.event.ChatRoomMessageEvent;
import com.sylarix.rongcloud.event.PrivateMessageEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int i) {
        Conversation.ConversationType ct = message.getConversationType();
        if (Conversation.ConversationType.PRIVATE.equals(ct)) {
            PrivateMessageEvent msg = new PrivateMessageEvent();
            msg.setMessage(message);
            // The second argument is stored as left, which holds how many messages are still to
            // come in this batch.
            msg.setLeft(i);
            EventBus.getDefault().post(msg);
            HomeEventBus.getInstance().dispatchAll();
        } else if (Conversation.ConversationType.CHATROOM.equals(ct)) {
            ChatRoomMessageEvent msg = new ChatRoomMessageEvent();
            msg.setMessage(message);
            msg.setLeft(i);
            EventBus.getDefault().post(msg);
        }
        // Returns false in every case.
        return false;
    }
}
