/*
 * Describes one brand in a brand list by its id, logo, name and item count, all stored and
 * returned as strings without conversion.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class GoodsAllBrandBean implements Serializable {
    private String brandId;
    private String brandLogo;
    private String brandName;
    /**
     * Kept as text; unlike the counts that other beans parse on read, a caller needing a number
     * here must convert it.
     */
    private String totalItemNum;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTotalItemNum() {
        return totalItemNum;
    }

    public void setTotalItemNum(String totalItemNum) {
        this.totalItemNum = totalItemNum;
    }
}
