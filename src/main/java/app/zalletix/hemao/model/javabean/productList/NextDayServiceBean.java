/*
 * Carries the texts for a next-day service: two sets of province, city and region names, plus an
 * alias and a tips line. One set uses only the nextDay prefix and the other the nextDayCustomer
 * prefix, and the class never compares or merges the two. All fields are plain strings with no
 * parsing or defaults, so each one is null until set.
 */
package app.zalletix.hemao.model.javabean.productList;

import java.io.Serializable;

public class NextDayServiceBean implements Serializable {
    /**
     * First address set of province, city and region names, kept apart from the customer set
     * below.
     */
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    /**
     * Second address set, with the nextDayCustomer prefix. Setting it leaves the first set
     * untouched, and the two sets are never kept in step here.
     */
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;
    /**
     * The alias and the tips are free text; this class does not format or check them.
     */
    private String nextDayServiceAlias;
    private String nextDayServiceTips;

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }

    public String getNextDayServiceAlias() {
        return nextDayServiceAlias;
    }

    public void setNextDayServiceAlias(String nextDayServiceAlias) {
        this.nextDayServiceAlias = nextDayServiceAlias;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }
}
