/*
 * Sends caller-built JSON by PUT, without authorization, to the general SMS path or its password
 * variant; the shared instance is created on the first getInstance call.
 */
package com.mivizo.oper.service;

public class SendSMSService {

    private static SendSMSService instance = null;

    public SendSMSService() {
    }

    public static SendSMSService getInstance() {
        if (instance == null)
            instance = new SendSMSService();
        return instance;
    }

    public OperApiResponse sendSms(String requestContent){
        return OperApiClient.put("https://203.0.113.10:8443/sendSMS", requestContent, null);
    }

    public OperApiResponse sendPasswordSms(String requestContent){
        return OperApiClient.put("https://203.0.113.10:8443/sendSMS/password", requestContent, null);
    }

}
