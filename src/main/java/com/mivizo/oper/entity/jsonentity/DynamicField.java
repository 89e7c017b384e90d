package com.mivizo.oper.entity.jsonentity;

/**
 * An extra label and value shown under an opportunity's title.
 */
public class DynamicField {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
