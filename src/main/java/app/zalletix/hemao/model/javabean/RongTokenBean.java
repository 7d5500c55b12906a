/*
 * Carries two String values, a token and a key, with no checks or defaults; both stay null until
 * their setters run, and Java serialization writes both fields exactly as they are.
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;

public class RongTokenBean implements Serializable {
    private String customerIMToken;
    private String customerIMKey;

    public String getCustomerIMToken() {
        return customerIMToken;
    }

    public void setCustomerIMToken(String customerIMToken) {
        this.customerIMToken = customerIMToken;
    }

    public String getCustomerIMKey() {
        return customerIMKey;
    }

    public void setCustomerIMKey(String customerIMKey) {
        this.customerIMKey = customerIMKey;
    }
}
