/*
 * Runs a password login off the UI thread, started from the login button after validateInput.
 * onPreExecute shows a loading dialog. doInBackground sends a Basic authorization header built
 * from the activity's username and password, then parses the returned user. onPostExecute
 * dismisses the dialog and, on code 200, stores the user and credentials before opening
 * KeywordActivity or TabsActivity and finishing.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.LoginService;
import com.mivizo.oper.service.OperApiException;

class LoginActivity$LoginTask extends AsyncTask<Void, Void, Void> {
    final LoginActivity activity;
    private String errorMessage = null;

    LoginActivity$LoginTask(LoginActivity l) {
        this.activity = l;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            String auth = "";
            if (activity.username != null && !"".equalsIgnoreCase(activity.username)) {
                // Example: username "user" and password "pw" give "user:pw", which is sent as
                // "Basic " plus its Base64 text. Base64.DEFAULT also appends a line break to the
                // encoded text.
                auth = activity.username + ":" + activity.password;
                auth = "Basic " + new String(Base64.encode(auth.getBytes(), Base64.DEFAULT));
                activity.apiResponse = LoginService.getLoginService().login(auth);
                String ret = activity.apiResponse.getContent();
                if (ret != null) {
                    activity.userMessage = JSON.parseObject(ret, UserMessage.class);
                }
            }
        } catch (OperApiException exception) {
            errorMessage = exception.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Dismissal happens before either branch, so the dialog closes on error and on success
        // alike.
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (activity.apiResponse.getCode() == 200) {

            App.getInstance().setUser(activity.userMessage);
            activity.saveUserMessage(JSON.toJSONString(activity.userMessage));
            activity.saveCredentials();
            Toast.makeText(activity, activity.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            // A value of false sends the user to keyword setup first. Otherwise the user goes
            // straight to the tabs.
            if (activity.userMessage.getHasKeywords().equals(false)) {
                activity.intent = new Intent(activity.getApplicationContext(), KeywordActivity.class);
            } else {
                activity.intent = new Intent(activity.getApplicationContext(), TabsActivity.class);
            }
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }

    @Override
    protected void onPreExecute() {

        activity.progressDialog = BaseService.createLoadingDialog(activity);

        activity.progressDialog.show();
    }
}
