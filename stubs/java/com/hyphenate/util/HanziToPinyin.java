// Stand-in for com.hyphenate.util.HanziToPinyin (from the Hyphenate chat SDK, whose served build
// brings native code): splits a text into tokens, each Chinese character into its upper-case
// pinyin through the served pinyin4j; runs of other characters (up to a space) are kept as they are.
package com.hyphenate.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {

    public static class Token {
        /** Upper-case pinyin for a Chinese character, else the characters themselves. */
        public String target;

        Token(String target) {
            this.target = target;
        }
    }

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = pinyin(c);
            if (pinyin != null) {
                flush(tokens, run);
                tokens.add(new Token(pinyin));
            } else if (Character.isWhitespace(c)) {
                flush(tokens, run);
            } else {
                run.append(c);
            }
        }
        flush(tokens, run);
        return tokens;
    }

    private String pinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return readings != null && readings.length > 0 ? readings[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    private static void flush(ArrayList<Token> tokens, StringBuilder run) {
        if (run.length() > 0) {
            tokens.add(new Token(run.toString()));
            run.setLength(0);
        }
    }
}
