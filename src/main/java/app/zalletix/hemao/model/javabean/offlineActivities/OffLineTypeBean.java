package app.zalletix.hemao.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineTypeBean implements Serializable {
    private String tabName;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
