/*
 * Converts a string to lowercase pinyin by joining HanziToPinyin tokens, using each token's pinyin
 * target or else its source text.
 */
package com.mivizo.oper.widget.pinyin;

import java.util.ArrayList;

public class PinYin {

    public static String toPinyin(String hzStr){
        HanziToPinyin hanziToPinyin = HanziToPinyin.getInstance();
        ArrayList<HanziToPinyin.Token> tokenArrayList = hanziToPinyin.get(hzStr);
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty token list gives an empty string.
        if (tokenArrayList != null && tokenArrayList.size() > 0) {
            for (HanziToPinyin.Token token : tokenArrayList) {
                if (token.type == HanziToPinyin.Token.PINYIN) {
                    stringBuilder.append(token.target);
                } else {
                    stringBuilder.append(token.source);
                }
            }
        }

        // Lowercasing also applies to passed-through non-pinyin text.
        return stringBuilder.toString().toLowerCase();
    }
}
