/*
 * A plain bean that the JSON mapping fills through its setters. The fields are stored without
 * parsing or checks. publishDate and dateText are both kept as strings, and the link is returned
 * exactly as it was set.
 */
package com.mivizo.oper.entity.jsonentity;

import java.util.ArrayList;
import java.util.List;

/**
 * One opportunity. The title may hold highlight span markup. dynamicFields starts empty.
 */
public class OpportunityMessage {

    private String uuid;
    private String title;
    private String type;
    private String dateText;
    private String publishDate;
    private String link;
    private String shortUrl;
    /**
     * Starts as an empty list, so a caller that never sets it can iterate without a null check.
     */
    private List<DynamicField> dynamicFields = new ArrayList<>();

    public String getDateText() {
        return dateText;
    }

    public List<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    public String getLink() {
        return link;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    /**
     * Stores the list it is given, not a copy. Passing null replaces the empty default with null.
     */
    public void setDynamicFields(List<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
