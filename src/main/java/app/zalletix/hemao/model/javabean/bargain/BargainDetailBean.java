package app.zalletix.hemao.model.javabean.bargain;

import java.io.Serializable;

public class BargainDetailBean implements Serializable {
    private String bargainEndTime;
    private String serverTime;

    public String getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(String bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
