package com.sylarix.androidframe.common.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.CompareUtils;
import com.sylarix.androidframe.common.util.NumberUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类 提供字符串判空、比较、格式化等常用操作方法 常用字符串处理功能集合
 */
public class StringUtil
{
	/**
	 * 判断字符串是否为空或空字符串
	 * 
	 * @param str
	 *            待判断的字符串
	 * @return 如果字符串为null或去除首尾空格后长度为0，返回true；否则返回false
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 判断字符串是否非空（不为null、不是空字符串且不是"null"文本）
	 * 
	 * @param str
	 *            待判断的字符串
	 * @return 如果字符串不为null、去除首尾空格后长度不为0且不等于"null"，返回true；否则返回false
	 */
	public static boolean isNotEmpty(String str)
	{
		return !isNullOrEmpty(str);
	}

	/**
	 * 判断字符串是否为null、空字符串或"null"文本
	 * 
	 * @param str
	 *            待判断的字符串
	 * @return 如果字符串为null、去除首尾空格后长度为0或等于"null"，返回true；否则返回false
	 */
	public static boolean isNullOrEmpty(String str)
	{
		// Only the exact lowercase "null" is treated as empty; " null" and "NULL" are not.
		return str == null || str.trim().length() == 0 || str.equals("null");
	}

	/**
	 * 比较两个字符串是否相等
	 * 
	 * @param str1
	 *            第一个字符串
	 * @param str2
	 *            第二个字符串
	 * @return 如果两个字符串相等，返回true；否则返回false
	 */
	public static boolean isEqual(String str1, String str2)
	{
		return CompareUtils.isEqual(str1, str2);
	}

	/**
	 * 将null或"null"文本转换为空字符串
	 * 
	 * @param str
	 *            待转换的字符串
	 * @return 如果字符串为null或等于"null"，返回空字符串；否则返回原字符串
	 */
	public static String nullToEmpty(String str)
	{
		if (str == null)
		{
			return "";
		}
		else if (str.equals("null"))
		{
			return "";
		}
		return str;
	}

	/**
	 * 将字符串首字母大写
	 * 
	 * @param str
	 *            原始字符串
	 * @return 首字母大写后的字符串
	 */
	public static String capitalize(String str)
	{
		if (isNullOrEmpty(str))
		{
			return str;
		}

		char baseChar = str.charAt(0); // 获取首字母
		char updatedChar = baseChar; // 大写后的首字母
		if (Character.isLetter(baseChar) && !Character.isUpperCase(baseChar))
		{
			StringBuilder builder = new StringBuilder(str.length());
			updatedChar = Character.toUpperCase(baseChar);
			builder.append(updatedChar);
			builder.append(str.substring(1));
			return builder.toString();
		}
		else
		{
			return str; // 首字符不是字母或已是大写，无需改变
		}
	}

	/**
	 * 对手机号进行脱敏处理，中间四位替换为****
	 * 
	 * @param phone
	 *            手机号码
	 * @return 脱敏后的手机号码
	 */
	public static String maskPhone(String phone)
	{
		// The length is checked before the spaces are removed inside isValidPhone, so a spaced
		// number is never masked.
		if (!TextUtils.isEmpty(phone) && phone.length() == 11)
		{
			if (ValidationUtils.isValidPhone(phone))
			{
				// Keeps the first 3 and last 4 digits, e.g. "13800138000" becomes "138****8000".
				return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
			}
		}
		return phone;
	}

	/**
	 * 提取HTML链接标签中的文字内容
	 * 
	 * @param origText
	 *            包含HTML链接标签的原始文本
	 * @return 提取出的链接文字，如果没有匹配到则返回原文本
	 */
	public static String extractLinkText(String origText)
	{
		if (isNullOrEmpty(origText))
		{
			return "";
		}
		// The greedy ".*" before the tag makes group 1 the text of the last link when there are
		// several.
		Pattern pattern = Pattern.compile(".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*",
				Pattern.CASE_INSENSITIVE);

		Matcher matcher = pattern.matcher(origText);
		if (matcher.matches())
		{
			return matcher.group(1);
		}
		else
		{
			return origText;
		}
	}

