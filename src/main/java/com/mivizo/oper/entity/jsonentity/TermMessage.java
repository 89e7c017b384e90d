/*
 * Holds a single string, TermContent, with a getter and a setter.
 */
package com.mivizo.oper.entity.jsonentity;

public class TermMessage {

    private String TermContent;

    public String getTermContent() {
        return TermContent;
    }

    public void setTermContent(String termContent) {
        TermContent = termContent;
    }
}
