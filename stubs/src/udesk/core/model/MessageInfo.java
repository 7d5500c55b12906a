// Stand-in for the Udesk SDK's MessageInfo (udesk.core.model): one chat message.
package udesk.core.model;

public class MessageInfo {
    private String msgId;
    private String msgContent;
    private long time;
    private boolean read;

    public MessageInfo(String msgId, String msgContent, long time) {
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.time = time;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getTime() {
        return time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
