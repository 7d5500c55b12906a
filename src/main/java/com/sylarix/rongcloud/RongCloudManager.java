/*
 * Singleton entry point to RongCloud for the app screens. init and connect forward to RongIM, and
 * the connect callback is wrapped so a null callback is allowed. The current user's profile is
 * cached by updateUserInfo and cleared on logout. Chat room work is delegated to RongChatManager,
 * whose joined room id decides whether sendMessage sends anything. Unread counts come back through
 * countCallback, which turns both a null count and an error into 0.
 */
package com.sylarix.rongcloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.rongcloud.callback.ConnectCallback;
import com.sylarix.rongcloud.callback.OnUserClickListener;
import com.sylarix.rongcloud.callback.UnreadCountCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Facade over RongCloud: init, connect, the current user, unread counts and sending to the joined
 * chat room.
 */
public class RongCloudManager {
    private static final RongCloudManager instance = new RongCloudManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnUserClickListener onUserClickListener;
    private UserInfo currentUser;

    /**
     * Protected so that RongCloudClient and RongCloudHelper can extend it.
     */
    protected RongCloudManager() {
    }

    public static RongCloudManager getInstance() {
        return instance;
    }

    public void init(Context context, String appKey) {
        RongIM.init(context, appKey);
    }

    public void connect(String token, final ConnectCallback callback) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }

            @Override
            public void onTokenIncorrect() {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    public void logout() {
        // The room is left before logging out, so the room id is cleared and later sends are
        // dropped.
        RongChatManager.getInstance().quitChatRoom();
        RongIM.getInstance().logout();
        currentUser = null;
    }

    /** Taps on a user's portrait in a conversation go to the listener. */
    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
        // Installs one global click listener that reads the field at tap time, so calling this
        // again with another listener replaces the target; with a null listener, taps return false
        // and are not consumed.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
                if (onUserClickListener == null) {
                    return false;
                }
                onUserClickListener.onUserClick(user);
                return true;
            }
        });
    }

    public void setConnectionListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    /** A user's profile in the chat; the connected user's is the current user's, also shown to the others. */
    public void updateUserInfo(UserInfo userInfo) {
        // Only the connected user's own profile is cached as currentUser, but every profile still
        // refreshes RongIM's cache; the user id must not be null.
        if (userInfo.getUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
            currentUser = userInfo;
        }
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    public String getUserName() {
        // Returns an empty string until updateUserInfo caches the connected user.
        return currentUser == null ? "" : currentUser.getName();
    }

    public String getNickName() {
        String nick = RongChatManager.getInstance().getNick();
        // The chat nick set through RongChatManager.setUserInfo wins; for example, with no nick
        // and a cached name "Guest", "Guest" is returned.
        return nick != null ? nick : getUserName();
    }

    public void getUnreadCount(final UnreadCountCallback callback) {
        RongIMClient.getInstance().getTotalUnreadCount(countCallback(callback));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, UnreadCountCallback callback) {
        RongIMClient.getInstance().getUnreadCount(type, targetId, countCallback(callback));
    }

    /** Sends to the joined chat room; without one nothing is sent. */
    public void sendMessage(MessageContent content) {
        String roomId = RongChatManager.getInstance().getChatRoomId();
        // With no joined room, nothing is sent.
        if (roomId == null) {
            return;
        }
        RongChatManager.getInstance().fillSender(content);
        // No result callback is passed, so the outcome of the send is not reported.
        RongIMClient.getInstance().sendMessage(Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content), null);
    }

    public void quitGroup() {
        RongChatManager.getInstance().quitChatRoom();
    }

    private RongIMClient.ResultCallback<Integer> countCallback(final UnreadCountCallback callback) {
        return new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // A null count reports 0; the callback is used without a null check, so it must be
                // non-null.
                callback.onUnreadCount(count == null ? 0 : count);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors also report 0, so callers cannot tell a failure from having no unread
                // messages.
                callback.onUnreadCount(0);
            }
        };
    }
}
