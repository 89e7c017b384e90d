// Stand-in for the push SDK's JPushInterface: only the members the app calls. No push service is
// reached; the registration id is a random id created once and kept in this device's preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {

	/** Broadcast action sent when the user opens a push notification (JPushReceiver compares it). */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.NOTIFICATION_OPENED";

	static final String PREFS = "jpush_standin";
	static final String KEY_REGISTRATION_ID = "registration_id";

	private JPushInterface() {
	}

	/** Makes sure this device has its registration id. */
	public static void init(Context context) {
		getRegistrationID(context);
	}

	/** The id of this device, created on first use and the same on every later call; never null. */
	public static synchronized String getRegistrationID(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = sp.getString(KEY_REGISTRATION_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString(KEY_REGISTRATION_ID, id).commit();
		}
		return id;
	}
}
