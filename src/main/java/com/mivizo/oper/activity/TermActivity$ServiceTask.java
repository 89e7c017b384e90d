/*
 * Loads the terms text from the server and shows it in the activity's WebView. onPreExecute shows
 * a loading dialog, and doInBackground calls loadTerm to fetch the terms and parse them into the
 * activity's term field as a TermMessage. onPostExecute calls showTerm, which closes the dialog
 * and then either shows the error in a toast or renders the HTML.
 */
package com.mivizo.oper.activity;

import android.os.AsyncTask;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.entity.jsonentity.TermMessage;
import com.mivizo.oper.service.BaseService;
import com.mivizo.oper.service.OperApiException;
import com.mivizo.oper.service.TermService;
import com.mivizo.oper.util.BaseApplicationUtil;

/**
 * 调用服务器端接口获取条款内容
 */	
class TermActivity$ServiceTask extends AsyncTask<Void, Void, Void> {
	private String errorMessage = null;
	final  TermActivity activity;
	
	TermActivity$ServiceTask(TermActivity activity){
		this.activity = activity;
	}

	protected Void loadTerm(Void... params) {
		try {

			String authInfo = BaseApplicationUtil
					.getAuthInfo(activity.getApplicationContext());

			// The response is stored on the activity so showTerm can check its code on the UI
			// thread.
			activity.response = TermService.getInstance().getTerm(authInfo);

			String rawContent = activity.response.getContent();
			if (rawContent != null) {
				activity.term = JSON.parseObject(rawContent,
						TermMessage.class);
			}
		} catch (OperApiException ae) {
			errorMessage = ae.getMessage();
		}
		return null;
	}
	
	protected void showTerm(Void unused) {
		if(activity.loadingDialog!=null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		// There are three outcomes: exception text is shown in a toast, code 200 renders the
		// terms, and any other code only closes the dialog.
		if (errorMessage != null) {
			Toast.makeText(activity, errorMessage,
					Toast.LENGTH_SHORT).show();
		} else if (activity.response.getCode() == 200) {
			activity.termContent.getSettings().setDefaultTextEncodingName("UTF -8");
			// The HTML string is passed in as data with a UTF-8 content type, and the settings
			// below apply to this same WebView.
			activity.termContent.loadData(activity.term.getTermContent(),"text/html; charset=UTF-8",null);
			activity.termContent.getSettings().setJavaScriptEnabled(true);
			activity.termContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			activity.termContent.getSettings().setLoadWithOverviewMode(true);
			activity.termContent.getSettings().setSupportZoom(true);
			activity.termContent.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}
	}
	
	@Override
	protected void onPreExecute() {
		activity.loadingDialog = BaseService.createLoadingDialog(activity);
		activity.loadingDialog.show();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return loadTerm(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		showTerm(result);
	}
	
}
