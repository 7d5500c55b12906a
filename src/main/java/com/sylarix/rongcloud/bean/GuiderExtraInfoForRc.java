/*
 * Holds a guider's identifiers and display names as five plain strings, each with a getter and
 * setter and no other logic. Every field starts null, and the setters store values as given, with
 * no checks or trimming.
 */
package com.sylarix.rongcloud.bean;

/**
 * The guider details kept as JSON in a RongCloud user's extra field.
 */
public class GuiderExtraInfoForRc {
    private String guiderId;
    private String storeId;
    private String guiderNick;
    private String guiderAlias;
    private String businessName;

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public void setGuiderAlias(String guiderAlias) {
        this.guiderAlias = guiderAlias;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
}
