/*
 * Opens the system SMS composer addressed to a number, with the body prefilled.
 */
package com.mivizo.oper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {

	/**
	 * 发送短信
	 */
	public static void sendSms(Context ctx, String mobile, String content) {
		Uri uri = Uri.parse("smsto:" + mobile);
		Intent intentObj = new Intent(Intent.ACTION_SENDTO, uri);
		// NEW_TASK lets ctx be a non-Activity context.
		intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentObj.putExtra("sms_body", content);
		ctx.startActivity(intentObj);
	}
}
