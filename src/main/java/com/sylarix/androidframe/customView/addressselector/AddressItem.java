/*
 * Contract for one selectable entry in the address selector, giving its display name.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * 地址选择器中的一项(省、市或区)
 */
public interface AddressItem {

    String getCityName();
}
