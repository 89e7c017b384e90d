/*
 * Sends registration data as a RegisterMessage serialized to JSON by fastjson, always by PUT and
 * without an Authorization header.
 */
package com.mivizo.oper.service;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.RegisterMessage;

public class RegisterService extends BaseService {
    private static RegisterService instance = null;

    public RegisterService() {
    }

    /**
     * The shared instance is created on the first call and reused afterwards.
     */
    public static RegisterService getRegisterService() {
        if (instance == null)
            instance = new RegisterService();
        return instance;
    }

    /**
     * Builds the same message from the same six fields as validate; the two differ only in the
     * endpoint path they target.
     */
    public OperApiResponse register(String organizationName, String phoneNumber, String password, String verifyCode, String registrationId, String deviceInfo) {
        return OperApiClient.put("https://203.0.113.10:8443/accounts/register", JSON.toJSONString(new RegisterMessage(organizationName, phoneNumber, password, verifyCode, registrationId, deviceInfo)), null);
    }

    public OperApiResponse validate(String organizationName, String phoneNumber, String password, String verifyCode, String registrationId, String deviceInfo) {
        return OperApiClient.put("https://203.0.113.10:8443/accounts/validate", JSON.toJSONString(new RegisterMessage(organizationName, phoneNumber, password, verifyCode, registrationId, deviceInfo)), null);
    }
}
