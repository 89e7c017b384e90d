/*
 * Logs in off the UI thread with a QQ openid or a Weibo uid, then routes the user to the next
 * screen. doInBackground sends the id, the push registration id and the device description as JSON
 * through LoginService, and leaves the response and the parsed UserMessage on the activity. On
 * code 200, onPostExecute stores the user and an auth token derived from the id, then opens
 * KeywordActivity or TabsActivity.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.RegisterOtherMessage;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.LoginService;
import com.mivizo.oper.service.OperApiException;

// 第三方登陆
class LoginActivity$LoginOtherTask extends AsyncTask<Void, Void, Void> {
    final LoginActivity activity;
    /**
     * Set only when the service throws. onPostExecute checks it first, so an error toast replaces
     * the success path.
     */
    private String errorMessage = null;

    private String openId;

    public LoginActivity$LoginOtherTask(LoginActivity l, String thirdOpenId) {
        this.activity = l;
        this.openId = thirdOpenId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            RegisterOtherMessage registerOtherMessage = new RegisterOtherMessage();
            registerOtherMessage.setOpenId(openId);
            registerOtherMessage.setRegistrationId(activity.registrationId);
            registerOtherMessage.setDeviceInfo(activity.deviceInfo.toString());
            String user = JSON.toJSONString(registerOtherMessage);
            activity.apiResponse = LoginService.getLoginService().registerOtherAccount(user);
            String ret = activity.apiResponse.getContent();
            if (ret != null) {
                activity.userMessage = JSON.parseObject(ret, UserMessage.class);
            }
        } catch (OperApiException exception) {
            errorMessage = exception.getMessage();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else if (activity.apiResponse.getCode() == 200) {

            App.getInstance().setUser(activity.userMessage);
            activity.saveUserMessage(JSON.toJSONString(activity.userMessage));
            // Stored under the same key as password logins. Because "id:" has nothing after the
            // colon, onCreate later gets one part when splitting and does not prefill the fields.
            activity.saveAuthToken(openId);
            if (activity.userMessage.getHasKeywords().equals(false)) {
                activity.intent = new Intent(activity.getApplicationContext(), KeywordActivity.class);
            } else {
                activity.intent = new Intent(activity.getApplicationContext(), TabsActivity.class);
            }
            activity.startActivity(activity.intent);
            activity.finish();
        }

    }
}
