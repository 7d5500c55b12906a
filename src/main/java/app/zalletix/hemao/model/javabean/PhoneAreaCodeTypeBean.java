/*
 * Holds one text flag saying whether overseas SMS is enabled. The field is public and also has
 * accessors.
 */
package app.zalletix.hemao.model.javabean;

public class PhoneAreaCodeTypeBean {
    public String isEnableOverseasSMS;

    public String getIsEnableOverseasSMS() {
        return isEnableOverseasSMS;
    }

    public void setIsEnableOverseasSMS(String isEnableOverseasSMS) {
        this.isEnableOverseasSMS = isEnableOverseasSMS;
    }
}
