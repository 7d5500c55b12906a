/*
 * Alias of LiveMsgFormatter; formatMessage returns exactly what formatContent returns for the same
 * nick and content.
 */
package com.sylarix.androidframe.utils;

/**
 * 直播间消息的显示文本，同 LiveMsgFormatter
 */
public class TextFormatUtils extends LiveMsgFormatter {

    public static String formatMessage(String nick, String content) {
        return formatContent(nick, content);
    }
}
