/*
 * Routes the password-recovery screen's clicks. Finish validates all inputs and, if online, starts
 * FindPasswordActivity$FindPasswordTask. Back closes the screen. The verify button checks that the
 * phone field holds a valid number and, if online, starts FindPasswordActivity$VerifyTask together
 * with the activity's countdown. Every failed check ends in a toast and no request is made.
 */
package com.mivizo.oper.activity;

import android.view.View;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.util.BaseApplicationUtil;

class FindPasswordActivity$OnClick implements View.OnClickListener {
    final FindPasswordActivity activity;
    FindPasswordActivity$OnClick(FindPasswordActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view){
        switch (view.getId()){
            case R.id.find_password_btn:
                if (activity.validateInput()) {
                    if (BaseApplicationUtil.isNetworkAvailable(activity)) {
                        new FindPasswordActivity$FindPasswordTask(activity).execute();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.back_login:
                activity.finish();
                break;
            case R.id.btn_find_verify:
                // Unlike validateInput, this branch reads phoneInput directly and does not store
                // the value in activity.phone; VerifyTask reads the field again itself.
                if (activity.phoneInput.getText().toString().isEmpty()) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.re_input_phone), Toast.LENGTH_SHORT).show();
                } else {
                    if (!FindPasswordActivity.isValidPhone(activity.phoneInput.getText().toString())) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.re_input_number), Toast.LENGTH_SHORT).show();
                    } else {
                        // The countdown starts when the request is sent, not when the reply
                        // arrives, so the button is locked from the first tick while the request
                        // is in flight.
                        if (BaseApplicationUtil.isNetworkAvailable(activity)) {
                            new FindPasswordActivity$VerifyTask(activity).execute();
                            // VerifyTask stops the countdown when the send fails.
                            activity.timer.start();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
