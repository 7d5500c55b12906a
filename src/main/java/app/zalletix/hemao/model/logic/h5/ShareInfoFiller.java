/*
 * Fills the empty fields of a ShareContent from the page bean and app settings. The steps run in
 * order, because the content text falls back to the title filled in just before it.
 */
package app.zalletix.hemao.model.logic.h5;

import android.app.Activity;

import app.zalletix.hemao.R;
import app.zalletix.hemao.core.AppConfig;
import app.zalletix.hemao.model.javabean.H5.WebPageBean;
import app.zalletix.hemao.model.share.url.ShareUrlBuilder;

import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.ShareContent;

/**
 * Completes a web page's share content with what the page did not give: its title or the app's
 * name, the business logo, and the page's link with the sharer's parameters.
 */
public class ShareInfoFiller {

    private Activity activity;

    public ShareInfoFiller(Activity activity) {
        this.activity = activity;
    }

    public void fill(ShareContent content, WebPageBean page) {
        if (StringUtil.isEmpty(content.getTitle())) {
            // Example: with no share title and a page title "Sale", the title becomes "Sale"; with
            // both empty, it becomes the app name.
            content.setTitle(StringUtil.isEmpty(page.getTitle()) ? activity.getString(R.string.app_name) : page.getTitle());
        }
        if (StringUtil.isEmpty(content.getContent())) {
            // Runs after the title step, so it copies a title that has already been filled in.
            content.setContent(content.getTitle());
        }
        if (StringUtil.isEmpty(content.getImageUrl())) {
            content.setPicUrl(AppConfig.getLogoUrl());
        }
        // Runs every time, so even a url already given in the content is passed through
        // ShareUrlBuilder.
        content.setUrl(ShareUrlBuilder.build(StringUtil.isEmpty(content.getUrl()) ? page.getWebPageUrl() : content.getUrl()));
    }
}
