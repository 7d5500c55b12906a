/*
 * Plain data holder for the lowest level of the province, city and district hierarchy: a name plus
 * a code string.
 */
package com.sylarix.androidframe.Component.wheelview;

/**
 * 区县
 */
public class District {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
