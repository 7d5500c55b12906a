package com.sylarix.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.MsgNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.UdeskConst;
import udesk.core.model.MessageInfo;

/**
 * Customer service chat: keeps the account keys, each customer's messages and the chat that is
 * open. There is no Udesk server here: an agent's message comes in through receiveMessage, and
 * the customer's messages stay in the conversation.
 */
public final class UdeskSDKManager {
    private static final UdeskSDKManager instance = new UdeskSDKManager();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private UdeskConfig config;
    private String customerToken;
    private String registerId;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context, String domain, String secretKey, String appId) {
        PreferenceHelper.write(context, UdeskConst.SharePreParams.Udesk_Domain, UdeskConst.SharePreParams.Udesk_Domain, domain);
        PreferenceHelper.write(context, UdeskConst.SharePreParams.Udesk_App_Key, UdeskConst.SharePreParams.Udesk_App_Key, secretKey);
        PreferenceHelper.write(context, UdeskConst.SharePreParams.Udesk_App_Id, UdeskConst.SharePreParams.Udesk_App_Id, appId);
    }

    public void setRegisterId(Context context, String registerId) {
        this.registerId = registerId;
    }

    public void entryChat(Context context, UdeskConfig config, String customerToken) {
        this.config = config;
        this.customerToken = customerToken;
        Intent intent = new Intent(context, UdeskChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public UdeskConfig getConfig() {
        return config;
    }

    public String getCustomerToken() {
        return customerToken;
    }

    public synchronized List<MessageInfo> getMessages(String token) {
        List<MessageInfo> list = messages.get(token);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(token, list);
        }
        return list;
    }

    /** An agent's message for a customer: kept unread and announced to the new-message listener. */
    public void receiveMessage(String token, String content) {
        MessageInfo info = new MessageInfo(String.valueOf(System.nanoTime()), content, System.currentTimeMillis());
        getMessages(token).add(info);
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.invoke(new MsgNotice(info.getMsgId(), content));
    }

    public synchronized List<MessageInfo> getUnReadMessages(Context context, String token) {
        List<MessageInfo> unread = new ArrayList<>();
        for (MessageInfo info : getMessages(token)) {
            if (!info.isRead()) {
                unread.add(info);
            }
        }
        return unread;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String token) {
        return getUnReadMessages(context, token).size();
    }

    public synchronized void deleteMsg(Context context, String token) {
        messages.remove(token);
    }

    public synchronized void logoutUdesk(Context context) {
        config = null;
        customerToken = null;
        registerId = null;
    }
}
