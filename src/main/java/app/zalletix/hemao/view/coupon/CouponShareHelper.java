/*
 * Builds share content from one coupon and opens sharing for the platforms ShareHelper picks for
 * that content.
 */
package app.zalletix.hemao.view.coupon;

import android.app.Activity;

import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.coupon.NewCouponBean;
import app.zalletix.hemao.utils.share.ShareHelper;

import welrevio.umengcenter.share.ShareContent;

/**
 * Shares a welfare coupon with friends: its name and conditions, linking to the coupon's H5 page
 * where a friend gets it and adds value to it.
 */
public class CouponShareHelper {

    private Activity activity;
    private NewCouponBean.CouponItemBean coupon;

    public CouponShareHelper(Activity activity, NewCouponBean.CouponItemBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    public void share() {
        ShareContent content = new ShareContent();
        // The title is the coupon value, then "元", then the coupon name; for example, value 10 and
        // name X give "10元X".
        content.setTitle(coupon.getCouponValue() + "元" + coupon.getCouponName());
        content.setContent(coupon.getSubTitle());
        content.setImageUrl(AppConfig.getLogoUrl());
        // The link puts the coupon's record id and the current user's store id as query parameters
        // on the H5 base URL, so AppConfig.currentUser must be set before share is called.
        content.setTargetUrl(AppConfig.getH5Url() + "/couponShare?recordId=" + coupon.getRecordId()
                + "&storeId=" + AppConfig.currentUser.getStoreId());
        ShareHelper.shareWithPlatforms(activity, content, ShareHelper.getPlatforms(content), null, null);
    }
}
