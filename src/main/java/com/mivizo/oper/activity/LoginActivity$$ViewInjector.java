/*
 * Binds the login screen's widgets to fields of a LoginActivity and clears them again. inject
 * looks up seven views by resource id through the ButterKnife finder and casts each one to its
 * field type. reset sets the same seven fields to null. LoginActivity.onCreate calls
 * ButterKnife.inject right after setContentView, so the layout must already be inflated and must
 * contain every id.
 */
package com.mivizo.oper.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class LoginActivity$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.LoginActivity target, Object source) {
        // The description string names the field in the error that findRequiredView raises when
        // the id is absent from source.
        target.userInput = (android.widget.EditText) finder.findRequiredView(source, R.id.et_user, "field 'userInput'");
        target.passwordInput = (android.widget.EditText) finder.findRequiredView(source, R.id.et_password, "field 'passwordInput'");
        target.loginButton = (android.widget.Button) finder.findRequiredView(source, R.id.login_btn, "field 'loginButton'");
        target.txtViewRegister = (android.widget.TextView) finder.findRequiredView(source, R.id.textViewRegister, "field 'txtViewRegister'");
        target.textForgetPassword = (android.widget.TextView) finder.findRequiredView(source, R.id.textForgetPassword, "field 'textForgetPassword'");
        target.qq = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.qq_login, "field 'qq'");
        target.weibo = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.weibo_login, "field 'weibo'");
    }

    public static void reset(com.mivizo.oper.activity.LoginActivity target) {
        target.userInput = null;
        target.passwordInput = null;
        target.loginButton = null;
        target.txtViewRegister = null;
        target.textForgetPassword = null;
        target.qq = null;
        target.weibo = null;
    }
}
