/*
 * Resets the password on the server off the main thread. onPreExecute shows a loading dialog held
 * by the activity. doInBackground packs the phone, verify code and new password that validateInput
 * stored on the activity into JSON, calls FindPasswordService and parses any reply body into a
 * MsgMessage. onPostExecute dismisses the dialog, then toasts an exception message. On code 200
 * with msg "ok" it toasts success, finishes this screen and opens SuccessActivity. On code 200
 * with any other msg it toasts the raw reply body.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.entity.jsonentity.FindPasswordMessage;
import com.mivizo.oper.entity.jsonentity.MsgMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.FindPasswordService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OperApiResponse;

class FindPasswordActivity$FindPasswordTask extends AsyncTask<Void, Void, Void> {

    private String errorMessage = null;
    private OperApiResponse response;
    final FindPasswordActivity activity;
    /**
     * Starts as an empty MsgMessage, so showResult can still call getMsg when the reply body is
     * null and no parse happened.
     */
    private MsgMessage result = new MsgMessage();

    FindPasswordActivity$FindPasswordTask(FindPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    private Void submit(Void... params){
        try {
            FindPasswordMessage findPasswordMessage = new FindPasswordMessage();

            findPasswordMessage.setVerifyCode(activity.verifyCode);
            findPasswordMessage.setNewPassword(activity.newPassword);
            findPasswordMessage.setPhoneNumber(activity.phone);

            String jsonParam = JSON.toJSONString(findPasswordMessage);
            response = FindPasswordService.getInstance().resetPassword(jsonParam);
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
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // "ok".equals tolerates a null msg. Both branches need code 200, so any other code
            // without an exception closes the dialog, shows nothing and leaves the screen open.
            if (response.getCode() == 200 && "ok".equals(result.getMsg())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.find_success), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity, SuccessActivity.class);

                activity.finish();
                activity.startActivity(intent);
            }

            if (response.getCode() == 200 && !"ok".equals(result.getMsg())) {
                Toast.makeText(activity, response.getContent(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    protected Void doInBackground(Void[] params) {
        return submit(params);
    }

    protected void onPostExecute(Void result) {
        showResult(result);
    }

    protected void onPreExecute() {
        activity.loadingDialog = BaseService.createLoadingDialog(activity);
        activity.loadingDialog.show();
    }
}
