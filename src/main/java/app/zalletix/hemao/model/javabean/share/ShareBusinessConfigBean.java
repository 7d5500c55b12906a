/*
 * Holds share reward settings in two parallel groups, one for sharing articles and one for sharing
 * items. Each group has an on switch, a per-share integral amount and a maximum. The class only
 * stores these values: no method checks the switch or applies the maximum, so callers must combine
 * them.
 */
package app.zalletix.hemao.model.javabean.share;

import java.io.Serializable;

public class ShareBusinessConfigBean implements Serializable {
    /**
     * Booleans default to false and ints to zero, so a config that was never set reads as switched
     * off with zero amounts.
     */
    private boolean openShareArticleSendIntegral;
    private int shareArticleIntegralNum;
    /**
     * Nothing here checks that the maximum is at least the per-share amount; a per-share value of
     * 10 with a maximum of 5 is stored as given.
     */
    private int maxArticleIntegralNum;
    private boolean openShareItemSendIntegral;
    private int shareItemIntegralNum;
    private int maxItemIntegralNum;

    public boolean isOpenShareArticleSendIntegral() {
        return openShareArticleSendIntegral;
    }

    public void setOpenShareArticleSendIntegral(boolean openShareArticleSendIntegral) {
        this.openShareArticleSendIntegral = openShareArticleSendIntegral;
    }

    public int getShareArticleIntegralNum() {
        return shareArticleIntegralNum;
    }

    public void setShareArticleIntegralNum(int shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public int getMaxArticleIntegralNum() {
        return maxArticleIntegralNum;
    }

    public void setMaxArticleIntegralNum(int maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }

    public boolean isOpenShareItemSendIntegral() {
        return openShareItemSendIntegral;
    }

    public void setOpenShareItemSendIntegral(boolean openShareItemSendIntegral) {
        this.openShareItemSendIntegral = openShareItemSendIntegral;
    }

    public int getShareItemIntegralNum() {
        return shareItemIntegralNum;
    }

    public void setShareItemIntegralNum(int shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    public int getMaxItemIntegralNum() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(int maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }
}
