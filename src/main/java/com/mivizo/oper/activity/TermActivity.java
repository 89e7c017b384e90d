/*
 * Terms screen: after binding its views it starts TermActivity$ServiceTask when the network is
 * available, or shows a network toast otherwise. It then sets the back row's listener and
 * registers in App's activity list. The task reads and writes term, response and loadingDialog,
 * which stay null until it runs.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.TermMessage;
import com.mivizo.oper.service.OperApiResponse;
import com.mivizo.oper.util.BaseApplicationUtil;

public class TermActivity extends Activity {
	RelativeLayout backButton;
	WebView termContent;

	TermMessage term;
	OperApiResponse response;
	Dialog loadingDialog;
	
	@Override
	public void onCreate(Bundle instance) {

		super.onCreate(instance);
		setContentView(R.layout.activity_term);
		ButterKnife.inject(this);
		
		if(BaseApplicationUtil.isNetworkAvailable(this)){
			new TermActivity$ServiceTask(this).execute();
		}else{
			Toast.makeText(
					getApplicationContext(),
					getResources()
							.getString(R.string.network_issue),
					Toast.LENGTH_LONG).show();
		}
		backButton.setOnClickListener(new TermActivity$Onclick(this));

		App.getInstance().getActivities().add(this);
	}
}
