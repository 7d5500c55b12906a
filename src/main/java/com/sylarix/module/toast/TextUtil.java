package com.sylarix.module.toast;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class TextUtil {
    /**
     * Checks is a string is blank.
     *
     * @param string the string
     * @return <tt>true</tt> if the string is blank
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    public static boolean isEmptyOrNull(String str) {
        // Unlike isBlank, whitespace-only text is not empty here, but the exact text "null" is.
        return str == null || str.length() == 0 || str.equals("null");
    }

    public static boolean isEqual(String str1, String str2) {
        return StringEquals.isEqual(str1, str2);
    }

    /**
     * null 转成 ""
     *
     * @param str
     * @return
     */
    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else if (str.equals("null")) {
            return "";
        }
        return str;
    }

    /**
     * Parses and reformats with the same pattern, so "2020-01-02 03:04:59" yields "2020-01-02
     * 03:04"; unparseable input is returned unchanged.
     */
    public static String formatDateMinute(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }

        return sdf.format(date);
    }

    /**
     * Input and output share one pattern, so only text already in that format is reformatted;
     * text that doesn't parse is returned unchanged.
     */
    public static String formatDate(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }

        return sdf.format(d);
    }

    public static void setTextSafe(TextView textview, String string) {
        if (!isEmptyOrNull(string)) {
            textview.setText(string);
        } else {
            textview.setText("");
        }
    }

    /**
     * 格式化距离
     *
     * @param prefix 前缀
     * @param dis    距离
     * @return
     */
    public static String formatDistance(String prefix, double dis) {
        DecimalFormat df1 = new DecimalFormat("0.00");
        DecimalFormat df2 = new DecimalFormat("0");

        // From 1000 up, shown in kilometres with two decimals: 1234 gives "1.23公里"; below, whole
        // metres: 999.6 gives "1000米".
        if (dis >= 1000) {
            prefix = prefix + df1.format(dis / 1000) + "公里";
        } else {
            prefix = prefix + df2.format(dis) + "米";
        }

        return prefix;
    }

    /**
     * 设置不同的字体大小
     *
     * @param textSize
     * @param start
     * @param end
     * @return
     */
    public static SpannableStringBuilder setAbsoluteSize(SpannableStringBuilder ssb, int textSize, int start, int end) {
        // textSize is in pixels; start and end must lie within ssb or setSpan throws.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static void setTextWithAffix(TextView tv, String str, String affix, boolean isPrefix) {
        // Empty or "null" text still gets the affix, so the view shows the affix alone.
        if (isEmptyOrNull(str)) {
            str = "";
        }
        //affix:是后缀或前缀 isPrefix:是否是前缀
        if (isPrefix) {
            tv.setText(affix + str);
        } else {
            tv.setText(str + affix);
        }
    }

	public static void setTextWithAffix(TextView tv, String str, String affix) {
		setTextWithAffix(tv, str, affix, true);
	}
}
