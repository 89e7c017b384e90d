/*
 * Requests an SMS verification code for the phone number typed on the screen. The number is
 * wrapped in a VerifyCodeMessage, serialized to JSON and sent through SendSMSService off the main
 * thread. The reply is parsed into a MsgMessage. No dialog is shown; the countdown started by the
 * click handler runs meanwhile.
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

/*验证号码*/
class RegisterActivity$VerifyTask extends AsyncTask<Void, Void, Void> {
        final RegisterActivity activity;
        private String errorMessage = null;
        private OperApiResponse response;
        private MsgMessage msg = new MsgMessage();

        protected Void sendVerifyCode(Void... params) {
            try {
                VerifyCodeMessage verifyCodeMessage = new VerifyCodeMessage();
                // Reads the phone field directly, because the phoneNumber field is set only by
                // validateInput.
                verifyCodeMessage.setPhoneNumber(this.activity.phone.getText().toString());
                String requestContent = JSON.toJSONString(verifyCodeMessage);
                response = SendSMSService.getInstance().sendSms(requestContent);
                String content = response.getContent();
                if (content != null) {
                    msg = JSON.parseObject(content, MsgMessage.class);
                }
            } catch (OperApiException e) {
                errorMessage = e.getMessage();
            }
            return null;
        }

        protected void onVerifyResult(Void result) {
            // On an exception, or on a 200 reply other than "ok", the countdown is cancelled and
            // onFinish is called by hand so the button is clickable again at once. A success
            // leaves the 60-second lock running.
            if (errorMessage != null) {
                this.activity.timeCount.cancel();
                this.activity.timeCount.onFinish();
                Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
            } else if (response.getCode() == 200 && !"ok".equals(msg.getMsg())) {
                this.activity.timeCount.cancel();
                this.activity.timeCount.onFinish();
                Toast.makeText(this.activity, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        protected Void doInBackground(Void... params) {
            return sendVerifyCode(params);
        }

        protected void onPostExecute(Void result) {
            onVerifyResult(result);
        }

        RegisterActivity$VerifyTask(RegisterActivity registerActivity) {
            super();
            activity = registerActivity;
        }
}
