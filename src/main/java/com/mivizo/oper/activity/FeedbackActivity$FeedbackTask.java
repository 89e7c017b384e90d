/*
 * Submits the feedback text from FeedbackActivity to the server off the main thread. onPreExecute
 * shows a loading dialog held on the activity. doInBackground serialises activity.content to JSON
 * and sends it with auth info from BaseApplicationUtil, writing the reply into activity.response.
 * onPostExecute dismisses the dialog, then either toasts the error or, on code 204, toasts success
 * and closes the screen. activity.content must already be filled by validateInput before execute.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.entity.jsonentity.FeedbackMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.FeedbackService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.util.BaseApplicationUtil;

class FeedbackActivity$FeedbackTask extends AsyncTask<Void, Void, Void> {
    /**
     * Stays null unless the service threw OperApiException; showResult checks it to choose the
     * error branch instead of reading activity.response.
     */
    private String errorMessage = null;
    final FeedbackActivity activity;

    FeedbackActivity$FeedbackTask(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    private Void submit(Void... params){
        try {
            FeedbackMessage feedbackMessage = new FeedbackMessage();

            feedbackMessage.setContent(activity.content);

            String jsonParam = JSON.toJSONString(feedbackMessage);
            String authInfo = BaseApplicationUtil.getAuthInfo(activity.getApplicationContext());

            activity.response = FeedbackService.getInstance().submitFeedback(jsonParam, authInfo);
        } catch (OperApiException exception) {
            errorMessage = exception.getMessage();
        }

        return null;
    }
    private void showResult(Void result){
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (errorMessage != null) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // Any other code without an exception closes the dialog but shows nothing and keeps
            // the screen open.
            if (activity.response.getCode() == 204) {
                Toast.makeText(activity, activity.getResources().getString(R.string.feedback_success_tips), Toast.LENGTH_SHORT).show();
                activity.finish();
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
