/*
 * Search screen: the user types a keyword or picks one from a stored history grid, and matching
 * results load page by page into an XListView. Queries run as SearchOpportunityTask instances
 * started from the button, a history item, pull-to-refresh (first page) or load-more (next page),
 * and those tasks write into this activity's package-private fields. The history is a JSON-encoded
 * AddKeywordMessage kept under the key search_history in private preferences, read in onCreate and
 * updated by saveSearchHistory.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.adapter.HistoryAdapter;
import com.mivizo.oper.adapter.ListViewAdapter;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.AddKeywordMessage;
import com.mivizo.oper.entity.jsonentity.OpportunitySearchMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;
import com.mivizo.oper.widget.XListView;
import com.mivizo.oper.widget.XListView$IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements XListView$IXListViewListener {
	XListView resultList;
	EditText searchInput;
	Button searchButton;
	LinearLayout searchHistoryLayout;
	GridView historyGrid;
	TextView tipsView;
	RelativeLayout historyTitle;

	private HistoryAdapter historyAdapter;
	private AddKeywordMessage searchHistoryMessage = new AddKeywordMessage();

	/**
	 * Rows shown by resultAdapter: a first-page load clears and refills this list, while load-more
	 * appends through the adapter instead.
	 */
	List<UserOpportunityMessage> opportunities = new ArrayList<UserOpportunityMessage>();
	ListViewAdapter resultAdapter;
	OperApiResponse response;
	OpportunitySearchMessage searchMessage = new OpportunitySearchMessage();
	/**
	 * Offset of the next request, reset to 0 for a first page and raised by 20 for each load-more.
	 */
	int startOffset = 0;

	Context appContext;
	Intent detailIntent;

	/* 验证搜索框字符是否为空 */
	final boolean validateSearchText() {
		boolean canSearch = true;
		String searchText = searchInput.getText().toString();
		// Only the empty string is refused, so a text of spaces passes and is searched and saved.
		if (searchText.isEmpty()) {
			Toast.makeText(this, getResources().getString(R.string.search_null),
					Toast.LENGTH_SHORT).show();
			canSearch = false;
		}
		return canSearch;
	}

	@Override
	public void onRefresh() {  //刷新事件
		// Unlike the button path, this changes no visibility and records no history.
		if(BaseApplicationUtil.isNetworkAvailable(this)){
			new SearchActivity$SearchOpportunityTask(this, 0).execute();
		}else{
			Toast.makeText(
					getApplicationContext(),
					getResources()
							.getString(R.string.network_issue),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoadMore() {  //加载更多事件
		if(BaseApplicationUtil.isNetworkAvailable(this)){
			new SearchActivity$SearchOpportunityTask(this, 1).execute();
		}else{
			Toast.makeText(
					getApplicationContext(),
					getResources()
							.getString(R.string.network_issue),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 搜索关键字记录本地化存储
	 */
	public void saveSearchHistory() {
		// Its caller in SearchActivity$Onclick runs it only after validateSearchText passes, so
		// key is not empty there.
		String key = searchInput.getText().toString();
		SharedPreferences preference = getSharedPreferences("search_history",
				Activity.MODE_PRIVATE);
		String jsonString = preference.getString("search_history", null);
		// The in-memory list is rebuilt from what is stored on each call, so it starts equal to
		// the saved history.
		searchHistoryMessage.getNames().clear();
		if (jsonString != null) {
			searchHistoryMessage.getNames().addAll(
					JSON.parseObject(jsonString, AddKeywordMessage.class)
							.getNames());
		}
		// When full, a new key goes to the head and the tail is dropped, so the size stays the
		// same: 6 becomes 7, then 6 again. A repeated key keeps the tail: its copy is removed below.
		if (searchHistoryMessage.getNames().size() >= 6 && !searchHistoryMessage.getNames().contains(key)) {
			searchHistoryMessage.getNames().add(0, key);
			searchHistoryMessage.getNames().remove(
					searchHistoryMessage.getNames().size() - 1);
		} else {
			searchHistoryMessage.getNames().add(0, key);
		}

		// Worked case: stored [a, b] with key c gives [c, a, b], which is saved. Key a gives [a,
		// a, b], and remove(key) drops the first copy at index 0, leaving [a, b] unsaved, so a
		// repeated keyword neither moves nor duplicates.
		if (jsonString != null) {
			if (!JSON.parseObject(jsonString, AddKeywordMessage.class)
					.getNames().contains(key)) {
				SharedPreferences.Editor edit = preference.edit();
				edit.putString("search_history",
						JSON.toJSONString(searchHistoryMessage));
				edit.commit();
				historyAdapter.notifyDataSetChanged();
			} else {
				searchHistoryMessage.getNames().remove(key);
			}
		} else {
			SharedPreferences.Editor edit = preference.edit();
			edit.putString("search_history",
					JSON.toJSONString(searchHistoryMessage));
			edit.commit();
			historyAdapter.notifyDataSetChanged();
			historyTitle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_search);
		// Fills the view fields through SearchActivity$$ViewInjector; every later line that
		// touches a widget depends on this running first.
		ButterKnife.inject(this);

		appContext = getApplicationContext();

		/* 点击控件背景颜色取消 */
		historyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		/* 设置listView的滑动监听器 */
		resultList.setXListViewListener(this);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is the list position minus one, so tapping position 1 opens
				// item 0. The detail screen receives that opportunity's link as content_url.
				detailIntent = new Intent(appContext, DetailActivity.class);
				detailIntent.putExtra("content_url",
						((UserOpportunityMessage) resultAdapter
								.getItem(position - 1)).getOpportunityViewModel()
								.getLink());
				startActivity(detailIntent);
			}
		});

		/* 获取本地搜索历史记录 */
		SharedPreferences preference = getSharedPreferences("search_history",
				Activity.MODE_PRIVATE);
		String jsonString = preference.getString("search_history", null);
		if (jsonString != null) {
			searchHistoryMessage.getNames().addAll(
					JSON.parseObject(jsonString, AddKeywordMessage.class)
							.getNames());
		} else {
			// With no stored history the title row stays hidden until saveSearchHistory first
			// writes one.
			historyTitle.setVisibility(View.GONE);
		}
		historyAdapter = new HistoryAdapter(this,
				searchHistoryMessage.getNames());
		historyGrid.setAdapter(historyAdapter);
		historyAdapter.notifyDataSetChanged();

		/* 搜索按钮与搜索框的点击事件 */
		searchButton.setOnClickListener(new SearchActivity$Onclick(this));
		searchInput.setOnClickListener(new SearchActivity$Onclick(this));

		/* 点击搜索历史记录 */
		historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the entry whose index i equals position acts, so this loop does the same as
				// reading item position directly.
				for (int i = 0; i < parent.getCount(); i++) {
					String name = parent.getAdapter().getItem(i).toString();
					if (position == i) {
						// The text must be set before the task starts, since the task reads the
						// keyword from searchInput. A history pick does not call
						// saveSearchHistory.
						searchInput.setText(name);
						if(BaseApplicationUtil.isNetworkAvailable(SearchActivity.this)){
							searchHistoryLayout.setVisibility(View.GONE);
							resultList.setVisibility(View.VISIBLE);
							resultList.startRefresh();
							new SearchActivity$SearchOpportunityTask(SearchActivity.this, 0).execute();
						}else{
							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(R.string.network_issue),
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		});

		// Registers this activity in the activity list that App keeps.
		App.getInstance().getActivities().add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when the app-wide tag set has entries and results exist: rows of cancelled
		// collections show as not collected again. Clearing the tags afterwards stops it
		// repeating on the next resume.
		if (!App.getInstance().getTags().isEmpty() && resultAdapter != null) {
			resultAdapter.refreshCollectedState();
			resultAdapter.clearViews();
			App.getInstance().getTags().clear();
		}
		Log.i("SearchActivity", "onResume");
	}
}
