/*
 * Builds a four-tab screen driven by four radio buttons: each tab hosts one activity through an
 * intent, and checking a radio switches the TabHost to the matching tag. The main radio also has a
 * click handler that refreshes MainActivity when the main tab is tapped while it is already
 * selected. The intents must exist before setupTabs runs, and the tag strings must match across
 * setupTabs, onCheckedChanged and the refresh lookup.
 */
package com.mivizo.oper.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class TabsActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	private Intent mainIntent, collectionIntent, searchIntent, homeIntent;
	RadioButton mainRadio;
	RadioButton collectionRadio;
	RadioButton searchRadio;
	RadioButton homeRadio;
	TabHost tabHost;
	/**
	 * Guards the main radio's click handler: false means the current tap only switched to the main
	 * tab.
	 */
	boolean refreshMainOnClick = true;

	private TabHost.TabSpec createTabSpec(String tag, int textId, int iconId,
			Intent intent) {
		return tabHost.newTabSpec(tag)
				.setIndicator(getString(textId), getResources().getDrawable(iconId))
				.setContent(intent);
	}

	private void setupTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec("Main_TAB", R.string.main,	R.drawable.main, mainIntent));
		tabHost.addTab(createTabSpec("Collection_TAB", R.string.main_collection,R.drawable.collection, collectionIntent));
		tabHost.addTab(createTabSpec("Search_TAB", R.string.main_search, R.drawable.search,searchIntent));
		tabHost.addTab(createTabSpec("Home_TAB", R.string.main_home,	R.drawable.home, homeIntent));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.radio_button0:
				tabHost.setCurrentTabByTag("Main_TAB");
				refreshMainOnClick = false;
				break;
			case R.id.radio_button1:
				tabHost.setCurrentTabByTag("Collection_TAB");
				break;
			case R.id.radio_button2:
				tabHost.setCurrentTabByTag("Search_TAB");
				break;
			case R.id.radio_button3:
				tabHost.setCurrentTabByTag("Home_TAB");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		setContentView(R.layout.activity_tabs);
		ButterKnife.inject(this);

		mainIntent = new Intent(this, MainActivity.class);
		collectionIntent = new Intent(this, CollectionActivity.class);
		searchIntent = new Intent(this, SearchActivity.class);
		homeIntent = new Intent(this, HomeActivity.class);

		mainRadio.setOnCheckedChangeListener(this);
		mainRadio.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				/* 点击机遇根据当前页面进行刷新 */
				if (tabHost.getCurrentTabTag().equals("Main_TAB")) {
					// Tapping a radio that is not yet checked fires onCheckedChanged before
					// onClick, so the switching tap finds the flag false and skips. A second tap
					// on the already checked radio changes nothing, finds true and refreshes.
					if (refreshMainOnClick) { //此时当前页面为MainActivity
						((MainActivity) getLocalActivityManager().getActivity(
								"Main_TAB")).onRefresh();
					}
					refreshMainOnClick = true;
				}				
			}
		});
		collectionRadio.setOnCheckedChangeListener(this);
		searchRadio.setOnCheckedChangeListener(this);
		homeRadio.setOnCheckedChangeListener(this);	
		
		// Runs last, so tabHost stays null until here; the listeners above only read it when a
		// button event arrives.
		setupTabs();		
	}
}
