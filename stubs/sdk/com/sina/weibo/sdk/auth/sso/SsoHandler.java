// Stand-in for the Weibo SDK's SsoHandler: starts the Weibo app's authorisation (an activity
// answering ACTION_AUTHORIZE) for a result, and hands the returned Intent's extras to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

	/** Intent action of the Weibo app's authorisation screen. */
	public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
	/** Request code of that screen, as it comes back to onActivityResult. */
	public static final int REQUEST_AUTHORIZE = 7201;
	/** Extras sent to the Weibo app. */
	public static final String EXTRA_APP_KEY = "app_key";
	public static final String EXTRA_REDIRECT_URI = "redirect_uri";
	public static final String EXTRA_SCOPE = "scope";
	public static final String EXTRA_PACKAGE_NAME = "package_name";
	/** Extra of the returned Intent that marks a failure; its value is the message. */
	public static final String EXTRA_ERROR = "error";

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		Intent intent = new Intent(ACTION_AUTHORIZE);
		intent.putExtra(EXTRA_APP_KEY, authInfo.getAppKey());
		intent.putExtra(EXTRA_REDIRECT_URI, authInfo.getRedirectUrl());
		intent.putExtra(EXTRA_SCOPE, authInfo.getScope());
		intent.putExtra(EXTRA_PACKAGE_NAME, authInfo.getPackageName());
		try {
			activity.startActivityForResult(intent, REQUEST_AUTHORIZE);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onWeiboException(new WeiboException("Weibo app not available"));
			}
		}
	}

	/**
	 * For REQUEST_AUTHORIZE only: an "error" extra -> onWeiboException; RESULT_OK -> onComplete with
	 * the extras (an empty bundle when there are none); RESULT_CANCELED -> onCancel.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_AUTHORIZE || listener == null) {
			return;
		}
		Bundle extras = data == null ? null : data.getExtras();
		if (extras != null && extras.get(EXTRA_ERROR) != null) {
			listener.onWeiboException(new WeiboException(String.valueOf(extras.get(EXTRA_ERROR))));
		} else if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(extras == null ? new Bundle() : extras);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException("unexpected result code " + resultCode));
		}
	}
}
