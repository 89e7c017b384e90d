/*
 * Dispatches clicks by view id for the five login-screen views, each of which gets its own
 * instance of this listener. The login button runs LoginTask only when validateInput passes and a
 * network is available. Register and forgot-password open their screens through the activity's
 * shared intent field. The QQ and Weibo areas start third-party login on the activity.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.util.BaseApplicationUtil;

class LoginActivity$ButtonOnclickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginActivity$ButtonOnclickListener(LoginActivity l) {
        this.activity = l;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // validateInput shows its own toast on failure and also copies the username and
                // password into the activity fields that LoginTask reads, so it must run before
                // the task.
                if (activity.validateInput()) {
                    if (BaseApplicationUtil.isNetworkAvailable(activity)) {
                        new LoginActivity$LoginTask(activity).execute();
                    } else
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.textViewRegister:
                activity.intent = new Intent(activity, RegisterActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.textForgetPassword:
                activity.intent = new Intent(activity, FindPasswordActivity.class);
                activity.startActivity(activity.intent);
                break;
            case R.id.qq_login:
                activity.loginWithQq();
                break;
            case R.id.weibo_login:
                activity.loginWithWeibo();
                break;
        }
    }
}
