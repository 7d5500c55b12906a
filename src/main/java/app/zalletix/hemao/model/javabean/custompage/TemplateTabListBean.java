/*
 * Holds a page's title, share title, share subtitle and share icon URL, plus its list of
 * TabListBean tabs. One instance therefore describes both the page's tabs and how the page is
 * shared.
 */
package app.zalletix.hemao.model.javabean.custompage;

import java.io.Serializable;
import java.util.List;

public class TemplateTabListBean implements Serializable {
    private String shareTitle;
    private String shareSubTitle;
    private String shareIconUrl;
    /**
     * Null until set; serializing also writes every TabListBean in it. The list is kept by
     * reference, so later changes to the caller's list are seen here.
     */
    private List<TabListBean> templateTabList;
    private String title;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public List<TabListBean> getTemplateTabList() {
        return templateTabList;
    }

    public void setTemplateTabList(List<TabListBean> templateTabList) {
        this.templateTabList = templateTabList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
