/*
 * Holds three text values, title, amount and createTime, with plain getters and setters and no
 * parsing; amount and createTime come back exactly as they were set, so any number or date
 * formatting is left to the caller.
 */
package app.zalletix.hemao.model.javabean.customer;

/**
 * One change of the wallet's balance (a recharge, a payment...), as the account detail lists it.
 */
public class AccountRecordBean {
    private String title;
    private String amount;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
