package com.mivizo.oper.entity.jsonentity;

/**
 * The signed-in user as the server returns it and as it is saved in the "userMessage"
 * preferences. hasKeywords is a Boolean, so it stays null until set and unboxing it then throws.
 */
public class UserMessage {

    private String uuid;
    private String name;
    private String organizationName;
    private Boolean hasKeywords;

    public Boolean getHasKeywords() {
        return hasKeywords;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setHasKeywords(Boolean hasKeywords) {
        this.hasKeywords = hasKeywords;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
