package com.sylarix.androidframe.common.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类，用于对各种输入数据进行规则校验
 * 提供手机号、密码长度、字符组成等常见字段的格式验证方法
 */
public class ValidationUtils
{
	/**
	 * 验证手机号格式是否正确
	 * 
	 * @param phone 手机号码字符串
	 * @return 若为有效的11位手机号返回true，否则返回false
	 */
	public static boolean isValidPhone(String phone)
	{
		if (StringUtil.isNullOrEmpty(phone))
		{
			return false;
		}
		phone = phone.replace(" ", "");
		// After removing spaces, the text must be '1' followed by exactly ten digits, eleven in
		// all.
		return phone.matches("[1]\\d{10}$");
	}

	/**
	 * 验证密码长度是否符合要求
	 * 
	 * @param password 密码字符串
	 * @return 若密码长度在6-20位之间返回true，否则返回false
	 */
	public static boolean isValidPassword(String password)
	{
		// Both ends, 6 and 20, are allowed; a null password throws NullPointerException.
		return !(password.length() < 6 || password.length() > 20);
	}

	/**
	 * 验证去除空格后的字符串是否为12000000000到20000000000之间的数字
	 * 
	 * @param accountNumber 待验证的字符串
	 * @return 若在该数值范围内返回true，否则返回false
	 */
	public static boolean isValidAccountNumber(String accountNumber)
	{
		if (StringUtil.isNullOrEmpty(accountNumber))
		{
			return false;
		}
		accountNumber = accountNumber.replace(" ", "");
		try
		{
			// Long.valueOf also accepts a leading sign, and non-numeric text lands in the catch
			// below. Both bounds are inclusive.
			Long aLong = Long.valueOf(accountNumber);
			if (aLong >= 12000000000L && aLong <= 20000000000L)
			{
				return true;
			}
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		return false;
	}

	/**
	 * 验证字符串是否为字母、数字或汉字的组合
	 * 使用正则表达式进行匹配
	 * 
	 * @param s 待验证的字符串
	 * @return 若仅包含字母、数字或汉字返回true，否则返回false
	 */
	public static boolean isAlphanumericOrChinese(String s)
	{
		return Pattern.compile("^[A-Za-z0-9\u4e00-\u9fa5]+$").matcher(s).matches();
	}

	/**
	 * 判断字符序列是否为单个字母、单个汉字或纯数字
	 * 使用正则表达式对整个字符序列分别进行匹配
	 * 
	 * @param text 待验证的字符序列
	 * @return 若满足任一条件则返回true，否则返回false
	 */
	public static boolean isLetterChineseOrDigits(CharSequence text)
	{
		Pattern p1;
		Matcher m1;

		Pattern p2;
		Matcher m2;

		Pattern p3;
		Matcher m3;

		p1 = Pattern.compile("[a-zA-Z]");
		m1 = p1.matcher(text);
		if (m1.matches())
		{
			return true;
		}

		p2 = Pattern.compile("[\u4e00-\u9fa5]");
		m2 = p2.matcher(text);
		if (m2.matches())
		{
			return true;
		}

		// "[0-9]*" also matches an empty sequence, so "" returns true, as do "a" and "123", while
		// "ab" matches none of the three patterns.
		p3 = Pattern.compile("[0-9]*");
		m3 = p3.matcher(text);
		if (m3.matches())
		{
			return true;
		}

		return false;
	}

	/**
	 * 判断字符序列是否为单个英文字母或单个汉字
	 * 使用正则表达式对整个字符序列分别进行匹配
	 * 
	 * @param text 待验证的字符序列
	 * @return 若为单个字母或汉字则返回true，否则返回false
	 */
	public static boolean containsLetterOrChinese(CharSequence text)
	{
		Pattern p1 = Pattern.compile("[a-zA-Z]");
		Matcher m1 = p1.matcher(text);

		Pattern p2 = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m2 = p2.matcher(text);

		// matches() tests the whole sequence, so the result is true only for exactly one letter or
		// one CJK character, such as "a" but not "ab".
		return m1.matches() || m2.matches();
	}

	/**
	 * 获取字符串的实际长度，汉字按2个字符计算，其他字符按1个字符计算
	 * 常用于需要按显示宽度限制输入长度的场景
	 * 
	 * @param value 待计算长度的字符串
	 * @return 字符串的实际显示长度
	 */
	public static int getChineseAwareLength(String value)
	{
		int valueLength = 0;
		String chinese = "[\u4e00-\u9fa5]";
		for (int i = 0; i < value.length(); i++)
		{
			String temp = value.substring(i, i + 1);
			// Each char is tested on its own, so "ab中" counts 1 + 1 + 2 = 4.
			if (temp.matches(chinese))
			{
				valueLength += 2;
			}
			else
			{
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * 判断字符串是否以字母开头且以数字结尾，或含有数字且以字母结尾
	 * 
	 * @param inputStr 待验证的字符串
	 * @return 若符合上述任一模式返回true，否则返回false
	 */
	public static boolean containsLetterAndDigit(final String inputStr)
	{
		String regex = "^[a-zA-Z].*[0-9]|.*[0-9].*[a-zA-Z]";
		// The text must either start with a letter and end with a digit ("a1"), or end with a
		// letter after some digit ("1a", "a1b"). Strings such as "ab" and "12" give false.
		return Pattern.compile(regex).matcher(inputStr).matches();
	}
}
