/*
 * Wraps a single picture URL for a post in the list; GuiderTalkingDynamicItemBean keeps these in
 * its picUrlList.
 */
package app.zalletix.hemao.model.javabean.guiderTalking;

import java.io.Serializable;

public class DynamicItemGoodsImageBean implements Serializable {
    private String halfUrl;

    public String getHalfUrl() {
        return halfUrl;
    }

    public void setHalfUrl(String halfUrl) {
        this.halfUrl = halfUrl;
    }
}
