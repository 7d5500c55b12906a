/*
 * Carries one guide entry for a chat-style list: a numeric id, plus text for the nickname, logo,
 * latest message, chat time and unread count. Getters and setters pass values through with no
 * checks, so nulls arrive unchanged.
 */
package app.zalletix.hemao.model.javabean.login;

import java.io.Serializable;

public class GuideBean implements Serializable {
    /**
     * Primitive int, so a bean whose id was never set reads 0 rather than null.
     */
    private int guiderId;
    private String guiderNick;
    private String guiderLogo;
    private String businessId;
    private String guiderCode;
    private String latestContent;
    private String chatTime;
    /**
     * Kept as a String even though it holds a count, so a zero test or comparison needs parsing
     * first and must handle null.
     */
    private String unreadCount;

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public void setGuiderCode(String guiderCode) {
        this.guiderCode = guiderCode;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }
}
