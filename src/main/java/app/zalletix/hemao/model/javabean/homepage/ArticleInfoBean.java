/*
 * Pairs an article title with its item-wikipedia id. Both are stored and returned as given, and
 * the id is text that is never parsed here.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;

public class ArticleInfoBean implements Serializable {
    private String title;
    private String itemWikipediaId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }
}
