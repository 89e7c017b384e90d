/*
 * Fetches one page of search results off the UI thread and shows it on the result list.
 * doInBackground sets the offset and the search message fields on the activity, posts the message
 * as JSON and parses the reply into a PaginationMessage. onPostExecute then either replaces the
 * rows (mode 0) or appends to them (mode 1) and sets whether more can be loaded. The offset,
 * request message and response live on the activity, so every run of this task shares them.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.adapter.ListViewAdapter;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OpportunityService;
import com.mivizo.oper.util.BaseApplicationUtil;

/**
 * 异步获取机遇信息
 */
class SearchActivity$SearchOpportunityTask extends AsyncTask<Void, Void, Void> {
	final  SearchActivity activity;
	/**
	 * 0 loads the first page and 1 the next page; any other value advances the offset like 1 but
	 * changes no rows.
	 */
	private int loadMode;
	private String errorMessage = null;
	/**
	 * Starts as an empty default, which is kept when the reply has no content.
	 */
	private PaginationMessage pagination = new PaginationMessage();

	public SearchActivity$SearchOpportunityTask(SearchActivity activity,int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	protected Void doInBackground(Void... params) {
		try {
			if (loadMode == 0) {
				activity.startOffset=0;
			} else {
				// Page size is 20, so after a first load the following loads use offsets 20, 40,
				// 60.
				activity.startOffset = activity.startOffset + 20;
			}
			String authInfo = BaseApplicationUtil
					.getAuthInfo(activity.getApplicationContext());
			activity.searchMessage.setSize(20);
			activity.searchMessage.setStart(activity.startOffset);
			activity.searchMessage.getKeywords().clear();
			activity.searchMessage.getKeywords().add(activity.searchInput.getText().toString());
			activity.searchMessage.setClientTerminal("app");

			String body = JSON.toJSONString(activity.searchMessage);
			activity.response = OpportunityService.getInstance()
					.filterOpportunities(authInfo, body);

			String rawContent = activity.response.getContent();
			if (rawContent != null) {
				pagination = JSON.parseObject(rawContent,
						PaginationMessage.class);
			}
			Log.e("ccl",String.valueOf(pagination == null ? 0 : pagination.getOpportunities().size()));
		} catch (OperApiException ae) {
			errorMessage = ae.getMessage();
		}
		return null;
	}

	protected void onPostExecute(Void unused) {
		if (errorMessage != null) {
			activity.resultList.stopRefresh();
			activity.resultList.showLoadError();
			Toast.makeText(activity, errorMessage,
					Toast.LENGTH_SHORT).show();
		} else if (activity.response.getCode() == 200) {
			switch (loadMode) {
			case 0:
				if (pagination == null
						|| pagination.getOpportunities().isEmpty()) {
					activity.tipsView.setVisibility(View.VISIBLE);
					activity.resultList.setVisibility(View.GONE);
				} else {
					activity.tipsView.setVisibility(View.GONE);
					activity.opportunities.clear();
					activity.opportunities.addAll(pagination.getOpportunities());
					activity.resultAdapter = new ListViewAdapter(activity,
							activity.opportunities);
					activity.resultList.setAdapter(activity.resultAdapter);
					activity.resultAdapter.notifyDataSetChanged();
					
					/* 判断是否加载完毕 */
					if( pagination.getOpportunities().size()<20 ){
						activity.resultList.setPullLoadEnable(false);
						activity.resultList.showNoMoreData();
					}else{
						activity.resultList.setPullLoadEnable(true);
					}					
				}
				break;
			case 1:
				if (pagination != null
						&& !pagination.getOpportunities().isEmpty()) {
					activity.resultAdapter.addItems(pagination
							.getOpportunities());
					activity.resultAdapter.notifyDataSetChanged();
					
					/* 判断是否加载完毕 */
					if(pagination.getOpportunities().size()<20){
						activity.resultList.setPullLoadEnable(false);
					}
				}
				break;
			default:
				break;
			}				
			BaseApplicationUtil.stopListViewLoading(activity.appContext, activity.resultList);
		}
		activity.resultList.stopRefresh();
		activity.resultList.stopLoadMore();
	}
}
