/*
 * Carries a list of DiscountPackageTitle entries, each holding only a package id and name. It is a
 * lighter counterpart to DiscountPackageBean, with no items or amounts.
 */
package app.zalletix.hemao.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

public class DiscountPackageTitleBean implements Serializable {
    /**
     * Null until set; serializing writes each DiscountPackageTitle in it.
     */
    private List<DiscountPackageTitle> packageList;

    public List<DiscountPackageTitle> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<DiscountPackageTitle> packageList) {
        this.packageList = packageList;
    }

    public static class DiscountPackageTitle implements Serializable {
        private String packageId;
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
