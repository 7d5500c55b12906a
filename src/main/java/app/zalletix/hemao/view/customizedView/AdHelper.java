/*
 * Turns a home-page BannerAdBean into the BaseModel that ProductNavigator opens, and scales design
 * sizes to screen pixels. handleClick, handleBannerClick and the AdNavigator and ModuleHelper
 * entry points all go through openAd.
 */
package app.zalletix.hemao.view.customizedView;

import android.content.Context;

import app.zalletix.hemao.model.javabean.homepage.BannerAdBean;
import app.zalletix.hemao.util.ProductNavigator;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 首页广告：点击按广告的类型和链接跳转，尺寸按设计稿宽度换算成屏幕像素
 */
public class AdHelper {

    private AdHelper() {
    }

    /**
     * 广告转成跳转信息：linkId 中含 http 时作为 url，否则作为 linkId
     */
    public static BaseModel toBaseModel(BannerAdBean ad) {
        // ad must not be null here; openAd checks that before calling.
        BaseModel model = new BaseModel();
        model.setId(ad.getAdvertisementId());
        model.setType(ad.getAdvertisementType());
        model.setTitle(ad.getTitle());
        model.setContent(ad.getContent());
        model.setPicUrl(ad.getBannerUrl());
        model.setLinkValue(ad.getLinkValue());
        // Only a linkId containing http becomes the url. An empty or other linkId is copied to
        // linkId, so url is set only for web links.
        if (StringUtil.isEmpty(ad.getLinkId()) || !ad.getLinkId().contains("http")) {
            model.setLinkId(ad.getLinkId());
        } else {
            model.setUrl(ad.getLinkId());
        }
        return model;
    }

    public static void openAd(Context context, BannerAdBean ad) {
        if (ad != null) {
            ProductNavigator.navigate(context, toBaseModel(ad));
        }
    }

    public static void handleClick(Context context, BannerAdBean ad) {
        openAd(context, ad);
    }

    public static void handleBannerClick(Context context, BannerAdBean ad) {
        openAd(context, ad);
    }

    /**
     * 设计稿(宽 designWidth)上的尺寸换算成屏幕像素，如 750 宽的稿上 375 为屏宽的一半
     */
    public static int scaleToDesign(int designWidth, int size) {
        // Multiplies before dividing so integer division loses less. Example: screen 1080, design
        // 750 and size 375 give 1080*375/750 = 540. A designWidth of 0 throws ArithmeticException.
        return ScreenUtils.getScreenWidth() * size / designWidth;
    }

    public static int scaleToDesign(int designWidth, String size) {
        // The size text is turned into an int with NumberUtils.toInt before scaling.
        return scaleToDesign(designWidth, NumberUtils.toInt(size));
    }
}
