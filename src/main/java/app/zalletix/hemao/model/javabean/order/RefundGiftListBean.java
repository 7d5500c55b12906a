package app.zalletix.hemao.model.javabean.order;

import java.io.Serializable;
import java.util.List;

public class RefundGiftListBean implements Serializable {
    private int pointNum;
    private String returnIntegralTips;
    private List<?> returnGiftItemList;
    private List<?> returnCouponList;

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

    public List<?> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(List<?> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public List<?> getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(List<?> returnCouponList) {
        this.returnCouponList = returnCouponList;
    }
}
