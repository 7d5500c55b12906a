/*
 * Carries one chat room message as seven JSON fields written by write. The two ints are always
 * written, as 0 when never set, while each of the five strings is dropped from the JSON while it
 * is null. toString shows only the type, nick and content.
 */
package com.sylarix.rongcloud.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live show chat room message: its type (chat, purchase, share, removal...), text and sender.
 */
public class CustomizeLiveMsg extends CustomizeMsg {
    public static final String OBJECT_NAME = "UC:LiveMessage";
    private int messageType;
    private String content;
    private String nick;
    private String level;
    /**
     * See getSenderType for the values; an unset sender type also encodes as 0.
     */
    private int senderType;
    private String senderId;
    private String bannedId;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /** 0 a customer, 1 the shop owner. */
    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getBannedId() {
        return bannedId;
    }

    @Override
    protected void write(JSONObject json) throws JSONException {
        // For example, type 1 with content "hi" and nothing else set encodes to
        // {"messageType":1,"content":"hi","senderType":0}.
        json.put("messageType", messageType);
        json.put("content", content);
        json.put("nick", nick);
        json.put("level", level);
        json.put("senderType", senderType);
        json.put("senderId", senderId);
        json.put("bannedId", bannedId);
    }

    @Override
    public String toString() {
        return "CustomizeLiveMsg{type=" + messageType + ", nick=" + nick + ", content=" + content + "}";
    }
}
