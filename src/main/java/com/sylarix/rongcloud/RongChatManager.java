/*
 * Process-wide holder of the live chat room state: the joined room id, the sender details stamped
 * on outgoing live messages, and the one callback that receives them. joinChatRoom records the
 * room only when RongCloud reports success, and sendText, dispatch and
 * RongCloudManager.sendMessage do nothing while no room is recorded. setUserInfo must run before
 * sending, or the sender fields stay null or 0. Incoming messages reach the callback only through
 * dispatch, which filters them by room and type.
 */
package com.sylarix.rongcloud;

import android.content.Context;

import com.sylarix.rongcloud.callback.RongMessageCallback;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The live show chat room: joining and leaving, the sender shown on the messages sent and the
 * callback that gets the room's live messages.
 */
public final class RongChatManager {
    private static final RongChatManager instance = new RongChatManager();
    /**
     * Null until a join succeeds, and null again after quitting or after a failed join.
     */
    private String chatRoomId;
    private RongMessageCallback messageCallback;
    private String nick;
    private String logo;
    private String userId;
    private int senderType;
    private String level;
    /**
     * Set when joining, before the join result arrives, and passed as the second argument to the
     * callback for incoming messages.
     */
    private boolean staticViewers;

    private RongChatManager() {
    }

    public static RongChatManager getInstance() {
        return instance;
    }

    /**
     * @param staticViewers whether the room's messages count as from viewers with no chat
     */
    public void joinChatRoom(Context context, final String roomId, boolean staticViewers) {
        this.staticViewers = staticViewers;
        RongIMClient.getInstance().joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                chatRoomId = roomId;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A failed join clears any earlier room id, so sends stop, and the callback is
                // told if one is set.
                chatRoomId = null;
                if (messageCallback != null) {
                    messageCallback.onError();
                }
            }
        });
    }

    public void quitChatRoom() {
        if (chatRoomId != null) {
            // The quit result is not awaited; the id is cleared at once.
            RongIMClient.getInstance().quitChatRoom(chatRoomId, null);
            chatRoomId = null;
        }
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setMessageCallback(RongMessageCallback callback) {
        this.messageCallback = callback;
    }

    public RongMessageCallback getMessageCallback() {
        return messageCallback;
    }

    /**
     * @param isShopOwner 1 when the viewer owns the shop
     */
    public void setUserInfo(String nick, String logo, String userId, int unused, int isShopOwner, String level) {
        this.nick = nick;
        this.logo = logo;
        this.userId = userId;
        // The sender type stores isShopOwner, for example 1 for a shop owner; the fourth argument
        // is not stored.
        this.senderType = isShopOwner;
        this.level = level;
    }

    String getNick() {
        return nick;
    }

    /**
     * Only CustomizeLiveMsg content gets the sender fields; any other content is left untouched.
     */
    void fillSender(MessageContent content) {
        if (content instanceof CustomizeLiveMsg) {
            CustomizeLiveMsg msg = (CustomizeLiveMsg) content;
            msg.setNick(nick);
            msg.setLevel(level);
            msg.setSenderType(senderType);
            msg.setSenderId(userId);
        }
    }

    /**
     * Sends the viewer's text to the joined room (message type 0); once sent it comes back to the
     * callback as the viewer's own (staticViewers true: the input closes).
     */
    public void sendText(String text) {
        // Without a joined room the text is dropped without any report.
        if (chatRoomId == null) {
            return;
        }
        final CustomizeLiveMsg msg = new CustomizeLiveMsg();
        msg.setMessageType(0);
        msg.setContent(text);
        fillSender(msg);
        RongIMClient.getInstance().sendMessage(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, msg),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (messageCallback != null) {
                            // The callback gets the local message object and always true as its
                            // flag, whatever staticViewers was; a failed send reports nothing.
                            messageCallback.onMessage(msg, true);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** Hands a live message of the joined room to the callback; true when it was one. */
    boolean dispatch(Message message) {
        // Returns false, for example, for a live message whose target id belongs to another room,
        // for any content other than CustomizeLiveMsg, or for any message when no callback is set.
        if (chatRoomId == null || !chatRoomId.equals(message.getTargetId())
                || !(message.getContent() instanceof CustomizeLiveMsg) || messageCallback == null) {
            return false;
        }
        messageCallback.onMessage((CustomizeLiveMsg) message.getContent(), staticViewers);
        return true;
    }
}
