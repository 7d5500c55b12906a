/*
 * Wraps one emoji string. DATA is filled once, at class load, with 0x50 = 80 consecutive code
 * points, so index 79 holds U+1F64F.
 */
package com.sylarix.androidframe.Component.emojimaster.emoji;

import java.io.Serializable;

/**
 * 一个表情字符
 */
public class Emojicon implements Serializable {
    /** 表情面板显示的表情：Unicode 笑脸区 U+1F600 至 U+1F64F */
    public static final Emojicon[] DATA = new Emojicon[0x50];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = fromCodePoint(0x1F600 + i);
        }
    }

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars returns a surrogate pair for code points above U+FFFF, so each of
        // these strings has length 2.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
