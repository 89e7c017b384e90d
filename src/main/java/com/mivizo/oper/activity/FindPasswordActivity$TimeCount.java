/*
 * Drives the verify-code button during the wait: each tick locks the button and shows the whole
 * seconds left, and finishing restores the retry text and unlocks it.
 */
package com.mivizo.oper.activity;

import android.os.CountDownTimer;

import com.mivizo.oper.R;

class FindPasswordActivity$TimeCount extends CountDownTimer {
    public FindPasswordActivity$TimeCount(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    final FindPasswordActivity activity;
    public void onFinish(){
        activity.verifyButton.setText(activity.getResources().getString(R.string.re_verify));
        activity.verifyButton.setClickable(true);
    }
    public void onTick(long millisUntilFinished){
        activity.verifyButton.setClickable(false);
        // Integer division happens before the string join, so 45500 ms left shows "45" followed by
        // the re_second text.
        activity.verifyButton.setText(millisUntilFinished / 1000 + activity.getResources().getString(R.string.re_second));
    }
}
