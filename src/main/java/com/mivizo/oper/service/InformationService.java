/*
 * Singleton that PUTs the user-info string with the token to the account users endpoint and
 * returns the raw response. It logs the string and the current user's uuid first, so App needs a
 * current user.
 */
package com.mivizo.oper.service;

import android.util.Log;

import com.mivizo.oper.application.App;

public class InformationService {
	private static InformationService instance = null;

	public static InformationService getInstance() {
		if (null == instance) {
			instance = new InformationService();
		}
		return instance;
	}

	public OperApiResponse updateUserInfo(String userInfo, String token){
        Log.e("infromation", userInfo);
        Log.e("infromation",App.getInstance().getCurrentUser().getUuid().toString());
		String endpoint = "https://203.0.113.10:8443/accounts/users";
		return OperApiClient.put(endpoint, userInfo,token);
	}
}
