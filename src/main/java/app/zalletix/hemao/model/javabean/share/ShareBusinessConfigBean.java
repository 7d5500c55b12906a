package app.zalletix.hemao.model.javabean.share;

import java.io.Serializable;

public class ShareBusinessConfigBean implements Serializable {
    private boolean openShareArticleSendIntegral;
    private String shareArticleIntegralNum;
    private String maxArticleIntegralNum;
    private boolean openShareItemSendIntegral;
    private String shareItemIntegralNum;
    private String maxItemIntegralNum;

    public boolean isOpenShareArticleSendIntegral() {
        return openShareArticleSendIntegral;
    }

    public void setOpenShareArticleSendIntegral(boolean openShareArticleSendIntegral) {
        this.openShareArticleSendIntegral = openShareArticleSendIntegral;
    }

    public String getShareArticleIntegralNum() {
        return shareArticleIntegralNum;
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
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

    public String getShareItemIntegralNum() {
        return shareItemIntegralNum;
    }

    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    public String getMaxItemIntegralNum() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }
}
