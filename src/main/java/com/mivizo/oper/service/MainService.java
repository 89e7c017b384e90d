package com.mivizo.oper.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs with the main list (MainActivity starts and stops it) and refreshes the stored hot keywords
 * off the main thread.
 */
public class MainService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseService.loadHotKeywords(getApplicationContext());
            }
        }).start();
        return START_NOT_STICKY;
    }
}
