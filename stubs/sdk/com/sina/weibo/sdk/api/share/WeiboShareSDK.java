// Stand-in for the Weibo SDK's WeiboShareSDK: makes the share API. The Weibo app is any activity
// answering ACTION_SHARE; isWeiboAppInstalled asks the package manager for one.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public final class WeiboShareSDK {

	/** Intent action of the Weibo app's share screen. */
	public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
	/** Extra sent with a share: its text. */
	public static final String EXTRA_TEXT = "text";

	private WeiboShareSDK() {
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new ShareApi(context);
	}

	private static final class ShareApi implements IWeiboShareAPI {

		private final Context context;

		ShareApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp() {
			return isWeiboAppInstalled();
		}

		@Override
		public boolean isWeiboAppInstalled() {
			return context.getPackageManager().resolveActivity(new Intent(ACTION_SHARE), 0) != null;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
			Intent intent = new Intent(ACTION_SHARE);
			if (request.multiMessage != null && request.multiMessage.textObject != null) {
				intent.putExtra(EXTRA_TEXT, request.multiMessage.textObject.text);
			}
			try {
				activity.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}
	}
}
