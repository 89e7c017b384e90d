/*
 * Carries the two editable profile fields, organizationName and userName; both stay null until
 * set.
 */
package com.mivizo.oper.entity.jsonentity;

public class ProfileUpdateMessage {

    private String organizationName;
    private String userName;

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUserName() {
        return userName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
