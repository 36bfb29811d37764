/*
 * Converts text to pinyin through pinyin4j, using one shared parser that is created lazily and
 * holds a fixed output format. Each character is looked up on its own: characters with several
 * readings keep the first one, and characters with none are copied unchanged.
 */
package com.seltemex.baiyaohealth.util.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转换成拼音：每个汉字换成它的（第一个）拼音，小写、不带声调，其他字符原样保留。
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format;

    /**
     * Lowercase, no tone marks, and ü written as v, so 绿 becomes "lv".
     */
    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 例如 "张三" 得到 "zhangsan"，"Tom李" 得到 "Tomli"；null 得到 ""。
     */
    public String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) {
            return "";
        }
        // A character with several readings always gets its first listed one, which may not be the
        // one meant in context.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Letters, digits and punctuation get null from pinyin4j and end up in the else
            // branch.
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
