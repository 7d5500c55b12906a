package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class TakeAwayConfigBean implements Serializable {
    private String customerId;
    private int orderType;
    private int orderTypeIndex;
    private String jsonItemCategoryId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(int orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
    }
}
