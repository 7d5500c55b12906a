/*
 * Holds one shared instance carrying the conversation type for chats, and installs a receive
 * listener on RongIMClient that wraps the caller's. Each incoming message is first handed to
 * RongChatManager.dispatch and only then to the caller's listener.
 */
package com.sylarix.rongcloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Receiving: live messages of the joined chat room go to the chat room callback, and every
 * message goes on to the app's listener.
 */
public final class RongImHelper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final RongImHelper instance = new RongImHelper();
    /**
     * Stays PRIVATE until setConversationType is called; the setter stores any value as given,
     * null included.
     */
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

    private RongImHelper() {
    }

    public static RongImHelper getInstance() {
        return instance;
    }

    /** The conversation type that chats are opened with. */
    public void setConversationType(Conversation.ConversationType type) {
        this.conversationType = type;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setOnReceiveMessageListener(final RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                RongChatManager.getInstance().dispatch(message);
                // With no listener given this returns false; otherwise it returns the listener's
                // own answer. Dispatch has already run in both cases.
                return listener != null && listener.onReceived(message, left);
            }
        });
    }
}
