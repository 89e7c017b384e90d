package com.mivizo.oper.entity.jsonentity;

/**
 * Request for an SMS code sent to phoneNumber.
 */
public class VerifyCodeMessage {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
