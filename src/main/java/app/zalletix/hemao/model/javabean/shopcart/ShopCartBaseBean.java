package app.zalletix.hemao.model.javabean.shopcart;

import java.io.Serializable;

public class ShopCartBaseBean implements Serializable {
    private int spanSize;

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
