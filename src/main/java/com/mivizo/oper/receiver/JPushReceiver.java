/*
 * Handles JPush broadcasts. Each call reloads the saved user JSON from the userMessage preferences
 * into App, then scans running tasks to see whether TabsActivity or LoginActivity is at the base
 * of one. Only the notification-opened action then starts an activity: WelcomeActivity when the
 * tabs screen is not running, or PushActivity when it is running and a user is saved.
 */
package com.mivizo.oper.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.PushActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.activity.WelcomeActivity;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

import java.util.List;

public class JPushReceiver extends BroadcastReceiver {
    private String savedUserJson;
    private Boolean tabsActive = false;
    private Boolean loginActive = false;
    private UserMessage userMessage;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sp = context.getSharedPreferences("userMessage", Activity.MODE_PRIVATE);
        savedUserJson = sp.getString("userMessage", null);
        userMessage = JSON.parseObject(savedUserJson, UserMessage.class);
        // Overwrites App's current user on every broadcast with whatever the preferences hold.
        App.getInstance().setUser(userMessage);
        Intent tabsIntent = new Intent(context, TabsActivity.class);
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // resolveActivity returns a component whenever the package declares the activity, so this
        // test does not show whether the app is running; that comes only from the task scan below.
        ComponentName tabsComponent = tabsIntent.resolveActivity(context.getPackageManager());
        ComponentName loginComponent = loginIntent.resolveActivity(context.getPackageManager());
        if (tabsComponent != null || loginComponent != null) {// 判断程序是否正在运行
            // 获取activity管理器
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获取正在运行的activity
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(10);
            // getRunningTasks(10) limits the scan to at most ten tasks; a task whose base activity
            // matches either component sets the matching flag.
            for (ActivityManager.RunningTaskInfo info : runningTaskInfoList) {
                if (info.baseActivity.equals(tabsComponent)) {// 在此判断你的类
                    tabsActive = true;
                }
                if (info.baseActivity.equals(loginComponent)) {// 在此判断你另外一个类
                    loginActive = true;
                }
            }
        }
        // Example outcomes: tabs running with a saved user starts PushActivity only; tabs not
        // running starts WelcomeActivity unless login is running and no user is saved; tabs
        // running with no saved user starts nothing.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 仅停留在登录页且没有保存用户时不处理
            if (!tabsActive && loginActive && savedUserJson == null) {
                return;
            }
            if (!tabsActive) {
                Intent welcomeIntent =new Intent(context, WelcomeActivity.class);
                welcomeIntent.putExtra("isPush",true);
                // NEW_TASK is required when a receiver's context starts an activity; CLEAR_TOP
                // removes any activities above an existing instance of the target.
                welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(welcomeIntent);
            }
            // Cannot run together with the branch above, because that one needs tabsActive to be
            // false.
            if (tabsActive && savedUserJson != null) {
                Intent pushIntent =new Intent(context, PushActivity.class);
                pushIntent.putExtra("isOpen",true);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pushIntent);
            }
        }
    }
}
