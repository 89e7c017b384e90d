// Stand-in for the location SDK's LocationClient behind util/BaiDuHelper: only the members the app
// calls. start() marks the client started; no location service is reached.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	private volatile boolean started;

	public LocationClient(Context context) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}
}
