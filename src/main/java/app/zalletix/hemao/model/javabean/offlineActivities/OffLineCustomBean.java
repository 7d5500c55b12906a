/*
 * Holds one customer row for an offline activity, with a logo URL, a customer name and a time. All
 * three are strings with plain accessors.
 */
package app.zalletix.hemao.model.javabean.offlineActivities;

import java.io.Serializable;

public class OffLineCustomBean implements Serializable {
    private String logoUrl;
    private String customerName;
    private String time;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
