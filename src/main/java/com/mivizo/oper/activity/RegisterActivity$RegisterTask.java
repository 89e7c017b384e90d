/*
 * Submits the registration on a background thread and logs the new user in when it succeeds.
 * onPreExecute shows a loading dialog. doInBackground calls the register service and parses the
 * reply into the activity's userMessage. onPostExecute dismisses the dialog and reports the
 * outcome. ValidateTask starts this task only after the server answers "ok".
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.service.RegisterService;

/*注册*/
class RegisterActivity$RegisterTask extends AsyncTask<Void, Void, Void> {

    final RegisterActivity activity;
    private String errorMessage;
    private OperApiResponse response;

    protected Void register(Void... params) {
        try {
            // The inputs come from the activity, so validateInput must have filled them before
            // execute. A service failure is kept in errorMessage instead of being thrown across
            // threads.
            response = RegisterService.getRegisterService().register(this.activity.companyName, this.activity.phoneNumber, this.activity.password, this.activity.verifyCode, this.activity.registrationId, this.activity.deviceInfo.toString());
            String content = response.getContent();
            if (content != null) {
                this.activity.userMessage = JSON.parseObject(content, UserMessage.class);
            }
        } catch (OperApiException e) {
            errorMessage = e.getMessage();
        }
        return null;
    }

    protected void onRegisterResult(Void result) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (errorMessage != null) {
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (response.getCode() == 200) {
            // Stores the user in the App singleton and in preferences, then saves the auth header
            // built from phone and password.
            App.getInstance().setUser(this.activity.userMessage);
            this.activity.saveUserMessage(JSON.toJSONString(activity.userMessage));
            this.activity.saveAuthInfo();
            // A user whose hasKeywords is false goes to KeywordActivity to set keywords; otherwise
            // the user goes to TabsActivity.
            if(activity.userMessage.getHasKeywords().equals(false)){
                this.activity.intent = new Intent(this.activity.getApplicationContext(), KeywordActivity.class);             // 转向设置关键词页面
            }else {
                this.activity.intent = new Intent(this.activity.getApplicationContext(), TabsActivity.class);
            }

            this.activity.startActivity(this.activity.intent);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.re_success), Toast.LENGTH_SHORT).show();
            // Finishes the LoginActivity instance as well as this screen, leaving the new
            // destination on top.
            LoginActivity.getInstance().finish();
            this.activity.finish();
        }
    }

    protected Void doInBackground(Void... params) {
        return register(params);
    }

    protected void onPostExecute(Void result) {
        onRegisterResult(result);
    }

    protected void onPreExecute() {
        this.activity.progressDialog = BaseService.createLoadingDialog(this.activity);
        this.activity.progressDialog.show();
    }

    RegisterActivity$RegisterTask(RegisterActivity registerActivity) {
        super();
        errorMessage = null;
        activity = registerActivity;
    }
}
