/*
 * Handles clicks on the back, confirm and add-keyword views, picking the action by view id. Every
 * click first checks connectivity, and when offline it only shows a network toast. Confirm submits
 * the chosen names through an AddKeyWords task. Add-keyword appends the typed text to
 * activity.addKeywordMessage and refreshes the grid built over it.
 */
package com.mivizo.oper.activity;

import android.view.View;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.util.BaseApplicationUtil;

class KeywordActivity$OnClick implements View.OnClickListener {

    final KeywordActivity activity;

    KeywordActivity$OnClick(KeywordActivity keywordActivity) {
        activity = keywordActivity;
    }


    @Override
    public void onClick(View v) {

        if (!BaseApplicationUtil.isNetworkAvailable(activity)) {

            BaseService.showNetworkIssueToast(activity);

        } else {

            switch (v.getId()) {

                case R.id.back_login:

                    activity.finish();

                    break;

                case R.id.btn_confirm: {
                    // Confirm accepts one to six names. With 7 the maximum tip shows, with 0 the
                    // input tip shows, and with 3 the submit task starts.
                    if (activity.addKeywordMessage.getNames().size() > 6) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.tips_keyword_max), Toast.LENGTH_SHORT).show();
                    } else if (activity.addKeywordMessage.getNames().size() == 0) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.tips_keyword_input), Toast.LENGTH_SHORT).show();
                    } else {
                        // A second connectivity check, the same as the one at the top of
                        // onClick.
                        if (BaseApplicationUtil.isNetworkAvailable(activity)) {
                            new KeywordActivity$AddKeyWords(activity).execute();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                        }
                    }

                    break;
                }
                case R.id.btn_add_keyword:

                    // 检测关键字
                    if (activity.checkKeywordInput()) {

                        // Typed text already in the list is not added again, but the input is
                        // still cleared below.
                        if (!activity.addKeywordMessage.getNames().contains(activity.keywordInput.getText().toString())) {

                            activity.addKeywordMessage.getNames().add(activity.keywordInput.getText().toString());
                            activity.myHotKeyLayout.setVisibility(View.VISIBLE);

                            // The adapter was built over addKeywordMessage, so notifying it is
                            // enough to show the new entry.
                            activity.myHotKeyWordsAdapter.notifyDataSetChanged();

                        }

                        activity.keywordInput.getText().clear();
                    }

                    break;

                default:
                    break;
            }

        }

    }

}
