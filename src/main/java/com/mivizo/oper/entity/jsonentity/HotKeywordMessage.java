package com.mivizo.oper.entity.jsonentity;

/**
 * One hot keyword; only its name is kept.
 */
public class HotKeywordMessage {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
