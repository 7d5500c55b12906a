/*
 * Plain data holder for the top level of the hierarchy, pairing a province name with its City
 * list, which is held by reference.
 */
package com.sylarix.androidframe.Component.wheelview;

import java.util.List;

/**
 * 省份及其城市
 */
public class Province {
    private String name;
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
