/*
 * Feedback screen. onCreate sets the layout, lets ButterKnife fill the view fields, attaches the
 * click listener to back and post, and registers the activity in App's list. The package-private
 * fields content, loadingDialog and response are shared state that the listener and FeedbackTask
 * read and write directly.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.service.OperApiResponse;

/**
 * 反馈界面
 */
public class FeedbackActivity extends Activity {

    RelativeLayout backLayout;
    Button postButton;
    EditText feedbackInput;

    String content = null;
    Dialog loadingDialog;
    OperApiResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FeedbackActivity", "onCreate");
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, because the injector looks the views up in this layout; the
        // listener calls below need the fields it fills.
        ButterKnife.inject(this);

        backLayout.setOnClickListener(new FeedbackActivity$Onclick(this));
        postButton.setOnClickListener(new FeedbackActivity$Onclick(this));

        App.getInstance().getActivities().add(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i("FeedbackActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("FeedbackActivity", "onResume");
    }

    final boolean validateInput() {
        boolean flag = false;

        content = feedbackInput.getText().toString();

        // Only a completely empty string is rejected, so text made only of spaces still passes and
        // is sent.
        if (content.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.feedback_tips), Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }

        return flag;
    }
}
