/*
 * Plain data holder for one city's name and its District list, the middle level beneath Province.
 * The list is stored and returned by reference.
 */
package com.sylarix.androidframe.Component.wheelview;

import java.util.List;

/**
 * 城市及其区县
 */
public class City {
    private String name;
    private List<District> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
