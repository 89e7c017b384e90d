package com.mivizo.oper.widget.pinyin;

import java.util.ArrayList;

public class PinYin {

    public static String toPinyin(String hzStr){
        HanziToPinyin3 hanziToPinyin3 = HanziToPinyin3.getInstance();
        ArrayList<HanziToPinyin3.Token> tokenArrayList = hanziToPinyin3.get(hzStr);
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty token list yields an empty string.
        if (tokenArrayList != null && tokenArrayList.size() > 0) {
            for (HanziToPinyin3.Token token : tokenArrayList) {
                // type 2 marks a token converted to pinyin
                if (2 == token.type) {
                    stringBuilder.append(token.target);
                } else {
                    stringBuilder.append(token.source);
                }
            }
        }

        // The whole result is lowercased, so source text left unconverted is lowercased as well.
        return stringBuilder.toString().toLowerCase();
    }
}
