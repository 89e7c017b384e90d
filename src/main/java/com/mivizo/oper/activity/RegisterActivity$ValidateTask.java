/*
 * Asks the server to check the registration details before any account is created. It sends the
 * same values as RegisterTask to the validate service under a loading dialog and parses the reply
 * into a MsgMessage. On the main thread it either shows the server's message or starts
 * RegisterTask.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.MsgMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.service.RegisterService;

/*验证注册信息*/
class RegisterActivity$ValidateTask extends AsyncTask<Void, Void, Void> {

    private String errorMessage ;
    private OperApiResponse response;
    /**
     * Starts as an empty MsgMessage and is replaced only when the reply has content.
     */
    private MsgMessage msg ;
    final RegisterActivity activity;

    protected Void validate(Void... params) {
        try {
            response = RegisterService.getRegisterService().validate(this.activity.companyName, this.activity.phoneNumber, this.activity.password, this.activity.verifyCode, this.activity.registrationId, this.activity.deviceInfo.toString());
            String content = response.getContent();
            if (content != null) {
                msg = JSON.parseObject(content, MsgMessage.class);
            }
        } catch (OperApiException e) {
            errorMessage = e.getMessage();
        }
        return null;
    }

    protected void onValidateResult(Void result) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (errorMessage != null) {
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // A 200 reply whose message is not exactly "ok" is shown to the user as it is. A
            // non-200 reply without an exception shows nothing.
            if (response.getCode() == 200 && !"ok".equals(msg.getMsg())) {
                Toast.makeText(this.activity, msg.getMsg(), Toast.LENGTH_SHORT).show();
            }
            // Registration goes ahead only on an exact "ok". RegisterTask opens its own dialog,
            // because this one was already dismissed.
            if (response.getCode() == 200 && "ok".equals(msg.getMsg())) {
                (new RegisterActivity$RegisterTask(this.activity)).execute();
            }
        }
    }

    protected Void doInBackground(Void... params) {
        return validate(params);
    }

    protected void onPostExecute(Void result) {
        onValidateResult(result);
    }

    protected void onPreExecute() {
        this.activity.progressDialog = BaseService.createLoadingDialog(this.activity);
        this.activity.progressDialog.show();
    }

    RegisterActivity$ValidateTask(RegisterActivity registerActivity) {
        super();
        errorMessage = null;
        msg = new MsgMessage();
        activity = registerActivity;
    }
}
