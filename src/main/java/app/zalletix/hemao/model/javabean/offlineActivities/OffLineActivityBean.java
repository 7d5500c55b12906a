package app.zalletix.hemao.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineActivityBean implements Serializable {
    private String code;
    private String startTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
