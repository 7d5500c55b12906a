/*
 * Carries one sub-order item for the evaluation screen: its SKU, store, picture, title, item and
 * sub-order ids, star count with tip text, and evaluation content. Every value is stored as a
 * string. Only getStoreId converts its value, parsing it to an int through NumberUtil, so storeId
 * goes in as a string and comes out as an int.
 */
package app.zalletix.hemao.model.javabean.evaluate;

import com.sylarix.androidframe.common.util.NumberUtil;

import java.io.Serializable;

public class OrderEvaluateBean implements Serializable {
    /**
     * 规格
     */
    private String sku;
    /**
     * storeId
     */
    private String storeId;
    /**
     * 评价内容
     */
    private String evaluationContent;
    /**
     * 商品图片
     */
    private String picPath;
    /**
     * 商品名称
     */
    private String title;
    /**
     * 商品id
     */
    private String localItemId;
    /**
     * 子订单id
     */
    private String itemOrderId;
    /**
     * 评分星星个数
     */
    private String pointNum;
    /**
     * 评分内容
     */
    private String pointNumTips;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * Parses on every call rather than caching. The setter takes a String and this returns an int,
     * so code copying one bean into another must convert.
     */
    public int getStoreId() {
        return NumberUtil.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String
    getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    /**
     * Lists every field except sku and storeId, which are left out of the output.
     */
    @Override
    public String toString() {
        return "OrderEvaluateBean{" +
                "picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", itemOrderId='" + itemOrderId + '\'' +
                ", pointNum='" + pointNum + '\'' +
                ", pointNumTips='" + pointNumTips + '\'' +
                ", evaluationContent='" + evaluationContent + '\'' +
                '}';
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Kept as a string, unlike storeId, which is exposed as an int.
     */
    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    /**
     * The star count stays a string, so callers parse it before doing arithmetic.
     */
    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getPointNumTips() {
        return pointNumTips;
    }

    public void setPointNumTips(String pointNumTips) {
        this.pointNumTips = pointNumTips;
    }
}
