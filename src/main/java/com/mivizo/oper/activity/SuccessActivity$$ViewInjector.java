/*
 * Binds SuccessActivity's single back button by id on inject and clears it on reset. The lookup is
 * required, so the layout must contain back_login_btn.
 */
package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class SuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.SuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_login_btn, "field 'backButton'");
    target.backButton = (android.widget.Button) view;
  }

  public static void reset(com.mivizo.oper.activity.SuccessActivity target) {
    target.backButton = null;
  }
}
