/*
 * Binds ServiceActivity's back row and web view by layout id on inject and clears both fields on
 * reset. A missing view fails the required lookup.
 */
package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class ServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.ServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_login, "field 'back'");
    target.back = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.service_content, "field 'service_content'");
    // The service_content view must be a WebView in the layout for this cast to succeed.
    target.service_content = (android.webkit.WebView) view;
  }

  public static void reset(com.mivizo.oper.activity.ServiceActivity target) {
    target.back = null;
    target.service_content = null;
  }
}
