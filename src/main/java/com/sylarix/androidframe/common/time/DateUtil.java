/*
 * Formats a timestamp against the current device time in the default time zone: today as HH:mm,
 * yesterday with a prefix, this year as MM-dd, and anything else as yyyy-MM-dd. A new
 * SimpleDateFormat is made on each call, so no shared formatter is changed.
 */
package com.sylarix.androidframe.common.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：今天显示时:分，昨天显示"昨天 时:分"，今年内显示月-日，更早显示年-月-日
 */
public class DateUtil {

    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        Date date = time.getTime();
        if (isSameDay(now, time)) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar yesterday = (Calendar) now.clone();
        // Calendar.add rolls the year, so on the first day of a year, yesterday is the last day of
        // the year before.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(yesterday, time)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // Future times also fall through to here; e.g. tomorrow shows as MM-dd.
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
