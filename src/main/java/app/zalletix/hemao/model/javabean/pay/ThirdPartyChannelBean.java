/*
 * Describes one selectable entry by an int icon, an int payMethod and a title, all fixed through
 * the only constructor, plus an optional picture URL set later.
 */
package app.zalletix.hemao.model.javabean.pay;

import java.io.Serializable;

public class ThirdPartyChannelBean implements Serializable {
    private String picUrl;
    private int icon;
    private String title;
    private int payMethod;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all three values; picUrl stays null until setPicUrl runs.
     */
    public ThirdPartyChannelBean(int icon, int payMethod, String title) {
        this.icon = icon;
        this.payMethod = payMethod;
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}
