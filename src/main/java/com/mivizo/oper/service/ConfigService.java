/*
 * Singleton that fetches the Android client configuration with a GET carrying the given auth info
 * and returns the raw response.
 */
package com.mivizo.oper.service;

public class ConfigService {

	private static ConfigService instance = null;

	public static ConfigService getInstance() {
		if (null == instance) {
			instance = new ConfigService();
		}
		return instance;
	}

	public OperApiResponse fetchConfigs(String authInfo) {
		return OperApiClient.get("https://203.0.113.10:8443/configs/android", authInfo);
	}
}
