/*
 * Immutable pair of a message id and its content, set once in the constructor and only read
 * afterwards.
 */
package com.sylarix.udesk.model;

/** Notice of a new customer service message. */
public class MsgNotice {
    private final String msgId;
    private final String content;

    public MsgNotice(String msgId, String content) {
        this.msgId = msgId;
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }
}
