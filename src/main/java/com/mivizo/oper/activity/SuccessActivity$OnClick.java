/*
 * Handles the success screen's back button. When online it finishes the current LoginActivity,
 * then finishes this screen and opens a fresh LoginActivity; when offline it only shows the
 * network toast.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.view.View;

import com.mivizo.oper.R;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.util.BaseApplicationUtil;

class SuccessActivity$OnClick implements  android.view.View.OnClickListener {
	final  SuccessActivity activity;

	SuccessActivity$OnClick(SuccessActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(BaseApplicationUtil.isNetworkAvailable(activity)){
			switch (v.getId()) {
			case R.id.back_login_btn:
				// The old login screen is finished before the new one starts, which leaves a
				// single login screen.
				LoginActivity.getInstance().finish();
				Intent intent = new Intent(activity,
						LoginActivity.class);	
				activity.finish();
				activity.startActivity(intent);
				break;
			default:break;
			}	
		}else {
			BaseService.showNetworkIssueToast(activity);
		}
	}	
}
