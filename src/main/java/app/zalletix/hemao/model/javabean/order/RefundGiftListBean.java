package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;

public class RefundGiftListBean implements Serializable {
    private int pointNum;
    private String returnIntegralTips;
    private String returnGiftItemList;
    private String returnCouponList;

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public String getReturnIntegralTips() {
        return returnIntegralTips;
    }

    public void setReturnIntegralTips(String returnIntegralTips) {
        this.returnIntegralTips = returnIntegralTips;
    }

    public String getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(String returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public String getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String returnCouponList) {
        this.returnCouponList = returnCouponList;
    }
}
