/*
 * Holds one entry's type, name, logo, unread count, picture address and label as a mutable bean
 * with plain accessors and no logic; each String field is null until its setter runs, and the ints
 * read 0.
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;

public class MeFunctionBean implements Serializable {
    private int type;
    private String name;
    private int logo;
    /**
     * A String, not a number, so a count has to be parsed before any arithmetic on it.
     */
    private String unreadnum;
    private String picUrl;
    private String label;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(String unreadnum) {
        this.unreadnum = unreadnum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
