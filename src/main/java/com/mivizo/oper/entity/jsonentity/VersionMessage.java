/*
 * Describes an available app version: platform, version number, download url and whether the
 * update is forced. forceUpdate is a Boolean, so it may be null.
 */
package com.mivizo.oper.entity.jsonentity;

public class VersionMessage {

    private String platform;
    private String versionNumber;
    private String url;
    private Boolean forceUpdate;

    /**
     * Copies each field through its setter; a null argument throws NullPointerException, and the
     * copy refers to the same String and Boolean objects.
     */
    public VersionMessage(VersionMessage message) {
        setPlatform(message.getPlatform());
        setVersionNumber(message.getVersionNumber());
        setUrl(message.getUrl());
        setForceUpdate(message.getForceUpdate());
    }

    /**
     * Leaves every field null.
     */
    public VersionMessage() {
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String toString() {
        return "VersionMessage{" +
                "platform='" + platform + '\'' +
                ", versionNumber='" + versionNumber + '\'' +
                ", url='" + url + '\'' +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
