package app.zalletix.hemao.model.javabean.share;

import java.io.Serializable;

public class ShareBusinessConfigBean implements Serializable {
    private boolean openShareArticleSendIntegral;
    private int shareArticleIntegralNum;
    private String maxArticleIntegralNum;
    private boolean openShareItemSendIntegral;
    private int shareItemIntegralNum;
    private String maxItemIntegralNum;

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

    public String getMaxArticleIntegralNum() {
        return maxArticleIntegralNum;
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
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

    public String getMaxItemIntegralNum() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }
}
