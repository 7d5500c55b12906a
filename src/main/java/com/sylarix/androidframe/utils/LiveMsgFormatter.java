/*
 * Builds the display line for a chat message by joining nick and content with a full-width colon;
 * both go through StringUtil.nullToEmpty first, and the nick also goes through formatNickName.
 */
package com.sylarix.androidframe.utils;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 直播间消息的显示文本："昵称：内容"，昵称是手机号时中间四位脱敏
 */
public class LiveMsgFormatter {

    public static String formatContent(String nick, String content) {
        return StringUtil.formatNickName(StringUtil.nullToEmpty(nick)) + "：" + StringUtil.nullToEmpty(content);
    }
}
