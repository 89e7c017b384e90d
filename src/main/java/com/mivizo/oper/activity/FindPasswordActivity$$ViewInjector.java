/*
 * Binds the six password-recovery views into FindPasswordActivity's fields: the back area, the
 * finish button, three inputs and the verify-code button. reset nulls all of them. Injection runs
 * in onCreate right after setContentView, before the listeners and the countdown that writes to
 * verifyButton are created.
 */
package com.mivizo.oper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.mivizo.oper.R;

public class FindPasswordActivity$$ViewInjector {
  public static void inject(Finder finder, final com.mivizo.oper.activity.FindPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_login, "field 'backLayout'");
    target.backLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.find_password_btn, "field 'finishButton'");
    target.finishButton = (Button) view;
    view = finder.findRequiredView(source, R.id.find_phone, "field 'phoneInput'");
    target.phoneInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.find_verifyCode, "field 'verifyInput'");
    target.verifyInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.find_newPwd, "field 'pwdInput'");
    target.pwdInput = (EditText) view;
    // verifyButton is the view whose text and clickability FindPasswordActivity$TimeCount changes
    // on every tick and on finish.
    view = finder.findRequiredView(source, R.id.btn_find_verify, "field 'verifyButton'");
    target.verifyButton = (Button) view;
  }

  public static void reset(com.mivizo.oper.activity.FindPasswordActivity target) {
    target.backLayout = null;
    target.finishButton = null;
    target.phoneInput = null;
    target.verifyInput = null;
    target.pwdInput = null;
    target.verifyButton = null;
  }
}
