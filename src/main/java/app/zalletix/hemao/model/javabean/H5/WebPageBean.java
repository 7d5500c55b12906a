/*
 * Describes a web page to open: its URL, id, title and int type, a post flag with a post key-value
 * string, a filter page URL, and flags for loading, store, share, scan and store pages. Every
 * field is a string, an int or a boolean, and strings are immutable, so clone's field-by-field
 * copy gives an independent bean that can be changed without touching the source.
 */
package app.zalletix.hemao.model.javabean.H5;

import java.io.Serializable;

public class WebPageBean implements Serializable, Cloneable {
    private String webPageUrl;
    private String id;
    private boolean store;
    /**
     * Defaults to 0 when not set, just as the booleans default to false and the strings to null.
     */
    private int webPageType;
    private boolean showLoading;
    private String title;
    private boolean post;
    private String postKeyValue;
    private String filterPageUrl;
    private boolean sharePage;
    private boolean scanPage;
    private boolean storePage;

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public boolean isSharePage() {
        return sharePage;
    }

    public void setSharePage(boolean sharePage) {
        this.sharePage = sharePage;
    }

    public boolean isScanPage() {
        return scanPage;
    }

    public void setScanPage(boolean scanPage) {
        this.scanPage = scanPage;
    }

    public boolean isStorePage() {
        return storePage;
    }

    public void setStorePage(boolean storePage) {
        this.storePage = storePage;
    }

    /**
     * Returns the narrowed type so callers need no cast; Object.clone copies each field's value
     * into the new instance.
     */
    @Override
    public WebPageBean clone() {
        try {
            return (WebPageBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; wrapping the exception in
            // AssertionError keeps the signature free of a throws clause.
            throw new AssertionError(e);
        }
    }
}
