/*
 * Receives the result of the Weibo authorization started by LoginActivity.loginWithWeibo. On
 * completion it stores the parsed token and, if the session is valid, passes the token's uid to
 * LoginOtherTask. A cancel or an SDK error only shows a toast.
 */
package com.mivizo.oper.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class LoginActivity$AuthDialogListener implements WeiboAuthListener {
    final LoginActivity activity;

    LoginActivity$AuthDialogListener(LoginActivity l) {
        this.activity = l;
    }

    @Override
    public void onComplete(Bundle values) {
        // Kept on the activity so that a later Weibo click with a still-valid token skips
        // authorization.
        activity.mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.mAccessToken.isSessionValid())
            new LoginActivity$LoginOtherTask(activity, activity.mAccessToken.getUid()).execute();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, activity.getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
