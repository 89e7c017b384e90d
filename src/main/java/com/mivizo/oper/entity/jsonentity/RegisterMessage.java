/*
 * Holds the registration form values together with the push registrationId and a deviceInfo
 * string. It implements Serializable directly rather than extending BaseMessage, so it can be
 * passed in an Intent extra or Bundle. The only constructor takes all six values, so there is no
 * way to build an empty instance.
 */
package com.mivizo.oper.entity.jsonentity;

import java.io.Serializable;

public class RegisterMessage implements Serializable{

    private String organizationName;
    private String phoneNumber;
    private String password;
    private String verifyCode;
    private String registrationId;
    private String deviceInfo;

    /**
     * Arguments go into the fields in the order shown; swapping two strings at a call site
     * compiles but fills the wrong fields.
     */
    public RegisterMessage(String organizationName, String phoneNumber, String password, String verifyCode, String registrationId, String deviceInfo) {
        this.organizationName = organizationName;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
        this.registrationId = registrationId;
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
