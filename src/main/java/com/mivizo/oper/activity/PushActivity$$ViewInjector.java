/*
 * Binds PushActivity's list, back layout, title layout and title image to their views by id
 * through the ButterKnife finder.
 */
package com.mivizo.oper.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class PushActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PushActivity activity, Object source)
  {
    activity.resultList = ((ListView)finder.findRequiredView(source, R.id.push_list, "field 'resultList'"));
    activity.backLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.back_login, "field 'backLayout'"));
    activity.titleLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.push_title, "field 'titleLayout'"));
    activity.titleImage = ((ImageView)finder.findRequiredView(source, R.id.push_title_img, "field 'titleImage'"));
  }
  
  /**
   * Sets the four fields that inject assigned back to null.
   */
  public static void reset(PushActivity activity)
  {
    activity.resultList = null;
    activity.backLayout = null;
    activity.titleLayout = null;
    activity.titleImage = null;
  }
}
