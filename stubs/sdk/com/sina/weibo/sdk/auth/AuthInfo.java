// Stand-in for the Weibo SDK's AuthInfo: the app key, redirect address and scope sent with an
// authorisation request.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	private final String packageName;
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.packageName = context.getPackageName();
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getScope() {
		return scope;
	}
}
