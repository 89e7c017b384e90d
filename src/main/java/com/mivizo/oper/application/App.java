/*
 * Keeps process-wide session state (notice, location, current user, config, tag set, keyword lists
 * and open activities) on one Application object reached through the static getInstance. onCreate
 * registers the instance, starts JPush, caches the application context and reads the package's
 * version code and name. The getters hand out the live collections, so every caller reads and
 * changes the same sets and lists.
 */
package com.mivizo.oper.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mivizo.oper.entity.jsonentity.ConfigMessage;
import com.mivizo.oper.entity.jsonentity.UserMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide singleton holding session state: notice, location, current user, config, keyword
 * lists and the set of open activities.
 */
public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null for any caller that runs before that.
     */
    private static App instance;
    private Context context;
    private int versionCode;
    private String versionName;
    private DisplayMetrics displayMetrics;

    /**
     * Both stay null until a caller sets them; nothing in this class fills them.
     */
    private String notice, location;
    private Set<String> tags;
    //放入Activity
    private Set<Activity> activities = new HashSet<>();
    //放入历史头
    private List<String> keywordHistory = new ArrayList<>();
    //放入热门
    private List<String> hotKeywords = new ArrayList<>();
    //放入config
    private ConfigMessage config;
    //用户模型
    private UserMessage user;
    public static App getInstance() {
        return instance;
    }

    public static void setInstance(App instance) {
        App.instance = instance;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public void setUser(UserMessage user) {
        this.user = user;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the live set, not a copy, so callers add and remove activities directly.
     */
    public Set<Activity> getActivities() {
        return activities;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public UserMessage getCurrentUser() {
        return user;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getLocation() {
        return location;
    }

    public String getNotice() {
        return notice;
    }

    public List<String> getKeywordHistory() {
        return keywordHistory;
    }

    public List<String> getHotKeywords() {
        return hotKeywords;
    }

    public ConfigMessage getConfig() {
        return config;
    }

    public String getVersionName() {
        return versionName;
    }

    public Context getContext() {
        return context;
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * config and tags are private and assigned only here, so getConfig and getTags never return
     * null.
     */
    public App() {
        config = new ConfigMessage();
        tags = new HashSet<>();
    }

    @Override
    public void onCreate() {
        Log.d("App","onCreate");
        // Set before super.onCreate and JPush init so that getInstance already works in anything
        // those calls trigger.
        App.setInstance(this);
        super.onCreate();
        JPushInterface.init(this);
        context = getApplicationContext();
        try {
            // Loading AsyncTask here runs its static initializer on the main thread, where
            // onCreate runs.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            this.setVersionCode(pi.versionCode);
            this.setVersionName(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Replaces any value passed to setDisplayMetrics earlier; the new object is not filled
        // from a display here.
        displayMetrics = new DisplayMetrics();
    }
}
