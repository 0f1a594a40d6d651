package com.welvelio.youtubemusic.util.pinyin;

import java.nio.charset.Charset;

/**
 * Index letters for sorting names that may start with a Chinese character.
 */
public class PinyinUtils {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * The first GB2312 code of each pinyin initial among the level-1 characters, which are ordered
     * by pinyin; the last entry is the end of that block.
     */
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * The pinyin initial (upper case) of a common Chinese character; any other character is
     * returned as it is.
     */
    public static String toPinyin(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < INITIALS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        return String.valueOf(c);
    }
}
