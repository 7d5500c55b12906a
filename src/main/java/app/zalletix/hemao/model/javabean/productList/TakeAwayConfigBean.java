/*
 * Bundles the settings for a take-away goods query: a customer id, an order type with its index, a
 * category id held as a JSON string, and paging numbers. Every field is returned exactly as set,
 * with no defaults beyond Java's zero and null.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class TakeAwayConfigBean implements Serializable {
    private String customerId;
    private int orderType;
    private int orderTypeIndex;
    /**
     * Held as a single string and never parsed here, so building the JSON text is the caller's
     * job.
     */
    private String jsonItemCategoryId;
    /**
     * pageIndex and pageSize are 0 until set, and nothing stops a page size of zero from being
     * used.
     */
    private int pageIndex;
    private int pageSize;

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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
