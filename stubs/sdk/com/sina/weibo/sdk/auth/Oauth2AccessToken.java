// Stand-in for the Weibo SDK's Oauth2AccessToken: the token read from the bundle the Weibo app
// returns ("uid", "access_token", "expires_in" in seconds, as a string or a number).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	public static final String KEY_UID = "uid";
	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_EXPIRES_IN = "expires_in";

	private String uid = "";
	private String token = "";
	/** Moment of expiry in milliseconds since the epoch; 0 when unknown. */
	private long expiresTime;

	public Oauth2AccessToken() {
	}

	/** Never null: a missing bundle or missing keys give a token that is not valid. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		if (bundle == null) {
			return t;
		}
		t.uid = text(bundle.get(KEY_UID));
		t.token = text(bundle.get(KEY_ACCESS_TOKEN));
		String expiresIn = text(bundle.get(KEY_EXPIRES_IN));
		if (!TextUtils.isEmpty(expiresIn)) {
			try {
				t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000L;
			} catch (NumberFormatException e) {
				t.expiresTime = 0;
			}
		}
		return t;
	}

	private static String text(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/** Valid when a token is present and its expiry is in the future. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}
}
