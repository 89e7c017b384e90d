/*
 * Sends the edited organization and user name to the server off the UI thread, then applies the
 * result on the activity. onPreExecute shows a loading dialog stored on the activity.
 * doInBackground turns a ProfileUpdateMessage into JSON, sends it with the stored auth token,
 * keeps the raw response on the activity and parses its body into a MsgMessage. onPostExecute
 * dismisses the dialog, then either shows the error or, on success, updates and saves the current
 * user and closes the screen. organizationName and userName must be filled by validateInput before
 * execute.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.MsgMessage;
import com.mivizo.oper.entity.jsonentity.ProfileUpdateMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.InformationService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.util.BaseApplicationUtil;

 class PersonActivity$PersonTask extends AsyncTask<Void, Void, Void>
{
	/**
	 * Set only when the API call throws OperApiException; when it is non-null, onPostExecute takes
	 * the error branch and skips the response checks.
	 */
	private String errorMessage = null;
	/**
	 * Preset so onPostExecute has an object to call getMsg on when the response body is null and
	 * nothing is parsed.
	 */
	private MsgMessage result = new MsgMessage();
	 final PersonActivity activity;
	 PersonActivity$PersonTask(PersonActivity activity) {
 		super();
 		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {

		this.activity.progressDialog = BaseService
				.createLoadingDialog(this.activity);
		this.activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... unused) {
		try {
			ProfileUpdateMessage profiles = new ProfileUpdateMessage();

			profiles.setOrganizationName(this.activity.organizationName);
			profiles.setUserName(this.activity.userName);

			String profile =  JSON.toJSONString(profiles);

			String token = BaseApplicationUtil.getAuthInfo(this.activity.getApplicationContext());

			// Stored on the activity so onPostExecute can read the status code and body on the UI
			// thread after the background step.
			this.activity.apiResponse = InformationService.getInstance().updateUserInfo(profile, token);

			String response =  this.activity.apiResponse.getContent();

			if (response != null) {

				this.result =  JSON.parseObject(response, MsgMessage.class);

			}

		} catch (OperApiException e) {
			errorMessage = e.getMessage();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		if (this.activity.progressDialog != null
				&& this.activity. progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}

		if (errorMessage != null) {
			Toast.makeText(this.activity, errorMessage,
					Toast.LENGTH_SHORT).show();
		} else {
			// Success needs both status 200 and msg "ok". Only then are the new values copied into
			// the in-memory user, saved, and the screen finished.
			if (this.activity.apiResponse.getCode() == 200 && "ok".equals(this.result.getMsg())) {
				Toast.makeText(this.activity,
						 this.activity.getResources()
								.getString(R.string.person_tips),
						Toast.LENGTH_SHORT).show();

				// 如果用户名或者公司发生改变，这里也保存相应的数据
				App.getInstance()
						.getCurrentUser().setName( this.activity.userName);
				App.getInstance().getCurrentUser()
						.setOrganizationName( this.activity.organizationName);
				// The whole current user is written as one JSON string, replacing the earlier
				// saved copy.
				this.activity.saveUserMessage(JSON.toJSONString(App.getInstance()
						.getCurrentUser()));
				this.activity.finish();
			}
			// A 200 with any other msg shows the raw response body as the toast text. A non-200
			// code with no exception shows nothing and leaves the screen open.
			if (this.activity.apiResponse.getCode() == 200 && !"ok".equals(this.result.getMsg())) {
				Toast.makeText(this.activity,
						this.activity.apiResponse.getContent(), Toast.LENGTH_SHORT)
						.show();
			}

		}
	}
}
