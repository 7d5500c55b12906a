package com.sylarix.androidframe.common.text;

/**
 * 文字样式工具类，同 SpanUtil
 */
public class SpanTextUtil extends SpanUtil {
}
