/*
 * Password-recovery screen. onCreate sets the layout, injects the views, attaches the same
 * listener class to back, finish and the verify button, creates a one-minute countdown, and
 * registers the activity with App. The package-private fields phone, verifyCode, newPassword,
 * loadingDialog and timer are shared state that the listener, the countdown and both background
 * tasks read and write directly.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends Activity {

    RelativeLayout backLayout;
    Button finishButton;
    EditText phoneInput;
    EditText verifyInput;
    EditText pwdInput;
    Button verifyButton;

    String phone = null;
    String verifyCode = null;
    String newPassword = null;

    Dialog loadingDialog;
    FindPasswordActivity$TimeCount timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("FindPasswordActivity", "onCreate");

        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);

        backLayout.setOnClickListener(new FindPasswordActivity$OnClick(this));
        finishButton.setOnClickListener(new FindPasswordActivity$OnClick(this));
        verifyButton.setOnClickListener(new FindPasswordActivity$OnClick(this));
        // 60000 ms in 1000 ms steps gives one tick per second for a minute. The same timer object
        // is restarted on each send and cancelled by VerifyTask when a send fails.
        timer = new FindPasswordActivity$TimeCount(this, 60000, 1000);

        App.getInstance().getActivities().add(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i("FindPasswordActivity", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("FindPasswordActivity", "onResume");
    }

    /**
     * Checks the phone, its format, the verify code and the new password in that order, and stops
     * at the first failure with its own toast. Each value is stored only once the checks before it
     * pass, so after a false return the later fields may still hold values from an earlier call.
     */
    final boolean validateInput() {
        boolean flag = false;

        phone = phoneInput.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.find_input_phone), Toast.LENGTH_SHORT).show();
        } else {
            if (!isValidPhone(phone)) {
                Toast.makeText(this, getResources().getString(R.string.re_input_number), Toast.LENGTH_SHORT).show();
            } else {
                verifyCode = verifyInput.getText().toString();
                if (verifyCode.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.find_input_verify), Toast.LENGTH_SHORT).show();
                } else {
                    newPassword = pwdInput.getText().toString();
                    if (newPassword.isEmpty()) {
                        Toast.makeText(this, getResources().getString(R.string.find_input_pwd), Toast.LENGTH_SHORT).show();
                    } else {
                        flag = true;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * matches tests the whole string, so only exactly eleven digits 0-9 pass. For example,
     * "12345678901" passes, while "1234567890" and "1234567890a" fail. Null or empty input returns
     * false before matching.
     */
    public static boolean isValidPhone(String cellphone) {
        if(TextUtils.isEmpty(cellphone)){
            return false;
        } else {
            return cellphone.matches("\\d{11}");
        }
    }
}
