/*
 * Binds TermActivity's back row and the web view that shows the terms by layout id on inject, and
 * clears both on reset. The required lookups fail if either id is absent from the layout.
 */
package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class TermActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.TermActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_login, "field 'backButton'");
    target.backButton = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.term_content, "field 'termContent'");
    target.termContent = (android.webkit.WebView) view;
  }

  public static void reset(com.mivizo.oper.activity.TermActivity target) {
    target.backButton = null;
    target.termContent = null;
  }
}
