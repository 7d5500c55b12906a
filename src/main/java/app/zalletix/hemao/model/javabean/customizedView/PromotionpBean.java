/*
 * Holds an end time and a server time as strings; nothing here parses them or computes the gap
 * between them.
 */
package app.zalletix.hemao.model.javabean.customizedView;

import java.io.Serializable;

public class PromotionpBean implements Serializable {
    private String endTime;
    private String serverTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
