/*
 * Holds one group member for display: a picture URL, a text content and a colonel flag, each
 * stored and returned unchanged.
 */
package app.zalletix.hemao.model.javabean.group;

import java.io.Serializable;

public class CustomerModel implements Serializable {
    private String picUrl;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean colonel;
    private String content;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isColonel() {
        return colonel;
    }

    public void setColonel(boolean colonel) {
        this.colonel = colonel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
