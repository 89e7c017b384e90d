/*
 * Sends the activity's chosen keyword names to the server as JSON and, on success, moves on to the
 * tabs screen. onPreExecute shows a loading dialog stored on the activity, doInBackground runs
 * submitKeywords off the main thread, and onPostExecute runs handleSubmitResult, which dismisses
 * that dialog. The steps share state through activity fields: addKeywordMessage is read, response
 * and dialog are written, and errorMessage carries a failure from the background step to the
 * result step.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.KeywordService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.util.BaseApplicationUtil;

class KeywordActivity$AddKeyWords extends AsyncTask<Void,Void,Void> {

    final KeywordActivity activity;

    private String errorMessage = null;

    KeywordActivity$AddKeyWords(KeywordActivity keywordActivity) {
        super();
        activity = keywordActivity;
    }


    protected Void submitKeywords(Void... params) {

        try {

            String message = JSON.toJSONString(activity.addKeywordMessage);

            Log.e("btnFilter", activity.addKeywordMessage.getNames().toString());
            String info = BaseApplicationUtil.getAuthInfo(activity.getApplicationContext());

            activity.response = KeywordService.getKeywordService().addKeywords(message, info);


        } catch (OperApiException e) {
            // Only OperApiException becomes a message. activity.response then keeps whatever it
            // held before this call.
            errorMessage = e.getMessage();
        }

        return null;
    }

    protected void handleSubmitResult(Void aVoid) {

        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        // The error is checked first because activity.response may still hold an earlier request's
        // reply when this call failed. A code other than 204 with no error only closes the dialog.
        if (errorMessage != null) {

            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

        } else if (activity.response.getCode() == 204) {

            // A first-time user gets hasKeywords set both in the stored user JSON and in memory.
            // Otherwise the home screen instance is finished before the tabs screen starts.
            if (!App.getInstance().getCurrentUser().getHasKeywords()) {

                if (activity.userMessageJson != null) {
                    activity.userMessage = JSON.parseObject(activity.userMessageJson, UserMessage.class);
                    activity.userMessage.setHasKeywords(true);
                    activity.saveUserMessage(JSON.toJSONString(activity.userMessage));
                }

                App.getInstance().getCurrentUser().setHasKeywords(true);
            } else {
                HomeActivity.getInstance().finish();
            }

            App.getInstance().getKeywordHistory().clear();

            // The history is replaced, not merged, with the submitted names.
            App.getInstance().getKeywordHistory().addAll(activity.addKeywordMessage.getNames());

            activity.intent = new Intent(activity, TabsActivity.class);
            activity.intent.putExtra("search_keys", JSON.toJSONString(activity.addKeywordMessage.getNames()));
            activity.startActivity(activity.intent);

            Toast.makeText(activity, activity.getResources().getString(R.string.keyword_save), Toast.LENGTH_SHORT).show();

            activity.finish();
        }


    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitKeywords(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleSubmitResult(aVoid);
    }

    @Override
    protected void onPreExecute() {

        activity.dialog = BaseService.createLoadingDialog(activity);
        activity.dialog.show();

    }

}
