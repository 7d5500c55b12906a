package app.zalletix.hemao.model.javabean.scan;

import java.io.Serializable;

public class GoodsItem implements Serializable {
    private String localItemId;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }
}
