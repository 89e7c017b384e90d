package com.mivizo.oper.entity.jsonentity;

/**
 * Password reset request: the phone, the SMS code sent to it, and the new password.
 */
public class FindPasswordMessage {

    private String phoneNumber;
    private String verifyCode;
    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