	/**
	 * 将HTML转义字符还原为正常字符
	 * 
	 * @param escapedString
	 *            包含HTML转义字符的字符串
	 * @return 还原后的字符串
	 */
	public static String unescapeHtml(String escapedString)
	{
		String s = null;
		if (!isNullOrEmpty(escapedString))
		{
			// "&amp;" is replaced after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;", not "<".
			s = escapedString.replaceAll("&lt;", "<").replaceAll("&gt;", ">")
					.replaceAll("&amp;", "&").replaceAll("&quot;", "\"");
		}
		else
		{
			s = escapedString;
		}
		return s;
	}

	/**
	 * 将全角字符转换为半角字符
	 * 
	 * @param str
	 *            包含全角字符的字符串
	 * @return 转换后的字符串
	 */
	public static String toHalfWidth(String str)
	{
		if (isNullOrEmpty(str))
		{
			return str;
		}
		char[] array = str.toCharArray();
		for (int i = 0; i < array.length; i++)
		{
			// 12288 is the full-width space; 65281..65374 map to 33..126 by subtracting 65248,
			// e.g. full-width "Ａ" (65313) becomes "A" (65).
			if (array[i] == 12288)
			{
				array[i] = (char) 32;
			}
			else if (array[i] >= 65281 && array[i] <= 65374)
			{
				array[i] = (char) (array[i] - 65248);
			}
			else
			{
				array[i] = (char) array[i];
			}
		}
		return new String(array);
	}

	/**
	 * 将半角字符转换为全角字符
	 * 
	 * @param str
	 *            包含半角字符的字符串
	 * @return 转换后的字符串
	 */
	public static String toFullWidth(String str)
	{
		if (isNullOrEmpty(str))
		{
			return str;
		}
		char[] array = str.toCharArray();
		for (int i = 0; i < array.length; i++)
		{
			if (array[i] == 32)
			{
				array[i] = (char) 12288;
			}
			else if (array[i] >= 33 && array[i] <= 126)
			{
				// The reverse shift: ASCII 33..126 gain 65248 and the space becomes 12288.
				array[i] = (char) (array[i] + 65248);
			}
			else
			{
				array[i] = (char) array[i];
			}
		}
		return new String(array);
	}

	/**
	 * 判断字符串是否只包含数字
	 * 
	 * @param inputText
	 *            待判断的字符串
	 * @return 如果字符串只包含数字，返回true；否则返回false
	 */
	public static boolean isDigits(String inputText)
	{
		// The star makes an empty string count as digits; null throws.
		Pattern p = Pattern.compile("[0-9]*");

		Matcher m = p.matcher(inputText);

		return m.matches();
	}

	/**
	 * 将字符串中的空格替换为分号
	 * 
	 * @param str
	 *            原始字符串
	 * @return 替换空格为分号后的字符串
	 */
	public static String replaceSpacesWithSemicolon(String str)
	{
		String result = str;
		if (str.contains(" "))
		{
			result = str.replace(" ", ";");
		}
		return result;
	}

