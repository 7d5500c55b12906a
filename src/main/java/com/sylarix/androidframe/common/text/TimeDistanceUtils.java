/*
 * Static helpers that write a short label for a timestamp string onto a TextView, and turn a
 * distance in metres into text with a metre or kilometre unit. Each call builds its own
 * formatters. The two distance methods follow the same layout and differ only in their upper
 * cutoff and its text.
 */
package com.sylarix.androidframe.common.text;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间距离工具类。
 * 提供根据目标时间格式化显示标签，以及将距离数值转换为中文可读文案（如米、公里）的静态方法。
 */
public class TimeDistanceUtils {

    /**
     * 根据给定的时间字符串格式化时间标签文本并显示到指定的TextView中。
     * 如果与当前日期是同一日（比较年、月、日），则显示“时:分”格式；否则显示“月-日”格式。
     *
     * @param time  要格式化的时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
     * @param timeV TextView实例，用于显示格式化后的时间标签
     */
    public static void formatTimeLabel(String time, TextView timeV) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (!StringUtil.isNullOrEmpty(time)) {
            Date targetTime;
            try {
                targetTime = sdf.parse(time);
                Date currTime = new Date();
                // 年、月、日与当前相同时只精确到时分，否则只精确到日期
                if (targetTime.getYear() == currTime.getYear()
                        && targetTime.getMonth() == currTime.getMonth()
                        && targetTime.getDate() == currTime.getDate()) {
                    // Indices 11 to 16 of a "yyyy-MM-dd HH:mm:ss" string hold "HH:mm".
                    timeV.setText(time.substring(11, 16));
                } else {
                    // Indices 5 to 10 hold "MM-dd", the month and day.
                    timeV.setText(time.substring(5, 10));
                }
            } catch (Exception e) {
                // A parse failure, or a string too short for the substrings, is caught here and
                // leaves the TextView's text unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 将以米为单位的距离数值转换为友好的中文显示 如果距离小于1公里，则显示为多少米
     * 如果距离大于等于1公里且小于等于50公里，则显示为多少公里
     * 如果距离大于50公里，则显示为超过50公里
     *
     * @param dis 距离数值，单位为米
     * @return 转换后的中文距离描述
     */
    public static String formatDistance(double dis) {
        if (StringUtil.isNullOrEmpty(dis + "")) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat decim = new DecimalFormat("0");
        String text = "";
        if (dis > 50000) {
            return "超过50公里";
        }

        // For example, 1500 gives "1.50公里", 50000 gives "50.00公里", and 500 or any negative value
        // falls to the metre branch, such as "500米".
        if (dis >= 1000 && dis <= 50000) {
            text = df.format(dis / 1000.0) + "公里";
        } else {
            text = decim.format(dis) + "米";
        }

        return text;
    }

    /**
     * 将以米为单位的距离数值转换为简短的中文显示
     * 如果距离小于1公里，则显示为多少米
     * 如果距离大于等于1公里且小于等于20公里，则显示为多少公里
     * 如果距离大于20公里，则显示为">20km"
     *
     * @param dis 距离数值，单位为米
     * @return 转换后的简短中文距离描述
     */
    public static String formatDistanceShort(double dis) {
        if (StringUtil.isNullOrEmpty(dis + "")) {
            return "";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat decim = new DecimalFormat("0");
        String text = "";
        // The cutoff here is 20000 metres, so 20000 gives "20.00公里" and 20000.5 gives ">20km".
        if (dis > 20000) {
            return ">20km";
        }

        if (dis >= 1000 && dis <= 20000) {
            text = df.format(dis / 1000.0) + "公里";
        } else {
            text = decim.format(dis) + "米";
        }

        return text;
    }
}
