/*
 * URL-encodes text as UTF-8, returning a fallback when the charset is unsupported.
 */
package com.sylarix.module.toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public class UrlEncoder {
	/**
	 * 以UTF-8编码，转换失败时返回原字符串
	 * @param content
	 * @return
	 */
	public static String encode(String content) {
		return encode(content, null);
	}
	
	/**
	 * 以UTF-8编码，转换失败时返回defaultValue
	 * @param content
	 * @param defaultValue
	 * @return
	 */
	public static String encode(String content, String defaultValue) {
		try {
			return URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// A null default returns the unencoded content, which the one-argument encode relies
			// on.
			if (defaultValue != null) {
				return defaultValue;
			} else {
				return content;
			}
		}
	}
}
