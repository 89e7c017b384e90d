// Stand-in for the Weibo SDK's IWeiboShareAPI: only the members the app calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

	boolean registerApp();

	/** True when an installed app answers the share action. */
	boolean isWeiboAppInstalled();

	/** Starts the Weibo app's share screen with the request's text; false when it cannot. */
	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
