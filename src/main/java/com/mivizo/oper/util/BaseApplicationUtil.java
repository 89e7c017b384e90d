/*
 * Static helpers for screens. They stop an XListView refresh or load and stamp its refresh time,
 * start location tracking on a background thread, check connectivity, and read or wipe login data
 * in SharedPreferences. getAuthInfo and clearUserData share the "login_user" preferences file: the
 * first reads "auth_info" from it, and the second empties it along with "userMessage".
 */
package com.mivizo.oper.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;

import com.mivizo.oper.R;
import com.mivizo.oper.widget.XListView;

/**
 * 基础类实体，用来处理一些基本的操作
 * 
 * 
 */
public class BaseApplicationUtil {

	/**
	 * 停止listview刷新以及loadmore，并将时间设置为最新刷新
	 * 
	 * @param context
	 * @param xlistView
	 */
	public static void stopListViewLoading(Context context, XListView xlistView) {
		// Both the header and the footer are reset no matter which request finished, so one call
		// serves a pull-to-refresh and a load-more alike.
		xlistView.stopRefresh();
		xlistView.stopLoadMore();
		// With a null context or no resources the list still stops; only the refresh-time label
		// keeps its old text.
		if (context != null && context.getResources() != null) {
			xlistView.setRefreshTime(context.getResources().getString(R.string.refresh_time));
		}
	}

	/**
	 * 该方法是百度定位所用，在新线程中启动定位客户端
	 * 
	 * @param helper
	 * @param activity
	 */
	public static void startLocation(final BaiDuHelper helper, Activity activity) {
		// The message is handed to the helper, and its progress dialog cleared, before the thread
		// starts, so the helper holds both when location begins.
		Message msg = new Message();
		helper.setProgressDialog(null);
		helper.setMessage(msg);
		try {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This runs off the UI thread, and start is called only when the client exists
					// and is not already started, so repeated calls do not restart it.
					helper.initLocationClient(helper.locClient);
					if (helper.locClient != null && !helper.locClient.isStarted()) {
						helper.locClient.start();
					} else {
						Log.i("BaseApplicationUtil", "locClient is null or not started");
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前网络是否可用
	 * 
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					// True needs an active network that reports isConnected and is in the
					// CONNECTED state; a missing service or any exception falls through to false.
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return false;
	}

	/**
	 * 获取登录用户的密钥，由用户登录，记录本地数据
	 * 
	 * @return
	 */
	public static String getAuthInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
		String data = sharedPreferences.getString("auth_info", "");
		// A missing key yields the default, so an absent or blank token both come back as null,
		// and callers need only test for null.
		if (data == null || "".equalsIgnoreCase(data))
			return null;
		return data;
	}

	/**
	 * 退出登录时，清除缓存信息，例如由登录用户放置到本地的个人信息等。
	 */
	public static void clearUserData(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("userMessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor data = sharedPreferences.edit();
		data.clear(); // 清除所以数据
		// commit writes synchronously; the second file is then cleared the same way.
		data.commit();
		// 清空login_user里面的用户登录数据
		sharedPreferences = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
		SharedPreferences.Editor loginUserData = sharedPreferences.edit();
		loginUserData.clear();
		loginUserData.commit();
	}

}
