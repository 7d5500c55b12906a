/*
 * Groups coupons: one tips String and a list of nested NoReadCoupon entries. Each entry describes
 * a single coupon by type, record id, code, usable terminal, names, value, end time, background
 * picture and share-related amounts. Every field of an entry is a String, including the value and
 * the amounts, so any arithmetic or date handling needs parsing first.
 */
package app.zalletix.hemao.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class NoReadCouponBean implements Serializable {
    private String couponTips;
    /**
     * Null until set; an empty list and a missing list are different states, so callers iterating
     * it should handle both.
     */
    private List<NoReadCoupon> couponList;

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NoReadCoupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * A static nested class, so each coupon can be created without a NoReadCouponBean and
     * serializes on its own.
     */
    public static class NoReadCoupon implements Serializable {
        private String couponType;
        /**
         * recordId and couponCode are separate fields, and nothing here makes either unique within
         * couponList.
         */
        private String recordId;
        private String couponCode;
        private String useCouponTerminal;
        private String couponName;
        private String title;
        /**
         * couponValue, shareAddValue and totalIncrementCoupon are Strings, so adding them
         * directly, for example "5" plus "10", concatenates to "510" unless each is parsed to a
         * number first.
         */
        private String couponValue;
        private String subTitle;
        /**
         * endTime is kept as text, so comparing it with the current time needs parsing in the
         * sender's format, plus a null check.
         */
        private String endTime;
        private String backPic;
        private String shareAddValue;
        private String totalIncrementCoupon;

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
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

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }
    }
}