	/**
	 * 检查字符串中是否包含有效的XML字符
	 * 
	 * @param str
	 *            待检查的字符串
	 * @return 如果包含有效的XML字符，返回true；否则返回false
	 */
	public static boolean containsValidXmlChar(String str)
	{
		if (isEmpty(str))
		{
			return false;
		}
		int len = str.length();
		char ch;
		for (int i = 0; i < len; i++)
		{
			ch = str.charAt(i);
			if (isValidXmlChar(ch))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 过滤字符串中的非法XML字符
	 * 
	 * @param str
	 *            原始字符串
	 * @return 过滤非法XML字符后的字符串
	 */
	public static String filterXmlChars(String str)
	{
		// A null argument throws here, and blank input returns a single space rather than itself.
		if (str.trim().length() == 0)
		{
			return " ";
		}
		// A two-character string gets a leading space, so the result of that case is always three
		// characters or fewer.
		if (str.length() == 2)
		{
			str = " " + str;
		}
		if (!containsValidXmlChar(str))
		{
			return str;
		}
		StringBuilder sb = null;
		int len = str.length();
		char ch;
		for (int i = 0; i < len; i++)
		{
			ch = str.charAt(i);
			if (!isValidXmlChar(ch))
			{
				continue;
			}
			if (sb == null)
			{
				sb = new StringBuilder(str.length());
			}
			sb.append(ch);
		}
		if (sb == null)
		{
			return str;
		}
		// When no character was dropped the original instance is returned instead of the copy.
		if (sb.length() == len)
		{
			return str;
		}
		return sb.toString();
	}

	/**
	 * 判断字符是否为有效的XML字符
	 * 
	 * @param ch
	 *            待判断的字符
	 * @return 如果是有效的XML字符，返回true；否则返回false
	 */
	private static boolean isValidXmlChar(char ch)
	{
		// A char never exceeds 0xFFFF: characters from 0x10000 to 0x10FFFF come as surrogate
		// pairs, whose units are kept.
		return ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF)
				|| (ch >= 0xE000 && ch <= 0xFFFD) || Character.isSurrogate(ch);
	}

	/**
	 * 根据时间差格式化显示“多久之前”的描述
	 * 
	 * @param time
	 *            时间字符串，格式为"yyyy-MM-dd HH:mm:ss"
	 * @return 格式化后的“多久之前”描述字符串
	 */
	@SuppressLint("SimpleDateFormat")
	public static String timeAgo(String time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try
		{
			// Formatting and reparsing drops the milliseconds so both times have whole-second
			// precision.
			java.util.Date now = sdf.parse(sdf.format(new Date()));
			// 系统当前的时间
			java.util.Date date = sdf.parse(time);
			// 发表时间
			long l = now.getTime() - date.getTime();
			// 时间差，毫秒
			long day = l / (24 * 60 * 60 * 1000);
			long hour = l / (60 * 60 * 1000);
			long min = l / (60 * 1000);

			// Year and month use fixed 365 and 30 day lengths, e.g. 400 days gives "1年前" and 45
			// days gives "1个月前".
			long year = day / 365;
			long month = day / 30;

			if (year > 0)
			{
				return year + "年前";
			}
			if (month > 0 && month <= 12)
			{
				return month + "个月前";
			}
			if (day > 0 && day < 30)
			{
				return day + "天前";
			}
			if (hour > 0 && hour < 24)
			{
				return hour + "小时前";
			}
			if (min > 0 && min < 60)
			{
				return min + "分前";
			}
			// Zero or negative differences, such as a future time, end here.
			return "刚刚发布";
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// Reached only when parsing fails; the input is returned unchanged.
		return time;
	}

	/**
	 * 根据指定分隔符拆分字符串
	 * 
	 * @param str
	 *            待拆分的字符串
	 * @return 拆分后的字符串数组，如果输入为空则返回null
	 */
	public static String[] splitBang(String str)
	{
		if (isNullOrEmpty(str))
		{
			return null;
		}
		// split takes a regex; "!" and "#" have no special meaning there, so the separator matches
		// literally.
		return str.split("!#b7");
	}

	/**
	 * 根据指定分隔符拆分字符串
	 * 
	 * @param str
	 *            待拆分的字符串
	 * @return 拆分后的字符串数组，如果输入为空则返回null
	 */
	public static String[] splitTilde(String str)
	{
		if (isNullOrEmpty(str))
		{
			return null;
		}
		return str.split("~#a6");
	}

	/**
	 * 格式化时间字符串
	 * 
	 * @param time
	 *            时间字符串，格式为"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-dd HH:mm"
	 * @param with_sec
	 *            是否包含秒
	 * @return 格式化后的时间字符串
	 */
	public static String formatDateTime(String time, boolean with_sec)
	{
		if (isNullOrEmpty(time))
		{
			return "";
		}
		String unformattedDateFormat = "yyyy-MM-dd HH:mm:ss";
		String formattedDateFormat = "yyyy-MM-dd HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(unformattedDateFormat);
		if (!with_sec)
		{
			// Without seconds, a full "yyyy-MM-dd HH:mm:ss" string still parses, because parse
			// ignores the trailing ":ss".
			sdf = new SimpleDateFormat(formattedDateFormat);
		}

		Date date = null;
		try
		{
			date = sdf.parse(time);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			// Text that doesn't parse is returned unchanged.
			return time;
		}

		return sdf.format(date);
	}

	/**
	 * 格式化时间字符串（精确到分钟）
	 * 
	 * @param date
	 *            时间对象
	 * @return 格式化后的时间字符串
	 */
	public static String formatDateMinute(Date date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(date);
	}

	/**
	 * 将输入的日期字符串进行标准化处理
	 * 
	 * @param time
	 *            输入的日期字符串
	 * @param dateFormat
	 *            日期格式
	 * @return 标准化后的日期字符串，解析失败时返回null
	 */
	public static String normalizeDate(String time, String dateFormat)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = null;
		try
		{
			date = sdf.parse(time);
			sdf = new SimpleDateFormat(dateFormat);
			return sdf.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 对字符串进行URL编码
	 * 
	 * @param url
	 *            待编码的字符串
	 * @return 编码后的字符串
	 */
	public static String encodeUrl(String url)
	{
		try
		{
			return URLEncoder.encode(url, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 转换日期字符串的格式
	 * 
	 * @param dateString
	 *            原始日期字符串
	 * @param originFormat
	 *            原始日期格式
	 * @param targetFormat
	 *            目标日期格式
	 * @return 转换后的日期字符串
	 */
	public static String convertDateFormat(String dateString, String originFormat,
			String targetFormat)
	{

		SimpleDateFormat originSdf = new SimpleDateFormat(originFormat);
		SimpleDateFormat targetSdf = new SimpleDateFormat(targetFormat);
		String targetDateString = "";
		Date date = null;

		if (isNullOrEmpty(dateString))
		{
			return targetDateString;
		}

		try
		{
			date = originSdf.parse(dateString);
			targetDateString = targetSdf.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return targetDateString;
	}

	/**
	 * 解析时间字符串
	 * 
	 * @param dateString
	 *            时间字符串，格式为"yyyy-MM-dd HH:mm"
	 * @return 解析后的时间对象
	 */
	public static Date parseDateTime(String dateString)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date date = null;
		if (isNullOrEmpty(dateString))
		{
			return date;
		}

		try
		{
			date = sdf.parse(dateString);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 设置文本视图的文字，如果文字为空则显示空字符串
	 * 
	 * @param tv
	 *            文本视图
	 * @param text
	 *            文字内容
	 */
	public static void setTextOrEmpty(TextView tv, String text)
	{
		if (!isNullOrEmpty(text))
		{
			tv.setText(text);
		}
		else
		{
			tv.setText("");
		}
	}

	/**
	 * 根据数值大小格式化带单位的字符串
	 * 
	 * @param title
	 *            标题字符串
	 * @param value
	 *            数值
	 * @return 格式化后的带单位字符串
	 */
	public static String formatWithUnit(String title, double value)
	{
		DecimalFormat df = new DecimalFormat("0.00");
		DecimalFormat decim = new DecimalFormat("0");

		String text = "";
		if (value >= 1000)
		{
			// Values of 1000 and up switch to kilometres with two decimals, e.g. 1500 gives title
			// + "1.50公里"; below that whole metres.
			text = title + df.format(value / 1000.0) + "公里";
		}
		else
		{
			text = title + decim.format(value) + "米";
		}

		return text;
	}

	/**
	 * 设置带前缀/后缀的文本
	 * 
	 * @param tv
	 *            文本视图
	 * @param textSource
	 *            原始文本内容
	 * @param textAffix
	 *            前缀或后缀文本内容
	 * @param isPrefix
	 *            是否为前缀（true为前缀，false为后缀）
	 */
	public static void setTextWithAffix(TextView tv, String textSource, String textAffix,
			boolean isPrefix)
	{
		if (isNullOrEmpty(textSource))
		{
			textSource = "";
		}

		String text = isPrefix ? textAffix + textSource : textSource + textAffix;

		tv.setText(text);
	}

	/**
	 * 设置带前缀或后缀的文本（默认为前缀）
	 * 
	 * @param tv
	 *            文本视图
	 * @param textSource
	 *            原始文本内容
	 * @param textAffix
	 *            前缀或后缀文本内容
	 */
	public static void setTextWithAffix(TextView tv, String textSource, String textAffix)
	{
		setTextWithAffix(tv, textSource, textAffix, true);
	}

	/**
	 * 设置高亮显示的文本，从第一个数字开始高亮，高亮长度与textAffix相同
	 * 
	 * @param context
	 *            上下文环境
	 * @param tv
	 *            文本视图
	 * @param text
	 *            原始文本内容
	 * @param textAffix
	 *            用于确定高亮长度的文本
	 */
	public static void setHighlightedText(Activity context, TextView tv, String text,
			String textAffix)
	{
		if (isNullOrEmpty(text) || isNullOrEmpty(textAffix))
		{
			return;
		}

		if (containsDigit(text))
		{
			int digitStartIndex = 0;
			for (int i = 0; i < text.length(); i++)
			{
				// 从头找起，取得第一个数字位置
				if ((text.charAt(i) >= '0' && text.charAt(i) <= '9'))
				{
					digitStartIndex = i;
					break;
				}
			}

			int textAffixLength = textAffix.length();

			// The highlight runs from the first digit for the length of textAffix, not for the
			// digits themselves.
			CharSequence highlightedText = HighlightUtils.highlight(text, context.getResources()
					.getColor(R.color.main_color), digitStartIndex,
					digitStartIndex + textAffixLength);
			tv.setText(highlightedText);
		}
		else
		{
			tv.setText(text);
		}

		return;
	}

	/**
	 * 判断字符串是否包含数字
	 * 
	 * @param string
	 *            待检查的字符串
	 * @return 如果包含数字，返回true；否则返回false
	 */
	public static boolean containsDigit(String string)
	{
		return Pattern.compile(".*\\d+.*").matcher(string).matches();
	}

	/**
	 * 将列表元素按照指定分隔符连接成字符串
	 * 
	 * @param val
	 *            待连接的字符串列表
	 * @param separator
	 *            分隔符
	 * @return 连接后的字符串
	 */
	public static String join(List<String> val, String separator)
	{
		if (CollectionUtils.isEmpty(val))
		{
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for (String value : val)
		{
			sb.append(value);
			sb.append(separator);
		}
		// Cuts off the separator appended after the last element; a null separator counts as the
		// four characters of "null".
		return sb.toString().substring(0, sb.toString().length() - String.valueOf(separator).length());
	}

	/**
	 * 如果字符串为null或空，则返回空字符串
	 * 
	 * @param orig
	 *            原始字符串
	 * @return 如果字符串为null或空，返回空字符串；否则返回原字符串
	 */
	public static String blankToEmpty(String orig)
	{
		if (isNullOrEmpty(orig))
		{
			return "";
		}
		return orig;
	}

	/**
	 * 将数值格式化为两位小数的字符串
	 * 
	 * @param v
	 *            数值
	 * @return 格式化后的字符串
	 */
	public static String formatTwoDecimals(double v)
	{
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(v);
	}

	/**
	 * 将数值字符串格式化为两位小数的字符串
	 * 
	 * @param v
	 *            数值字符串
	 * @return 格式化后的字符串
	 */
	public static String formatTwoDecimalsFromString(String v)
	{
		double temp = Double.parseDouble(v);
		return formatTwoDecimals(temp);
	}

	/**
	 * 根据数字的小数位情况智能决定是否保留两位小数
	 * 
	 * @param temp
	 *            原始数值
	 * @return 格式化后的数值字符串
	 */
	public static String formatNumber(String temp)
	{
		return formatNumber(NumberUtils.toDouble(temp));
	}

	public static String formatNumber(double temp)
	{
		String v = String.valueOf(temp);
		// Checks the fraction digits of the double's text; any non-zero digit keeps two decimals,
		// e.g. 3.0 gives "3", 3.25 gives "3.25".
		String arr = v.substring(v.indexOf(".") + 1, v.length());
		DecimalFormat df = new DecimalFormat("0.00");
		for (char c : arr.toCharArray())
		{
			if (NumberUtils.toInt(c + "") > 0)
			{
				return df.format(temp);
			}
		}

		// The cast truncates toward zero.
		return (int) temp + "";
	}

	/**
	 * 为TextView启用跑马灯效果
	 * 
	 * @param tv
	 *            文本视图
	 */
	public static void enableMarquee(TextView tv)
	{
		if (tv != null)
		{
			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tv.setMarqueeRepeatLimit(Integer.MAX_VALUE);
			tv.setSingleLine(true);
			tv.setSelected(true);
			tv.setFocusable(true);
			tv.setFocusableInTouchMode(true);
		}
	}

	/**
	 * 从指定字符串中提取特定前缀和后缀之间的内容
	 * 
	 * @param leftSymbol
	 *            左边界字符串
	 * @param rightSymbol
	 *            右边界字符串
	 * @param commentString
	 *            原始字符串
	 * @return 提取出的中间内容，如果未找到则返回null
	 */
	public static String extractBetween(String leftSymbol, String rightSymbol, String commentString)
	{
		// The boundaries are used as regex, and only the last match is kept after the loop.
		Pattern p = Pattern.compile(leftSymbol + "(.*)" + rightSymbol);
		Matcher m = p.matcher(commentString);
		String str = null;
		while (m.find())
		{
			str = m.group(1);
		}
		return str;
	}

	/**
	 * 去除字符串小数部分末尾多余的零
	 * 
	 * @param orig
	 *            原始字符串
	 * @return 去除末尾零后的字符串
	 */
	public static String trimTrailingZeros(String orig)
	{
		String result = orig;
		if (orig.contains("."))
		{
			int idx = orig.indexOf(".");
			int fullLength = orig.length();

			String right = orig.substring(idx + 1, fullLength);
			String left = orig.substring(0, idx + 1);

			String helpStr = stripTrailingZeros(right);
			if (isNullOrEmpty(helpStr))
			{
				// An all-zero fraction also drops the point, e.g. "5.00" becomes "5"; "5.10"
				// becomes "5.1".
				return left.substring(0, left.length() - 1);
			}
			else
			{
				result = left + helpStr;
			}
		}
		return result;
	}

	/**
	 * 去除字符串末尾的零，若全为零则返回空字符串
	 * 
	 * @param orig
	 *            原始字符串
	 * @return 去除末尾零后的字符串
	 */
	private static String stripTrailingZeros(String orig)
	{
		String result = "";
		int length = orig.length();
		if (length > 0)
		{
			// Recurses one character at a time from the right until a non-zero digit is found.
			if (NumberUtils.toInt(orig.charAt(length - 1) + "") > 0)
			{
				return orig;
			}
			else if (length > 1)
			{
				result = stripTrailingZeros(orig.substring(0, length - 1));
			}
		}
		return result;
	}

	private static String[] PHONE_PREFIX = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153"
			.split(",");

	/**
	 * 随机生成11位手机号
	 * 
	 * @return 随机生成的手机号
	 */
	public static String generateRandomPhone()
	{
		int pehead_idx = randomInt(0, PHONE_PREFIX.length - 1);

		String head = PHONE_PREFIX[pehead_idx];
		// Adding 10000 and dropping the first digit pads to four digits, e.g. 7 gives "0007".
		String center = String.valueOf(randomInt(1, 888) + 10000).substring(1);

		String end = String.valueOf(randomInt(1, 9100) + 10000).substring(1);

		return head + center + end;
	}

	/**
	 * 在指定范围内生成随机整数
	 * 
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 * @return 生成的随机整数
	 */
	public static int randomInt(int min, int max)
	{
		// Both bounds are inclusive because the range is widened by 1 before truncation.
		return (int) (Math.random() * (max - min + 1) + min);
	}

	/**
	 * 返回非空字符串，如果输入为null则返回空字符串
	 * 
	 * @param string
	 *            输入的字符串
	 * @return 如果输入为null，返回空字符串；否则返回原字符串
	 */
	public static String orEmpty(String string)
	{
		return string == null ? "" : string;
	}

	/** 同 setTextOrEmpty */
	public static void setText(TextView tv, String text)
	{
		setTextOrEmpty(tv, text);
	}

	/** 同 setTextWithAffix，textAffix 作前缀 */
	public static void setText(TextView tv, String textSource, String textAffix)
	{
		setTextWithAffix(tv, textSource, textAffix);
	}

	/** 同 setHighlightedText */
	public static void setHighlightText(Activity context, TextView tv, String text, String textAffix)
	{
		setHighlightedText(context, tv, text, textAffix);
	}

	/** 同 isNullOrEmpty */
	public static boolean isBlank(String str)
	{
		return isNullOrEmpty(str);
	}

	/** 同 isEqual */
	public static boolean isEquals(String str1, String str2)
	{
		return isEqual(str1, str2);
	}

	/** 同 isEqual */
	public static boolean equals(String str1, String str2)
	{
		return isEqual(str1, str2);
	}

	/** 同 nullToEmpty */
	public static String toSafeString(String str)
	{
		return nullToEmpty(str);
	}

	/** 请求参数的URL编码，同 encodeUrl */
	public static String encode(String param)
	{
		return encodeUrl(param);
	}

	/** 同 encode */
	public static String encodeParam(String param)
	{
		return encodeUrl(param);
	}

	/** 同 encode */
	public static String formatParam(String param)
	{
		return encodeUrl(param);
	}

	/** 金额保留两位小数 */
	public static String formatAmount(double amount)
	{
		return formatTwoDecimals(amount);
	}

	/** 金额文本保留两位小数 */
	public static String formatAmount(String amount)
	{
		return formatTwoDecimalsFromString(amount);
	}

	/** 价格文本保留两位小数 */
	public static String formatPrice(String price)
	{
		return formatTwoDecimalsFromString(price);
	}

	/** 同 formatDateTime */
	public static String formatTime(String time, boolean with_sec)
	{
		return formatDateTime(time, with_sec);
	}

	/** 同 normalizeDate */
	public static String formatDate(String time, String dateFormat)
	{
		return normalizeDate(time, dateFormat);
	}

	/** 同 convertDateFormat */
	public static String formatDate(String dateString, String originFormat, String targetFormat)
	{
		return convertDateFormat(dateString, originFormat, targetFormat);
	}

	/** 展示用的名字，手机号时中间四位脱敏 */
	public static String formatName(String name)
	{
		return maskPhone(name);
	}

	/** 同 formatName */
	public static String formatNickName(String nickName)
	{
		return maskPhone(nickName);
	}
}
