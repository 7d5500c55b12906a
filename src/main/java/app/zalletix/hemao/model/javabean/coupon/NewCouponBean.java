/*
 * Holds a coupon listing split into available and expired lists of the nested CouponItemBean, plus
 * String counts and a flag, with no logic beyond accessors. CouponItemBean keeps every field as a
 * String, even type, terminal and status, so numeric checks need parsing. Both classes are
 * Serializable without a declared serialVersionUID, so renaming, adding or retyping a field
 * changes the computed version and stops earlier serialized instances from being read back.
 */
package app.zalletix.hemao.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

public class NewCouponBean implements Serializable {
    /**
     * A String, not a boolean, so it holds whatever text it was given, and it is null until set.
     */
    private String isOpenCouponPresent;
    /**
     * Both lists are null until set, and each getter returns the stored list itself, so changes
     * made through a getter alter this bean.
     */
    private List<CouponItemBean> expireCouponList;
    private List<CouponItemBean> availableCouponList;
    /**
     * total, incrementCouponTotal and expireTotal are Strings set on their own; none is computed
     * from a list, so a total of "30" may sit beside an availableCouponList of 10.
     */
    private String total;
    private String incrementCouponTotal;
    private String expireTotal;

    public String getIsOpenCouponPresent() {
        return isOpenCouponPresent;
    }

    public void setIsOpenCouponPresent(String isOpenCouponPresent) {
        this.isOpenCouponPresent = isOpenCouponPresent;
    }

    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    public void setExpireCouponList(List<CouponItemBean> expireCouponList) {
        this.expireCouponList = expireCouponList;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<CouponItemBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIncrementCouponTotal() {
        return incrementCouponTotal;
    }

    public void setIncrementCouponTotal(String incrementCouponTotal) {
        this.incrementCouponTotal = incrementCouponTotal;
    }

    public String getExpireTotal() {
        return expireTotal;
    }

    public void setExpireTotal(String expireTotal) {
        this.expireTotal = expireTotal;
    }

    /**
     * Describes one coupon in the listing; its fields overlap CouponDetailBean's but every one is
     * a String, so copying couponType 2 from there means storing "2" here.
     */
    public static class CouponItemBean implements Serializable {
        private String recordId;
        /**
         * couponItemId, recordId and couponId are three distinct ids, each set on its own; none is
         * derived from another here.
         */
        private String couponItemId;
        /**
         * Kept as text, so equality checks must compare strings with equals, and calling a method
         * on it throws NullPointerException when it was never set.
         */
        private String couponType;
        private String couponCode;
        private String useCouponTerminal;
        private String couponId;
        private String backPic;
        private String couponValue;
        private String couponName;
        private String title;
        private String subTitle;
        private String isOpenOnlineExchange;
        private String useCouponTerminalTips;
        /**
         * startTime and endTime are unparsed, so ordering coupons by them as text is only right
         * when both share one fixed-width format; nothing here checks that the start precedes the
         * end.
         */
        private String startTime;
        private String endTime;
        /**
         * alreadyIncrementCoupon, totalIncrementCoupon, shareAddValue and totalIncrementValue are
         * stored independently; nothing here keeps the first at or below the second, so "6"
         * against "5" is accepted unchanged.
         */
        private String alreadyIncrementCoupon;
        private String totalIncrementCoupon;
        private String shareAddValue;
        /**
         * A String status with no constants here; a bean that never received one returns null, not
         * a default.
         */
        private String status;
        private String totalIncrementValue;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(String couponItemId) {
            this.couponItemId = couponItemId;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getIsOpenOnlineExchange() {
            return isOpenOnlineExchange;
        }

        public void setIsOpenOnlineExchange(String isOpenOnlineExchange) {
            this.isOpenOnlineExchange = isOpenOnlineExchange;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }
    }
}
