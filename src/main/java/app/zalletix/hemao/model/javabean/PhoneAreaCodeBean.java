/*
 * Holds the phone area codes shown for picking: a list of hot entries and a full list. Each entry
 * has a country name, a code and a title. Because the entry class is not static, code outside this
 * bean creates entries through an outer instance, as in outerBean.new PhoneAreaCodeItemBean().
 */
package app.zalletix.hemao.model.javabean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneAreaCodeBean implements Serializable {
    private ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList;
    private ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public ArrayList<PhoneAreaCodeItemBean> getHotPhoneAreaCodeList() {
        return hotPhoneAreaCodeList;
    }

    public void setHotPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> hotPhoneAreaCodeList) {
        this.hotPhoneAreaCodeList = hotPhoneAreaCodeList;
    }

    public ArrayList<PhoneAreaCodeItemBean> getPhoneAreaCodeList() {
        return phoneAreaCodeList;
    }

    public void setPhoneAreaCodeList(ArrayList<PhoneAreaCodeItemBean> phoneAreaCodeList) {
        this.phoneAreaCodeList = phoneAreaCodeList;
    }

    /**
     * A non-static inner class, so each item is tied to an outer PhoneAreaCodeBean, which is
     * serialized along with it.
     */
    public class PhoneAreaCodeItemBean implements Serializable {
        private String countryName;

        private String phoneAreaCode;

        private String title;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
