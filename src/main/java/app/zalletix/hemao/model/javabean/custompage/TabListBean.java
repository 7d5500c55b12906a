/*
 * Holds one tab's name, template id, picture URL and picture width as strings, each with a getter
 * and setter.
 */
package app.zalletix.hemao.model.javabean.custompage;

import java.io.Serializable;

public class TabListBean implements Serializable {
    private String tabPicUrl;
    /**
     * A string, not a number. Anything that sizes a view from it must parse it first and handle a
     * null or non-numeric value.
     */
    private String picWidth;
    private String templateId;
    private String tabName;

    public String getTabPicUrl() {
        return tabPicUrl;
    }

    public void setTabPicUrl(String tabPicUrl) {
        this.tabPicUrl = tabPicUrl;
    }

    public String getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(String picWidth) {
        this.picWidth = picWidth;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
