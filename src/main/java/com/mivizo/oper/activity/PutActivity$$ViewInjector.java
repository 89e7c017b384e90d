/*
 * Binds PutActivity's list view and back button by id through the ButterKnife finder; reset sets
 * both fields back to null. The list is looked up under filter_time_title and cast to ListView.
 */
package com.mivizo.oper.activity;

import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class PutActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PutActivity activity, Object source)
  {
    activity.listView = ((ListView)finder.findRequiredView(source, R.id.filter_time_title, "field 'listView'"));
    activity.back = ((Button)finder.findRequiredView(source, R.id.back_login, "field 'back'"));
  }
  
  public static void reset(PutActivity activity)
  {
    activity.listView = null;
    activity.back = null;
  }
}
