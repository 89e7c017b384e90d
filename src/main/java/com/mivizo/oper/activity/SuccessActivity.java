/*
 * Shows the success layout, gives its back button a SuccessActivity$OnClick listener and registers
 * the activity in App's activity list. ButterKnife.inject must run before the listener is set
 * because it fills backButton.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;

public class SuccessActivity extends Activity{

	Button backButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		ButterKnife.inject(this);
		
		backButton.setOnClickListener(new SuccessActivity$OnClick(this));
		
		App.getInstance().getActivities().add(this);
	}
}
