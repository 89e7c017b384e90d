package com.mivizo.oper.service;

import android.util.Log;

public class FindPasswordService {
	private static FindPasswordService instance = null;

	public static FindPasswordService getInstance() {
		if (null == instance) {
			instance = new FindPasswordService();
		}
		return instance;
	}

    /**
     * requestContent is sent as the PUT body; the token argument is null.
     */
    public OperApiResponse resetPassword(String requestContent){
        String url = "https://203.0.113.10:8443/accounts/password";
        Log.e("ccl", url);
        return OperApiClient.put(url,requestContent,null);
    }
}
