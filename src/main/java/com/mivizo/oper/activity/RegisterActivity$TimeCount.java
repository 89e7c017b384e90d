/*
 * Counts down the resend wait on the verify button. Each tick disables the button and shows the
 * whole seconds left, for example 59400 ms shows as 59. Finishing restores the label and makes the
 * button clickable. VerifyTask also calls onFinish directly to unlock the button early.
 */
package com.mivizo.oper.activity;

import android.os.CountDownTimer;

import com.mivizo.oper.R;

/*验证结束计时器，改变按钮状态*/
class RegisterActivity$TimeCount extends CountDownTimer {

    final RegisterActivity activity;

    public void onFinish() {
        this.activity.verifyBtn.setText(this.activity.getResources().getString(R.string.re_verify));
        this.activity.verifyBtn.setClickable(true);
    }

    public void onTick(long millisUntilFinished) {
        this.activity.verifyBtn.setClickable(false);
        this.activity.verifyBtn.setText(millisUntilFinished / 1000 + this.activity.getResources().getString(R.string.re_second));
    }

    public RegisterActivity$TimeCount(RegisterActivity registerActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = registerActivity;
    }
}
