/*
 * Singleton over the keyword endpoints: a GET for hot keywords, and a GET and a PUT on one
 * keywords path, all carrying the token. BaseService.loadHotKeywords calls fetchHotKeywords. It
 * inherits BaseService's static helpers.
 */
package com.mivizo.oper.service;

public class KeywordService extends BaseService {
	
	private static KeywordService instance = null;
	
	public static KeywordService getKeywordService() {
		if (null == instance) {
			instance = new KeywordService();
		}
		return instance;
	}

	public OperApiResponse fetchHotKeywords(String authInfo) {
		return OperApiClient.get("https://203.0.113.10:8443/hotKeywords", authInfo);
	}
	
	public OperApiResponse addKeywords(String hotKeywords,String token) {
		String url = "https://203.0.113.10:8443/keywords";
		return OperApiClient.put(url, hotKeywords, token);
	}
	

	public OperApiResponse fetchKeywords(String token) {
		String url = "https://203.0.113.10:8443/keywords";
		return OperApiClient.get(url, token);
	}
	
}
