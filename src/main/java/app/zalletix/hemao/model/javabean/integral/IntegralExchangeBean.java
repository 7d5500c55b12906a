/*
 * Describes one item exchangeable for points: coupon and record ids, the point count, a picture
 * and title, and an int method code, all held as plain properties.
 */
package app.zalletix.hemao.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeBean implements Serializable {
    private String couponId;
    private String recordId;
    /**
     * exchagePointNum is a String, so comparing it with a point balance needs a parse; compared as
     * text, "100" sorts before "99".
     */
    private String exchagePointNum;
    private String picUrl;
    private String title;
    /**
     * exchageMethod defaults to 0 when absent, and this class assigns no meaning to its values.
     */
    private int exchageMethod;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public void setExchagePointNum(String exchagePointNum) {
        this.exchagePointNum = exchagePointNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public void setExchageMethod(int exchageMethod) {
        this.exchageMethod = exchageMethod;
    }
}
