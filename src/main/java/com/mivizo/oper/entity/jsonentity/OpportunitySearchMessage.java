/*
 * Collects the criteria for an opportunity search: labels, keywords, a location, a time-range
 * string, a paging window and a clientTerminal value. The lists start empty, while every other
 * field starts null, so a freshly built object asks for no filter at all. toString prints every
 * field, with string values quoted, for logging.
 */
package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

public class OpportunitySearchMessage {

    private List<String> labels = new ArrayList<>();
    private List<String> keywords = new ArrayList<>();
    private String location;
    private String rangeTime;
    /**
     * Integer rather than int so that start and size can be left null when no page is asked for;
     * unboxing a null here throws NullPointerException.
     */
    private Integer start;
    private Integer size;
    private String clientTerminal;

    public String getClientTerminal() {
        return clientTerminal;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getLocation() {
        return location;
    }

    public String getRangeTime() {
        return rangeTime;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getStart() {
        return start;
    }

    public void setClientTerminal(String clientTerminal) {
        this.clientTerminal = clientTerminal;
    }

    /**
     * Replaces the list; a null argument makes getKeywords return null.
     */
    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRangeTime(String rangeTime) {
        this.rangeTime = rangeTime;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * Strings print quoted and null prints as null, for example location='null' when no location
     * is set.
     */
    @Override
    public String toString() {
        return "OpportunitySearchMessage{" +
                "labels=" + labels +
                ", keywords=" + keywords +
                ", location='" + location + '\'' +
                ", rangeTime='" + rangeTime + '\'' +
                ", start=" + start +
                ", size=" + size +
                ", clientTerminal='" + clientTerminal + '\'' +
                '}';
    }
}
