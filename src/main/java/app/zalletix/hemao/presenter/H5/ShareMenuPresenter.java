/*
 * Collects share data for the current web page into one ShareContent and opens the share panel.
 * refreshShareInfo sets the url and asks the page, through WebSourceJsHandler, for title, content
 * and picture. Those values arrive later and are stored by the three setters, which ignore empty
 * strings so earlier values stay. share fills the remaining fields with ShareInfoFiller and picks
 * the platforms and an optional integral reward by page type. Invite pages are built from the
 * current user instead.
 */
package app.zalletix.hemao.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.logic.h5.ShareInfoFiller;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.hemao.sdk.share.ProductShareListener;
import app.zalletix.hemao.share.SharePlatforms;
import app.zalletix.hemao.utils.AppConfig2;
import app.zalletix.hemao.utils.share.ShareHelper;

import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.panel.CommissionShareParams;

public class ShareMenuPresenter {

    private WebSourceJsHandler jsHandler;

    /**
     * The same ShareContent lives as long as the presenter, so fields set for one share remain
     * until a later setter or fill overwrites them.
     */
    private ShareContent shareHelper;

    public ShareMenuPresenter(@NonNull WebSourceJsHandler jsHandler) {
        this.jsHandler = jsHandler;
        this.shareHelper = new ShareContent();
    }

    /**
     * Does nothing unless the bean is a share page. The JS calls only request values, which come
     * back asynchronously through showSource, so the share fields are not ready when this returns.
     * Page type 38 reads the paid-member fields in place of the regular ones.
     */
    public void refreshShareInfo(WebPageBean webPageBean) {
        if (webPageBean.isSharePage()) {
            shareHelper.setUrl(webPageBean.getWebPageUrl());
            if (webPageBean.getWebPageType() == 38) {
                jsHandler.getMemberShareTitle();
                jsHandler.getMemberShareContent();
                jsHandler.getMemberSharePicUrl();
            } else {
                jsHandler.getShareTitle();
                jsHandler.getShareContent();
                jsHandler.getSharePicUrl();
            }
        }
    }

    /**
     * Each of these setters skips empty input, so a page field that comes back blank keeps
     * whatever value was set before.
     */
    public void setShareTitle(String shareTitle) {
        if (!StringUtil.isEmpty(shareTitle)) {
            shareHelper.setTitle(shareTitle);
        }
    }

    public void setShareContent(String shareContent) {
        if (!StringUtil.isEmpty(shareContent)) {
            shareHelper.setContent(shareContent);
        }
    }

    public void setSharePicUrl(String sharePicUrl) {
        if (!StringUtil.isEmpty(sharePicUrl)) {
            shareHelper.setPicUrl(sharePicUrl);
        }
    }

    /**
     * fill runs first so every branch shares the filled content. Articles (type 1) and items (type
     * 19) get an integral reward and a ProductShareListener only when their config switch is on.
     * Otherwise they fall to the plain last branch: for example, pageType 19 with the item switch
     * off shares with no reward.
     */
    public void share(final WebPageBean webPageBean, final Activity activity) {
        
        ShareInfoFiller infoFiller = new ShareInfoFiller(activity);
        infoFiller.fill(shareHelper, webPageBean);

        ShareBusinessConfigBean shareConfig = AppConfig2.getShareConfig();
        int pageType = webPageBean.getWebPageType();
        
        if (pageType == 1 && shareConfig.isOpenShareArticleSendIntegral()) { // 分享文章
            ProductShareListener shareListener = new ProductShareListener(activity);
            shareListener.setShareScene(2);
            shareListener.setShareContent(webPageBean.getId());

            CommissionShareParams sp = new CommissionShareParams(activity);
            // Share scene 2 pairs with integral type 2 for articles, just as scene 1 pairs with
            // type 1 for items below.
            sp.setIntegral(shareConfig.getShareArticleIntegralNum(), shareConfig.getMaxArticleIntegralNum(), 2);
            
            ShareHelper.shareWithPlatforms(activity, shareHelper, SharePlatforms.getPlatforms(shareHelper), 
                    sp, shareListener);
        } else if (pageType == 19 && shareConfig.isOpenShareItemSendIntegral()) {  // 分享商品
            ProductShareListener shareListener = new ProductShareListener(activity);
            shareListener.setShareScene(1);
            shareListener.setShareContent(webPageBean.getId());
            
            CommissionShareParams sp = new CommissionShareParams(activity);
            sp.setIntegral(shareConfig.getShareItemIntegralNum(), shareConfig.getMaxItemIntegralNum(), 1);

            ShareHelper.shareWithPlatforms(activity, shareHelper, SharePlatforms.getPlatforms(shareHelper),
                    sp, shareListener);
        } else if (pageType == 37) {     // 分享邀请页
            shareInvite(activity);
        } else if (49 == pageType) {
            // Type 49 takes the platform list for type 0 rather than one derived from the content,
            // with no reward or listener.
            ShareHelper.shareWithPlatforms(activity, shareHelper, SharePlatforms.getPlatformsOfType(0), null, null);
        } else {
            ShareHelper.shareWithPlatforms(activity, shareHelper, SharePlatforms.getPlatforms(shareHelper), null, null);
        }
    }

    /**
     * Builds a separate ShareContent from the current user and ignores the presenter's accumulated
     * content. The user is loaded from the database first when none is in memory.
     */
    private void shareInvite(Activity activity) {

        if (AppConfig.currentUser == null) {
            AppConfig.loadUserFromDb();
        }

        String shareLogo = AppConfig.currentUser.getBusinessLogo();

        StringBuffer sb = new StringBuffer(AppConfig.getH5Url());

        // The guider id is concatenated with an empty string to make it a String for toSafeString.
        // The url becomes the H5 base plus /home with business, store and guider ids and
        // fromType=5, followed by the builder's suffix.
        sb.append(String.format("/home?tmallShopId=%s&storeId=%s&guideId=%s&fromType=5",
                StringUtil.toSafeString(AppConfig.currentUser.getBusinessId()),StringUtil.toSafeString(AppConfig.currentUser.getStoreId()),
                StringUtil.toSafeString(AppConfig.currentUser.getGuiderId() + "")));

        sb.append(ShareUrlBuilder.buildSuffix());

        // Both title and content fall back to a default card name when the configured member card
        // name is empty.
        String title = String.format("您的好友%s邀请你加入%s",AppConfig.currentUser.getCustomerName(),StringUtil.isEmpty(AppConfig2.getMemberCardName()) ? "黑卡会员" : AppConfig2.getMemberCardName());
        String shareUrl =  sb.toString();
        String content = String.format("现在开卡即可享受%s权益",!StringUtil.isEmpty(AppConfig2.getMemberCardName()) ? AppConfig2.getMemberCardName() : "黑卡会员");

        ShareContent content_ = new ShareContent();
        content_.setTitle(title);
        content_.setContent(content);
        content_.setPicUrl(shareLogo);
        // The assembled url goes through buildShareUrl once more before being set.
        content_.setUrl(ShareUrlBuilder.buildShareUrl(shareUrl));
        ShareHelper.shareWithPlatforms(activity, content_, SharePlatforms.getPlatforms(content_), null, null);
    }
}
