package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;

/**
 * Home tab: opens the profile, keyword settings and feedback. The running instance is kept so
 * that logout and a keyword change can finish it.
 */
public class HomeActivity extends Activity implements View.OnClickListener {

    /**
     * Holds null until the first onCreate, then the most recently created instance, even after
     * that one has finished. Only onCreate assigns it.
     */
    private static HomeActivity instance = null;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        findViewById(R.id.home_person).setOnClickListener(this);
        findViewById(R.id.home_keyword).setOnClickListener(this);
        findViewById(R.id.home_feedback).setOnClickListener(this);
        App.getInstance().getActivities().add(this);
    }

    /**
     * Maps each of the three tiles to the screen it opens. Clicks from any other view fall to
     * default and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_person:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.home_keyword:
                startActivity(new Intent(this, KeywordActivity.class));
                break;
            case R.id.home_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }
}
