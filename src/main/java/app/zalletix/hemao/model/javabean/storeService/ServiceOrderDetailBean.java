/*
 * Holds one service order: service and store info, date and time, and the item count and amount as
 * strings. It also keeps a numeric status with its display name, the order's service codes, and
 * two int flags for cancel and refund. ServiceOrderListBean keeps a list of these.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceOrderDetailBean implements Serializable {
    private String serviceId;
    private String orderId;
    private String serviceName;
    private String picUrl;
    private String storeName;
    private String storeAddress;
    private String serviceDate;
    private String serviceTime;
    private String itemNum;
    private String orderAmount;
    /**
     * status and statusName are set separately and this class never derives the name from the
     * number, so both must come from the same source to agree.
     */
    private int status;
    private String statusName;
    /**
     * Each ServiceCode entry carries its own code text and image urls.
     */
    private ArrayList<ServiceCode> serviceCodeList;
    /**
     * isCanCancel and isCanRefund are ints, not booleans; an instance whose setters were never
     * called holds 0 in both.
     */
    private int isCanCancel;
    private int isCanRefund;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }
    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
    /**
     * Returns 0 when the status was never set, which this class cannot tell apart from a status of
     * 0 that was set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
    public ArrayList<ServiceCode> getServiceCodeList() {
        // Returns the held list itself, so edits by the caller change this order's codes.
        return serviceCodeList;
    }

    public void setServiceCodeList(ArrayList<ServiceCode> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }
    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }
    public int getIsCanRefund() {
        return isCanRefund;
    }

    public void setIsCanRefund(int isCanRefund) {
        this.isCanRefund = isCanRefund;
    }
}
