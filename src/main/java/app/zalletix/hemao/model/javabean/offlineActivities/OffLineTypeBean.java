/*
 * Pairs a tab label with the type id it selects, both kept as strings.
 */
package app.zalletix.hemao.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineTypeBean implements Serializable {
    private String tabName;
    private String typeId;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
