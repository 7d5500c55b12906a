/*
 * Carries the title and share content for the multi-use card area, plus an int type. The setters
 * return this so the event can be built in one chain, and a receiver reads all three values
 * through plain getters.
 */
package app.zalletix.hemao.model.event;

import welrevio.umengcenter.share.ShareContent;

/**
 * 次卡专区的标题和分享内容
 */
public class ShareTitleEvent {
    private String title;
    private ShareContent shareContent;
    /**
     * Defaults to 0 when setType is not called.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public ShareTitleEvent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public ShareTitleEvent setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public int getType() {
        return type;
    }

    public ShareTitleEvent setType(int type) {
        this.type = type;
        return this;
    }
}
