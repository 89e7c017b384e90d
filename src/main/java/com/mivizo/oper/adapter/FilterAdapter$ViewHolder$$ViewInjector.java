/*
 * Binds FilterAdapter.ViewHolder's filter_text to the row's opportunity TextView, which must exist
 * in the source, and reset clears it again.
 */
package com.mivizo.oper.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class FilterAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.adapter.FilterAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.opportunity, "field 'filter_text'");
    target.filter_text = (TextView) view;
  }

  public static void reset(com.mivizo.oper.adapter.FilterAdapter.ViewHolder target) {
    target.filter_text = null;
  }
}
