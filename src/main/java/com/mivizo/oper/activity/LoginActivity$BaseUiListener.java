/*
 * Handles the QQ login callbacks, whether they come from Tencent.login or are forwarded by
 * onActivityResult. A completed login shows a success toast and passes the response's openid to
 * LoginOtherTask for the server login. Errors and cancels are only logged.
 */
package com.mivizo.oper.activity;

import android.util.Log;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class LoginActivity$BaseUiListener implements IUiListener {
    final LoginActivity activity;

    LoginActivity$BaseUiListener(LoginActivity l) {
        this.activity = l;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.login_success), Toast.LENGTH_LONG).show();

        try {
            // If the response has no openid, getString throws JSONException and the task never
            // starts, even though the success toast has already shown.
            Log.e("openid", ((JSONObject) response).getString("openid"));
            new LoginActivity$LoginOtherTask(activity, ((JSONObject) response).getString("openid")).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError errors) {
        Log.e("onError:", "code:" + errors.errorCode + ", msg:"
                + errors.errorMessage + ", detail:" + errors.errorDetail);
    }

    @Override
    public void onCancel() {
        Log.e("onCancel", "----------------------");
    }
}
