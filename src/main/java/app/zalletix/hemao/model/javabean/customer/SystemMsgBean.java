/*
 * Holds one message's numeric id, title, content, creation time and read flag as a serializable
 * bean with one getter and setter per field.
 */
package app.zalletix.hemao.model.javabean.customer;

import java.io.Serializable;

/**
 * A message of the shop to the customer (the message center).
 */
public class SystemMsgBean implements Serializable {

    private int messageId;
    private String title;
    private String content;
    /**
     * Kept as the raw string it was set with; nothing here parses it or checks its format.
     */
    private String createTime;
    /**
     * Stored as an int rather than a boolean and defaults to 0 until setIsRead is called; nothing
     * in this class checks its range.
     */
    private int isRead;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
