// Stand-in for RongCloud IMKit's RongIM (io.rong.imkit): init, registries of message types and
// templates, the user info provider and the conversation's click listener, over RongIMClient. A
// private chat opens IMKit's conversation screen (ConversationActivity) with the
// rong://<package>/conversation/private?targetId=&title= address that a chat push also opens. A
// profile refreshed in the cache (the provider's later answer) shows on the conversation on screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.MessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final Map<Class<?>, MessageProvider<?>> templates = new HashMap<>();
    private static final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static ConversationClickListener conversationClickListener;
    /** The conversation on screen, shown again when a user's profile changes. */
    static Runnable userInfoListener;
    private static String appKey;

    public static RongIM getInstance() {
        return instance;
    }

    public static void init(Context context, String key) {
        appKey = key;
        RongContext.init(context);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (!messageTypes.contains(type)) {
            messageTypes.add(type);
        }
    }

    public static void registerMessageTemplate(MessageProvider<?> template) {
        templates.put(template.getContentClass(), template);
    }

    public static MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        return templates.get(contentClass);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        cacheUserInfo(userInfo);
        if (userInfoListener != null) {
            userInfoListener.run();
        }
    }

    static void cacheUserInfo(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setClass(context, ConversationActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends as the current user; the message is in the conversation once sent. */
    public void sendMessage(Message message, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().sendMessage(message, callback);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationClickListener {
        /** A tap on a user's portrait in the conversation; true when handled. */
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);
    }
}
