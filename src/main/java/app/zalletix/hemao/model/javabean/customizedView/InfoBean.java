/*
 * Groups a module's id, icon, title, item count and list of InfoItemBean entries as a serializable
 * bean.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
    private String modularIcon;
    private String modularTitle;
    /**
     * Set independently of modularDataList; nothing here keeps it equal to that list's size, so it
     * may differ from getModularDataList().size().
     */
    private int itemTotal;
    /**
     * Null until set, unlike itemTotal, which defaults to 0.
     */
    private List<InfoItemBean> modularDataList;
    private String modularId;

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }
}
