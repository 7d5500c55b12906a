package app.zalletix.hemao.model.javabean;

import java.io.Serializable;

public class StoreBean implements Serializable {
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
