/*
 * Describes one goods line of a store order. Title, SKU, price text, quantity and processing
 * fields are strings with plain accessors. The picture is exposed only through getPicPath(int),
 * which passes the stored path, the requested width and App.getInstance() to
 * ImageUrlUtils.getThumbnailUrl and returns its result. That getter depends on the application
 * instance being available whenever it is called.
 */
package app.zalletix.hemao.model.javabean.order;

import app.zalletix.hemao.core.App;

import com.sylarix.androidframe.common.g.ImageUrlUtils;

import java.io.Serializable;

public class OrderOffLineGoodsBean implements Serializable {
    private String title;
    private String productSKU;
    private String productPriceText;
    private String itemNum;
    private String processingFee;
    private String processingItemName;
    /**
     * Has no plain getter; it is read only through getPicPath(int).
     */
    private String picPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProductPriceText() {
        return productPriceText;
    }

    public void setProductPriceText(String productPriceText) {
        this.productPriceText = productPriceText;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getProcessingFee() {
        return processingFee;
    }

    public void setProcessingFee(String processingFee) {
        this.processingFee = processingFee;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    // 按显示宽度取缩略图地址
    public String getPicPath(int maxWidth) {
        // The value is computed on every call and never cached, so different widths can give
        // different results for the same stored path.
        return ImageUrlUtils.getThumbnailUrl(App.getInstance(), picPath, maxWidth);
    }

    /**
     * Stores the raw path exactly as given; any width-based transformation happens on read.
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
