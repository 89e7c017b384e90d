/*
 * Fetches the user's keywords and the hot keyword list, stores them in App and redraws the
 * activity. loadKeyWords runs in the background and parses the reply into activity.keywordMessage.
 * handleLoadResult then, on code 200, replaces App's hot keywords and history and calls
 * setupViews. Other codes start a new task, counted by activity.keywordRetries.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.KeywordMessage;
import com.mivizo.oper.service.KeywordService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.util.BaseApplicationUtil;

// 获取用户的推荐关键字
class KeywordActivity$LoadMyKeyWords extends AsyncTask<Void, Void, Void> {

    final KeywordActivity activity;

    private String errorMessage = null;


    KeywordActivity$LoadMyKeyWords(KeywordActivity keywordActivity) {
        super();
        activity = keywordActivity;
    }


    protected Void loadKeyWords(Void... params) {

        try {

            String info = BaseApplicationUtil.getAuthInfo(activity.getApplicationContext());

            activity.response = KeywordService.getKeywordService().fetchKeywords(info);

            String message = activity.response.getContent();

            // When the content is null, keywordMessage keeps its earlier value, which at first is
            // the empty instance the activity creates.
            if (message != null) {
                activity.keywordMessage = JSON.parseObject(message, KeywordMessage.class);
            }


        } catch (OperApiException e) {
            errorMessage = e.getMessage();
        }


        return null;
    }


    protected void handleLoadResult(Void aVoid) {

        // An OperApiException shows its message and stops with no retry. For non-200 replies,
        // keywordRetries starts at 0 and is raised before the test. Failures one and two give 1
        // and 2 and a new task, while failure three gives 3 and stops, so at most three requests
        // are made.
        if (errorMessage != null) {

            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();

        } else if (activity.response.getCode() == 200) {

            App.getInstance().getHotKeywords().clear();
            App.getInstance().getKeywordHistory().clear();

            App.getInstance().getHotKeywords().addAll(activity.keywordMessage.getHotKeywords());
            App.getInstance().getKeywordHistory().addAll(activity.keywordMessage.getKeywords());

            if (!App.getInstance().getHotKeywords().isEmpty()) {
                activity.hotLayout.setVisibility(View.VISIBLE);
            }

            // setupViews builds fresh adapters over the refreshed App lists.
            activity.setupViews();
        } else if (++activity.keywordRetries < 3) {
            // 返回码不是200时重新请求，最多三次
            new KeywordActivity$LoadMyKeyWords(activity).execute();
        }


    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadKeyWords(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        handleLoadResult(aVoid);
    }

}
