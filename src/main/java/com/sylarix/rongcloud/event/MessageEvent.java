/*
 * A mutable holder filled through its setters: message is null and left is 0 until they are set.
 * The subclasses add no fields, so only their type tells them apart.
 */
package com.sylarix.rongcloud.event;

import io.rong.imlib.model.Message;

/**
 * A received RongCloud message and the number of messages still to come.
 */
public class MessageEvent {
    private Message message;
    private int left;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }
}
