package com.mivizo.oper.service;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.RegisterMessage;

public class RegisterService extends BaseService {
    private static RegisterService instance = null;

    public RegisterService() {
    }

    public static RegisterService getRegisterService() {
        if (instance == null)
            instance = new RegisterService();
        return instance;
    }

    public OperApiResponse register(String userName, String password, String saleManCode, String idImageF, String idImageB,String email) {
        return OperApiClient.put("https://203.0.113.10:8443/accounts/register", JSON.toJSONString(new RegisterMessage(userName,password,saleManCode,idImageF,idImageB,email)), null);
    }

    public OperApiResponse validate(String userName, String password, String saleManCode, String idImageF, String idImageB,String email) {
        return OperApiClient.put("https://203.0.113.10:8443/accounts/validate", JSON.toJSONString(new RegisterMessage(userName,password,saleManCode,idImageF,idImageB,email)), null);
    }
}
