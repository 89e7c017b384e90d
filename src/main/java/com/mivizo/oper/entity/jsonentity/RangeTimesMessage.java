package com.mivizo.oper.entity.jsonentity;

/**
 * One time range of the filter: key is sent as the search's rangeTime, description is shown.
 */
public class RangeTimesMessage {

    private String key;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "RangeTimesMessage{" +
                "key='" + key + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
