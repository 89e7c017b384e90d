package com.mivizo.oper.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

import com.baidu.location.LocationClient;

/**
 * 百度定位辅助类：持有定位客户端，由 BaseApplicationUtil.startLocation 在新线程中创建并启动
 */
public class BaiDuHelper {

	private final Context context;
	private ProgressDialog progressDialog;
	private Message message;

	/** 定位客户端；initLocationClient 之前可能为 null */
	public LocationClient locClient;

	public BaiDuHelper(Context context) {
		// The application context is kept, so the helper does not hold an Activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	/**
	 * 初始化定位客户端：传入的客户端为 null 时新建一个，否则沿用传入的客户端
	 *
	 * @param client
	 */
	public synchronized void initLocationClient(LocationClient client) {
		if (client == null) {
			client = new LocationClient(context);
		}
		locClient = client;
	}
}
