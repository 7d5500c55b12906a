package com.sylarix.androidframe.common.text;

/**
 * 距离格式化，同 DistanceFormatter
 */
public class DistanceUtil extends DistanceFormatter {
}
