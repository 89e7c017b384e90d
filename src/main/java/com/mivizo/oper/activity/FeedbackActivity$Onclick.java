/*
 * Handles the feedback screen's two clickable views. Post validates the input and, only when the
 * network is available, starts a FeedbackTask; otherwise it shows a toast. Back hides the soft
 * keyboard and closes the activity. onCreate makes a separate instance for each view, and each
 * instance keeps only the activity reference.
 */
package com.mivizo.oper.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.util.BaseApplicationUtil;

class FeedbackActivity$Onclick implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackActivity$Onclick(FeedbackActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_post:
                // validateInput also stores the text in activity.content, which FeedbackTask
                // reads, so it must pass before the task starts.
                if (activity.validateInput()) {
                    if (BaseApplicationUtil.isNetworkAvailable(activity)) {
                        new FeedbackActivity$FeedbackTask(activity).execute();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.back_login:
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // 隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(activity.feedbackInput.getWindowToken(), 0);
                activity.finish();
                break;
            default:
                break;
        }
    }

}
