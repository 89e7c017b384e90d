/*
 * Binds the three feedback screen views from the layout into FeedbackActivity's package-private
 * fields, and reset clears them again. inject has to run after the layout is set and before the
 * click listeners are attached, as FeedbackActivity.onCreate does through ButterKnife.inject.
 */
package com.mivizo.oper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.mivizo.oper.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(Finder finder, final com.mivizo.oper.activity.FeedbackActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout, so injection stops here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_login, "field 'backLayout'");
    target.backLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_post, "field 'postButton'");
    target.postButton = (Button) view;
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedbackInput'");
    target.feedbackInput = (EditText) view;
  }

  public static void reset(com.mivizo.oper.activity.FeedbackActivity target) {
    target.backLayout = null;
    target.postButton = null;
    target.feedbackInput = null;
  }
}
