/*
 * Lists opportunities pushed to the user and opens the chosen one in DetailActivity. onCreate
 * binds the views, wires the title and back clicks, reads the isOpen extra and the saved location,
 * and starts PushActivity$GetPushTask when the network is up. The task fills opportunities and
 * sets adapter on the list. Back, from the layout or the key, either just finishes when isOpen is
 * true or opens TabsActivity first.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.adapter.ListViewAdapter;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.OpportunitySearchMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

import java.util.ArrayList;
import java.util.List;

public class PushActivity extends Activity {
	ListView resultList;
	RelativeLayout backLayout;
	RelativeLayout titleLayout;
	ImageView titleImage;

	/**
	 * Owned here but filled by GetPushTask, which clears it and adds each load's results.
	 */
	List<UserOpportunityMessage> opportunities = new ArrayList<UserOpportunityMessage>();
	Intent navIntent;
	Dialog progressDialog;
	OperApiResponse apiResponse;

	ListViewAdapter adapter;
	private String saveLocation;
	Context appContext;
	/**
	 * Read from the "isOpen" extra with default false. True means back only finishes; false means
	 * back opens TabsActivity first.
	 */
	public Boolean isOpen;

	private OpportunitySearchMessage searchMessage = new OpportunitySearchMessage();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_result);

		Log.i("PushActivity", "onCreate");
		ButterKnife.inject(this);

		appContext = getApplicationContext();

		// The shared body switches on the clicked id, so on backLayout only back_login matches and
		// on titleLayout only push_title.
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				switch (view.getId()) {
				case R.id.push_title:
					// Opens the tab popup anchored at the title and switches the arrow image to
					// the up drawable.
					BaseService.showTabPopWindow(PushActivity.this, titleLayout);
					titleImage.setImageResource(R.drawable.up);
					break;
				case R.id.back_login:
					if (isOpen.equals(true)) {
						finish();
					} else {
						navIntent = new Intent(appContext, TabsActivity.class);
						startActivity(navIntent);
						finish();
					}
					break;
				}
			}

		});

		titleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				switch (view.getId()) {
				case R.id.push_title:
					BaseService.showTabPopWindow(PushActivity.this, titleLayout);
					titleImage.setImageResource(R.drawable.up);
					break;
				case R.id.back_login:
					if (isOpen.equals(true)) {
						finish();
					} else {
						navIntent = new Intent(appContext, TabsActivity.class);
						startActivity(navIntent);
						finish();
					}
					break;
				}
			}

		});

		// Assigned after the listeners are set but still inside onCreate, before any click or key
		// event is delivered to them.
		isOpen = getIntent().getBooleanExtra("isOpen", false);
		SharedPreferences preferences = getSharedPreferences("save_location", MODE_PRIVATE);
		// Falls back to "" when no location has been saved under "save_location".
		saveLocation = preferences.getString("save_location", "");
		// With no network no task starts and the list stays empty; a long toast shows the
		// network_issue text.
		if (BaseApplicationUtil.isNetworkAvailable(appContext)) {
			new PushActivity$GetPushTask(this).execute();
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
		}

		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				navIntent = new Intent(appContext, DetailActivity.class);
				// Passes the clicked item's link to DetailActivity as "content_url"; the list has
				// items only after GetPushTask has set adapter.
				navIntent.putExtra("content_url", ((UserOpportunityMessage) adapter.getItem(position)).getOpportunityViewModel().getLink());
				startActivity(navIntent);

			}
		});

		// 将Activity添加到栈
		App.getInstance().getActivities().add(this);
	}

	/**
	 * Back key: finishes when opened with isOpen, otherwise returns to the tabs screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled and consumed by returning true.
		// Repeats of a held back key and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
			if (isOpen.equals(true)) {
				finish();
			} else {
				navIntent = new Intent(appContext, TabsActivity.class);
				startActivity(navIntent);
				finish();
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}
}
