/*
 * Holds a service order's refund data: a total refund amount, the amount refunded for each service
 * code, and the ways the money can go back. Each way carries its amount, summaries and the manual
 * accounts that can receive it. Three nested types form this tree, and nothing here adds amounts
 * or picks an account.
 */
package app.zalletix.hemao.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

public class ServiceRefundInfoBean implements Serializable {
    /**
     * A string set as received; it is not computed from the amounts in serviceCodeList or
     * refundMethodList.
     */
    private String totalRefundAmount;
    /**
     * Holds ServiceRefundCodeBean, not ServiceCode, even though the field name matches the list in
     * ServiceOrderDetailBean.
     */
    private List<ServiceRefundCodeBean> serviceCodeList;
    private List<ServiceRefundMethodBean> refundMethodList;
    private String refundMethodSummary;

    public String getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(String totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }

    public List<ServiceRefundCodeBean> getServiceCodeList() {
        // Returns the held list itself, so a caller that changes it changes this bean.
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceRefundCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public List<ServiceRefundMethodBean> getRefundMethodList() {
        return refundMethodList;
    }

    public void setRefundMethodList(List<ServiceRefundMethodBean> refundMethodList) {
        this.refundMethodList = refundMethodList;
    }

    public String getRefundMethodSummary() {
        return refundMethodSummary;
    }

    public void setRefundMethodSummary(String refundMethodSummary) {
        this.refundMethodSummary = refundMethodSummary;
    }

    /**
     * Pairs one service code with the amount refunded for it, both as strings.
     */
    public static class ServiceRefundCodeBean implements Serializable {
        private String serviceCode;
        private String refundAmount;

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }
    }

    /**
     * One refund way: refundMethod is an int code with no values named here, and manualAccountList
     * gives the accounts it can pay into.
     */
    public static class ServiceRefundMethodBean implements Serializable {
        private int refundMethod;
        /**
         * Null until set, so a loop over it needs a null check first.
         */
        private List<ServiceRefundManualBean> manualAccountList;
        /**
         * The amount refunded this way, kept as text and separate from the outer total.
         */
        private String refundAmount;
        private String refundAccountSummary;
        private String refundPeriodSummary;

        public int getRefundMethod() {
            return refundMethod;
        }

        public void setRefundMethod(int refundMethod) {
            this.refundMethod = refundMethod;
        }

        public List<ServiceRefundManualBean> getManualAccountList() {
            return manualAccountList;
        }

        public void setManualAccountList(List<ServiceRefundManualBean> manualAccountList) {
            this.manualAccountList = manualAccountList;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundAccountSummary() {
            return refundAccountSummary;
        }

        public void setRefundAccountSummary(String refundAccountSummary) {
            this.refundAccountSummary = refundAccountSummary;
        }

        public String getRefundPeriodSummary() {
            return refundPeriodSummary;
        }

        public void setRefundPeriodSummary(String refundPeriodSummary) {
            this.refundPeriodSummary = refundPeriodSummary;
        }
    }

    /**
     * One account a refund can be paid into, with its int type, account text, holder name, account
     * name and a selected flag.
     */
    public static class ServiceRefundManualBean implements Serializable {
        private int accountType;
        /**
         * Each bean keeps its own flag, and nothing in these classes clears the others when one is
         * selected. A caller that wants a single choice must clear them itself.
         */
        private boolean selected;
        private String account;
        private String realName;
        private String accountName;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
    }
}
