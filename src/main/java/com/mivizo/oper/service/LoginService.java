/*
 * Singleton for account entry: login sends a GET carrying the auth info, and registerOtherAccount
 * PUTs its body with a null token. It extends BaseService but calls none of its helpers.
 */
package com.mivizo.oper.service;

public class LoginService extends BaseService {

	private static LoginService instance = null;

	public static LoginService getLoginService() {
		if (null == instance) {
			instance = new LoginService();
		}
		return instance;
	}

	public OperApiResponse login(String authInfo) {
		String url = "https://203.0.113.10:8443/users/login";
		return OperApiClient.get(url, authInfo);
	}

	/**
	 * requestContent is sent as the PUT body with a null token.
	 */
	public OperApiResponse registerOtherAccount(String requestContent) {
		String url = "https://203.0.113.10:8443/accounts/register/other";
		return OperApiClient.put(url, requestContent, null);
	}
}
