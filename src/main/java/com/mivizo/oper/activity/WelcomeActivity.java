package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

/**
 * Launcher. Routes from what is saved: with no saved user the login screen opens; a saved user is
 * put into App and goes on to the push list (opened from a push), the tabs (has keywords), the
 * guide (no keywords, guide not yet shown) or keyword setup.
 */
public class WelcomeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userJson = getSharedPreferences("userMessage", MODE_PRIVATE).getString("userMessage", null);
        Intent intent;
        if (userJson == null) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            UserMessage user = JSON.parseObject(userJson, UserMessage.class);
            App.getInstance().setUser(user);
            // GuideActivity stores the flag as the string "false" once the guide was closed.
            String guideFlag = getSharedPreferences("my_pref", MODE_PRIVATE).getString("guide_activity", "");
            if (getIntent().getBooleanExtra("isPush", false)) {
                intent = new Intent(this, PushActivity.class);
            } else if (!user.getHasKeywords().equals(false)) {
                intent = new Intent(this, TabsActivity.class);
            } else if (!guideFlag.equals("false")) {
                intent = new Intent(this, GuideActivity.class);
            } else {
                intent = new Intent(this, KeywordActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }
}
