/*
 * Holds a point count, a tip string and two lists, one of OrderGoodsBean items and one of
 * CashCouponBean coupons, as a plain serializable bean. Each setter stores what it is given and
 * each getter returns that same reference without copying, so there is no call order to keep.
 */
package app.zalletix.hemao.model.javabean.order;

import app.zalletix.hemao.model.javabean.coupon.CashCouponBean;

import java.io.Serializable;
import java.util.List;

public class RefundGiftListBean implements Serializable {
    private int pointNum;
    private String returnIntegralTips;
    /**
     * Serializing this bean also writes both lists, so each runtime list and every OrderGoodsBean
     * and CashCouponBean in them must be serializable.
     */
    private List<OrderGoodsBean> returnGiftItemList;
    private List<CashCouponBean> returnCouponList;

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

    public List<OrderGoodsBean> getReturnGiftItemList() {
        return returnGiftItemList;
    }

    public void setReturnGiftItemList(List<OrderGoodsBean> returnGiftItemList) {
        this.returnGiftItemList = returnGiftItemList;
    }

    public List<CashCouponBean> getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(List<CashCouponBean> returnCouponList) {
        this.returnCouponList = returnCouponList;
    }
}
