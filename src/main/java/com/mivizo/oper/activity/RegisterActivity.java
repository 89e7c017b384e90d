/*
 * Runs the company registration screen. It binds the form widgets, gives the back, verify,
 * register and terms views one click handler type, and prepares a 60-second resend countdown. The
 * helper classes read and write its package-private fields, so the values collected by
 * validateInput flow into the validation and registration tasks. On success the user JSON and a
 * Basic auth header go into shared preferences.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

public class RegisterActivity extends Activity {

    RelativeLayout back;
    EditText company;
    EditText phone;
    EditText verify;
    EditText pwd;
    Button verifyBtn;
    Button registerBtn;
    CheckBox select;
    TextView term;

    String companyName = null;
    String phoneNumber = null;
    String password = null;
    String verifyCode = null;

    StringBuilder deviceInfo = new StringBuilder();

    Intent intent;
    RegisterActivity$TimeCount timeCount;
    Dialog progressDialog;
    String registrationId;
    UserMessage userMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Log.i("RegisterActivity", "onCreate");
        // Must follow setContentView, since the views are found in the inflated layout, and must
        // precede the listener setup that uses them.
        ButterKnife.inject(this);
        registrationId = JPushInterface.getRegistrationID(RegisterActivity.this);
        Log.e("registrationId",registrationId);
        // Builds one line with the model, OS release and SDK level. Both server tasks send it,
        // together with the push registration id.
        deviceInfo.append("设备型号：").append(android.os.Build.MODEL).
                append("   系统版本：").append(android.os.Build.VERSION.RELEASE).append("    SDK版本：").
                append(android.os.Build.VERSION.SDK_INT);
        back.setOnClickListener(new RegisterActivity$OnClick(this));
        registerBtn.setOnClickListener(new RegisterActivity$OnClick(this));
        verifyBtn.setOnClickListener(new RegisterActivity$OnClick(this));
        term.setOnClickListener(new RegisterActivity$OnClick(this));
        // 60000 ms in 1000 ms steps gives about sixty ticks.
        timeCount = new RegisterActivity$TimeCount(this, 60000, 1000);
        App.getInstance().getActivities().add(this);
    }

    /*检测输入的为空或为null*/
    final boolean validateInput() {
        boolean flag;
        // The checks run in form order and stop at the first failure with one toast. Fields after
        // that point keep their old values, so only a true result means all four were just read.
        if ((companyName = company.getText().toString()).isEmpty()) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.re_input_company), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if ((phoneNumber = phone.getText().toString()).isEmpty()) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.re_input_phone), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (!isValidPhone(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.re_input_number), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if ((verifyCode = verify.getText().toString()).isEmpty()) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.re_input_verify), Toast.LENGTH_SHORT).show();
            flag = false;
        } else if ((password = pwd.getText().toString()).isEmpty()) {
            Toast.makeText(RegisterActivity.this, getResources().getString(R.string.re_input_pwd), Toast.LENGTH_SHORT).show();
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    final void saveAuthInfo() {
        SharedPreferences userSettings = getSharedPreferences("login_user", MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        // The token is phone:password, stored as "Basic " followed by its Base64 text. commit
        // writes it before the task navigates away.
        String token = phoneNumber + ":" + password;
        editor.putString("auth_info", "Basic " + new String(Base64.encode(token
                .getBytes(), Base64.DEFAULT)));
        editor.commit();
    }

    /*检测号码是否合法*/
    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Any 11 ASCII digits pass, such as 12345678901. Ten digits, spaces or a leading + fail,
        // because matches needs the whole string to fit.
        String regPattern = "\\d{11}";  //手机号码为11位数字
        return phone.matches(regPattern);
    }

    void saveUserMessage(String userMessage) {
        SharedPreferences userSettings = getSharedPreferences("userMessage", MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        editor.putString("userMessage", userMessage);
        editor.commit();
    }
}
