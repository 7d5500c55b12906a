// Stand-in for ImmersionBar's BarHide: which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /**
     * Only FLAG_HIDE_BAR exists here; ImmersionBar also has FLAG_HIDE_STATUS_BAR,
     * FLAG_HIDE_NAVIGATION_BAR and FLAG_SHOW_BAR.
     */
    FLAG_HIDE_BAR
}
