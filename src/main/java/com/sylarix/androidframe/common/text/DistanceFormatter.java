/*
 * Two static overloads that pass a distance, as a number or as text, to the inherited
 * formatDistance.
 */
package com.sylarix.androidframe.common.text;

import com.sylarix.androidframe.common.util.NumberUtils;

/**
 * 距离（米）格式化，同 TimeDistanceUtils.formatDistance
 */
public class DistanceFormatter extends TimeDistanceUtils {

    /**
     * For example, 1500 gives "1.50公里".
     */
    public static String format(double distance) {
        return formatDistance(distance);
    }

    public static String format(String distance) {
        return formatDistance(NumberUtils.toDouble(distance));
    }
}
