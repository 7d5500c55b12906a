/*
 * Holds a single package id as a string.
 */
package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class MultiPackageBean implements Serializable {
    private String packageId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
