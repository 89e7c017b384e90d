/*
 * Loads opportunities pushed to the user in the background and shows them in PushActivity's list.
 * onPreExecute shows a loading dialog on the activity. doInBackground fetches with the stored auth
 * token, keeps the response on the activity and parses the body into a PaginationMessage.
 * onPostExecute dismisses the dialog, then either shows the error or, on code 200, replaces the
 * activity's opportunity list and installs a new adapter.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.adapter.ListViewAdapter;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.OpportunityService;
import com.mivizo.oper.util.BaseApplicationUtil;

 class PushActivity$GetPushTask extends AsyncTask<Void, Void, Void>
{
 	private String errorMessage = null;
	/**
	 * Preset so onPostExecute has a pagination object to read when the response body is null.
	 */
	private PaginationMessage  pagination = new  PaginationMessage();
        final PushActivity activity;
		PushActivity$GetPushTask(PushActivity activity) {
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
				
				String token = BaseApplicationUtil
						.getAuthInfo( this.activity.getApplicationContext());
				this.activity.apiResponse = OpportunityService.getInstance().pushOpportunity(token);
				
				String response =  this.activity.apiResponse.getContent();
				
				if (response != null) {
				
					this.pagination =  JSON.parseObject(response, PaginationMessage.class);
				}
			} catch (OperApiException e) {
				// Only OperApiException is caught; its message becomes the toast text in
				// onPostExecute.
				errorMessage = e.getMessage();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (this.activity.progressDialog != null
					&& this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.dismiss();
			}

			if (errorMessage != null) {
				Toast.makeText( this.activity, errorMessage,
						Toast.LENGTH_SHORT).show();
			} else {
				// A non-200 code with no exception leaves the list as it was and shows nothing.
				if (this.activity.apiResponse.getCode() == 200) {
					
					// The contents are replaced, not appended, so a repeated load shows only the
					// latest results.
					this.activity.opportunities.clear();
					this.activity.opportunities.addAll(this.pagination.getOpportunities());
					// A new adapter over the shared list is set on resultList; item clicks in
					// PushActivity read items through this adapter.
					this.activity.adapter = new ListViewAdapter( this.activity,  this.activity.opportunities);
					this.activity.resultList.setAdapter( this.activity.adapter);
					this.activity.adapter.notifyDataSetChanged();
				}

			}
		}
	}
