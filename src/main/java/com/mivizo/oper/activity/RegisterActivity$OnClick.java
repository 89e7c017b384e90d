/*
 * Handles clicks for the registration screen by switching on the clicked view's id. The back view
 * closes the screen and the term view opens TermActivity. The verify button checks the phone
 * field, then starts the SMS task and the countdown. The register button checks every input and
 * the agreement box before it starts the validation task. One listener type is shared by all four
 * widgets, so each case reads the activity's fields directly.
 */
package com.mivizo.oper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mivizo.oper.R;
import com.mivizo.oper.util.BaseApplicationUtil;

/*监听事件*/
class RegisterActivity$OnClick implements View.OnClickListener {

    final RegisterActivity activity;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_login:
                this.activity.finish();
                break;
            case R.id.btn_re_verify:
                // An empty phone and a malformed phone get different prompts. Only an 11-digit
                // number reaches the network check.
                if (this.activity.phone.getText().toString().isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.re_input_phone), Toast.LENGTH_SHORT).show();
                } else if (!RegisterActivity.isValidPhone(this.activity.phone.getText().toString())) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.re_input_number), Toast.LENGTH_SHORT).show();
                } else {
                    if (BaseApplicationUtil.isNetworkAvailable(this.activity)) {
                        // The countdown starts alongside the request, not after it, so the button
                        // locks at once. VerifyTask cancels the countdown if sending fails.
                        new RegisterActivity$VerifyTask(activity).execute();
                        activity.timeCount.start();
                    } else {
                        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.register_btn:
                // validateInput also copies the field texts into the activity's fields, and
                // ValidateTask sends those values.
                if (activity.validateInput()) {
                    if (!activity.select.isChecked()) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.re_select_check), Toast.LENGTH_SHORT).show();
                    } else {
                        if (BaseApplicationUtil.isNetworkAvailable(this.activity)) {
                            new RegisterActivity$ValidateTask(activity).execute();
                        } else {
                            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.network_issue), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.term:
                Intent intent = new Intent(activity.getApplicationContext(), TermActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    RegisterActivity$OnClick(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
}
