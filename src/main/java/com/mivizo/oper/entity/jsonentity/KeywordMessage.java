/*
 * Carries two keyword lists, the plain keywords and the hot ones; both start empty, and each
 * setter replaces the list reference.
 */
package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

public class KeywordMessage {

    private List<String> keywords = new ArrayList<>();
    private List<String> hotKeywords = new ArrayList<>();

    public List<String> getHotKeywords() {
        return hotKeywords;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setHotKeywords(List<String> hotKeywords) {
        this.hotKeywords = hotKeywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
