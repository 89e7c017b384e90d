/*
 * Binds the registration screen's widgets to RegisterActivity's fields and later clears them.
 * inject looks up each view by its layout id through the ButterKnife Finder and casts it to the
 * field's widget type. reset nulls the same nine fields so the activity no longer holds the views.
 */
package com.mivizo.oper.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.mivizo.oper.R;

public class RegisterActivity$$ViewInjector {
    /**
     * Each lookup is required: the Finder gets a label such as field 'phone' to report if the id
     * is missing from source. So inject must run after the layout has been set on the activity.
     */
    public static void inject(Finder finder, final RegisterActivity target, Object source) {
        target.back = ((RelativeLayout) finder.findRequiredView(source, R.id.back_login, "field 'back'"));
        target.company = ((EditText) finder.findRequiredView(source, R.id.re_company, "field 'company'"));
        target.phone = ((EditText) finder.findRequiredView(source, R.id.re_phone, "field 'phone'"));
        target.verify = ((EditText) finder.findRequiredView(source, R.id.re_verifyCode, "field 'verify'"));
        target.pwd = ((EditText) finder.findRequiredView(source, R.id.re_newPwd, "field 'pwd'"));
        target.verifyBtn = ((Button) finder.findRequiredView(source, R.id.btn_re_verify, "field 'verifyBtn'"));
        target.registerBtn = ((Button) finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn'"));
        target.select = ((CheckBox) finder.findRequiredView(source, R.id.select_service, "field 'select'"));
        target.term = ((TextView) finder.findRequiredView(source, R.id.term, "field 'term'"));
    }

    public static void reset(RegisterActivity target) {
        target.back = null;
        target.company = null;
        target.phone = null;
        target.verify = null;
        target.pwd = null;
        target.verifyBtn = null;
        target.registerBtn = null;
        target.select = null;
        target.term = null;
    }
}
