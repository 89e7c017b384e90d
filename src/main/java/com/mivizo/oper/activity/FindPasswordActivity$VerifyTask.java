/*
 * Asks the server, off the main thread, to send a password verification SMS to the number in
 * phoneInput. doInBackground builds a JSON VerifyCodeMessage, calls SendSMSService and parses any
 * reply body into a MsgMessage. onPostExecute acts only on failure. On an exception it cancels the
 * activity's running countdown, calls onFinish so the button shows the retry text and is clickable
 * again, and toasts the message. No loading dialog is shown here.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.MsgMessage;
import com.mivizo.oper.entity.jsonentity.VerifyCodeMessage;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.service.SendSMSService;

class FindPasswordActivity$VerifyTask extends AsyncTask<Void, Void, Void> {

    private String errorMessage = null;
    private OperApiResponse response;
    final FindPasswordActivity activity;
    /**
     * Empty default lets showResult call getMsg when the reply had no body to parse.
     */
    private MsgMessage result = new MsgMessage();

    FindPasswordActivity$VerifyTask(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    private Void sendCode(Void... params){
        try {
            VerifyCodeMessage verifyCodeMessage = new VerifyCodeMessage();

            verifyCodeMessage.setPhoneNumber(activity.phoneInput.getText().toString());

            String jsonParam = JSON.toJSONString(verifyCodeMessage);

            response = SendSMSService.getInstance().sendPasswordSms(jsonParam);

            String content = response.getContent();
            if (content != null) {
                result = JSON.parseObject(content, MsgMessage.class);
            }
        } catch (OperApiException exception) {
            errorMessage = exception.getMessage();
        }

        return null;
    }
    private void showResult(Void param){
        if (errorMessage != null) {
            // CountDownTimer.cancel does not call onFinish itself, so onFinish is invoked by hand
            // to restore the button.
            activity.timer.cancel();
            activity.timer.onFinish();
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // A failed send, or a code-200 reply whose msg is not "ok", stops the countdown and
            // unlocks the button, and the message is shown. A successful send shows nothing.
            if (response.getCode() == 200 && !"ok".equals(result.getMsg())) {
                activity.timer.cancel();
                activity.timer.onFinish();
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    protected Void doInBackground(Void[] params) {
        return sendCode(params);
    }

    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
