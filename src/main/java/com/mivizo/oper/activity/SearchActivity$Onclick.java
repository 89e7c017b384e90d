/*
 * Handles taps on the search box and the search button, and both are given this listener in
 * onCreate. Tapping the box hides the results, shows the history and empties the box. Tapping the
 * button validates the text and hides the keyboard, then starts a first-page query when online or
 * shows a toast when offline, and records the keyword either way.
 */
package com.mivizo.oper.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.util.BaseApplicationUtil;

/* 搜索按钮与搜索框的点击事件 */
class SearchActivity$Onclick implements View.OnClickListener {
	final  SearchActivity activity;
	
	SearchActivity$Onclick(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_search:
			activity.resultList.setVisibility(View.GONE);
			activity.searchHistoryLayout.setVisibility(View.VISIBLE);
			activity.searchInput.setText("");
			break;
		case R.id.btn_search:
			if (activity.validateSearchText()) {
				((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),
								0);
				if (BaseApplicationUtil.isNetworkAvailable(activity)) {
					activity.searchHistoryLayout.setVisibility(View.GONE);
					activity.resultList.setVisibility(View.VISIBLE);
					activity.resultList.startRefresh();
					new SearchActivity$SearchOpportunityTask(activity,
							0).execute();
				} else {
					Toast.makeText(
							activity.getApplicationContext(),
							activity.getResources()
									.getString(R.string.network_issue),
							Toast.LENGTH_LONG).show();
				}
				// Runs even when offline, so a keyword typed without a network still enters the
				// history.
				activity.saveSearchHistory();
			}
			break;
		default:
			break;
		}
	}
}
