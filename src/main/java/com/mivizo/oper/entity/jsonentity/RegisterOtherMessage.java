package com.mivizo.oper.entity.jsonentity;

/**
 * Sign-in through QQ or Weibo: the other platform's openId with this device's push registration
 * id and description.
 */
public class RegisterOtherMessage {

    private String openId;
    private String registrationId;
    private String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
