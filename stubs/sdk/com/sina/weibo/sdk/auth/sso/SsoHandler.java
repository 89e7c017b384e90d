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

	private final Activity activity;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		try {
			activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_AUTHORIZE);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onWeiboException(new WeiboException("Weibo app not available"));
			}
		}
	}

	/**
	 * For REQUEST_AUTHORIZE only: RESULT_OK -> onComplete with the extras (an empty bundle when
	 * there are none); RESULT_CANCELED -> onCancel; any other result -> onWeiboException.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_AUTHORIZE || listener == null) {
			return;
		}
		Bundle extras = data == null ? null : data.getExtras();
		if (resultCode == Activity.RESULT_OK) {
			listener.onComplete(extras == null ? new Bundle() : extras);
		} else if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException("unexpected result code " + resultCode));
		}
	}
}
