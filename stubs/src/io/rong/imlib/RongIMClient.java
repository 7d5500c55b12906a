// Stand-in for RongCloud's RongIMClient (io.rong.imlib). There is no IM server: connecting with a
// non-empty token succeeds (its user id is the token) and an empty one is refused; sent and
// received messages are kept per conversation (its history); chat rooms are joined locally; unread
// counts come from received messages, which only a caller of receive() (the other side) hands in,
// and reading the conversation clears them; a received message goes to the app's listener, then to
// IMKit's. Results come on the main looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;
    private final List<OnReceiveMessageListener> kitListeners = new ArrayList<>();
    private String currentUserId;
    private String chatRoomId;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.connectionStatusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveMessageListener = listener;
    }

    /** IMKit's own listeners (its conversation on screen), told after the app's. */
    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.kitListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.kitListeners.remove(listener);
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    instance.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                    return;
                }
                instance.currentUserId = token;
                instance.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
        return instance;
    }

    public void logout() {
        currentUserId = null;
        chatRoomId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void sendMessage(final Message message, final ResultCallback<Message> callback) {
        final boolean ok = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (ok) {
            message.setSenderUserId(currentUserId);
            keep(message);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    /** Hands in a message that arrived (from a push): it counts as unread and goes to the listener. */
    public void receive(Message message, int left) {
        keep(message);
        String key = key(message.getConversationType(), message.getTargetId());
        Integer count = unread.get(key);
        unread.put(key, count == null ? 1 : count + 1);
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, left);
        }
        for (OnReceiveMessageListener listener : new ArrayList<>(kitListeners)) {
            listener.onReceived(message, left);
        }
    }

    /** The conversation's messages, the oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size()));
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        unread.remove(key(type, targetId));
        return true;
    }

    public void joinChatRoom(final String roomId, int defMessageCount, final OperationCallback callback) {
        final boolean ok = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        if (ok) {
            chatRoomId = roomId;
        }
        post(callback, ok);
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        boolean ok = roomId != null && roomId.equals(chatRoomId);
        if (ok) {
            chatRoomId = null;
        }
        post(callback, ok);
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void getUnreadCount(final Conversation.ConversationType type, final String targetId, final ResultCallback<Integer> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Integer count = unread.get(key(type, targetId));
                callback.onSuccess(count == null ? 0 : count);
            }
        });
    }

    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int total = 0;
                for (Integer count : unread.values()) {
                    total += count;
                }
                callback.onSuccess(total);
            }
        });
    }

    private void post(final OperationCallback callback, final boolean ok) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    private void keep(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002), RC_CONN_USER_OR_PASSWD_ERROR(31004), UNKNOWN(-1);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
