/*
 * Holds one banner module: a title, a subtitle, an int flag and the list of BannerAdBean entries
 * it shows. It has plain getters and setters and no other logic.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class BannarAd implements Serializable {
    /**
     * Null until the setter runs, so callers should check for null and for an empty list before
     * iterating.
     */
    private List<BannerAdBean> modularDateList;
    private int isShowSpace;
    private String modularTitle;
    private String modularSubTitle;

    public List<BannerAdBean> getModularDateList() {
        return modularDateList;
    }

    public void setModularDateList(List<BannerAdBean> modularDateList) {
        this.modularDateList = modularDateList;
    }

    public int getIsShowSpace() {
        return isShowSpace;
    }

    public void setIsShowSpace(int isShowSpace) {
        this.isShowSpace = isShowSpace;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularSubTitle() {
        return modularSubTitle;
    }

    public void setModularSubTitle(String modularSubTitle) {
        this.modularSubTitle = modularSubTitle;
    }
}
