/*
 * Singleton that PUTs feedback text with the token and returns the raw response. It first logs the
 * text and the current user's uuid, so App needs a current user.
 */
package com.mivizo.oper.service;

import android.util.Log;

import com.mivizo.oper.application.App;

public class FeedbackService {
	private static FeedbackService instance = null;

	public static FeedbackService getInstance() {
		if (null == instance) {
			instance = new FeedbackService();
		}
		return instance;
	}

	public OperApiResponse submitFeedback(String feedback, String token) {
        Log.e("feedback", feedback);
        Log.e("feedback",App.getInstance().getCurrentUser().getUuid().toString());
		return OperApiClient.put("https://203.0.113.10:8443/feedback",feedback,token);

	}
}
