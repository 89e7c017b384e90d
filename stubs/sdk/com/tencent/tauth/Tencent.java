// Stand-in for the QQ SDK's Tencent entry class: only the members the app calls. Login and share
// start the QQ app (an activity answering ACTION_LOGIN / ACTION_SHARE) for a result; the answer it
// returns through onActivityResult is parsed by onActivityResultData and handed to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	/** Intent action of the QQ app's authorisation screen. */
	public static final String ACTION_LOGIN = "com.tencent.tauth.LOGIN";
	/** Intent action of the QQ app's share screen. */
	public static final String ACTION_SHARE = "com.tencent.tauth.SHARE";
	/** Request codes of the two screens, as they come back to onActivityResult. */
	public static final int REQUEST_LOGIN = 7101;
	public static final int REQUEST_SHARE = 7102;
	/** Extra of the returned Intent holding the QQ app's answer as a JSON object string. */
	public static final String EXTRA_RESPONSE = "response";

	/** errorCode values this stand-in reports. */
	public static final int ERROR_NO_APP = -1;
	public static final int ERROR_NO_RESPONSE = -2;
	public static final int ERROR_BAD_RESPONSE = -3;
	public static final int ERROR_RESULT = -4;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * This stand-in keeps no session between logins (the answer goes to a static callback), so
	 * every login asks the QQ app again.
	 */
	public boolean isSessionValid() {
		return false;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		return start(activity, new Intent(ACTION_LOGIN), REQUEST_LOGIN, listener);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Intent intent = new Intent(ACTION_SHARE);
		if (params != null) {
			intent.putExtras(params);
		}
		start(activity, intent, REQUEST_SHARE, listener);
	}

	private static int start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
		try {
			activity.startActivityForResult(intent, requestCode);
			return 0;
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(new UiError(ERROR_NO_APP, "QQ app not available", e.getMessage()));
			}
			return ERROR_NO_APP;
		}
	}

	/**
	 * Hands the QQ app's answer to the listener: RESULT_OK with a JSON object in the "response"
	 * extra -> onComplete(JSONObject); RESULT_CANCELED -> onCancel(); anything else -> onError.
	 * Returns false, doing nothing, for other request codes.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_SHARE) {
			return false;
		}
		if (listener == null) {
			return true;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onCancel();
		} else if (resultCode != Activity.RESULT_OK) {
			listener.onError(new UiError(ERROR_RESULT, "unexpected result code", String.valueOf(resultCode)));
		} else {
			String json = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
			if (json == null) {
				listener.onError(new UiError(ERROR_NO_RESPONSE, "no response", null));
			} else {
				JSONObject response;
				try {
					response = new JSONObject(json);
				} catch (JSONException e) {
					listener.onError(new UiError(ERROR_BAD_RESPONSE, "response is not a JSON object", json));
					return true;
				}
				listener.onComplete(response);
			}
		}
		return true;
	}
}
