/*
 * Binds the four tab radio buttons of TabsActivity by their layout ids on inject and nulls all
 * four on reset. Each lookup is required, so the layout must hold each of radio_button0 to
 * radio_button3 as a RadioButton.
 */
package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class TabsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.TabsActivity target, Object source) {
    View view;
    // radio_button0 is the main tab, whose repeat taps TabsActivity uses to refresh.
    view = finder.findRequiredView(source, R.id.radio_button0, "field 'mainRadio'");
    target.mainRadio = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'collectionRadio'");
    target.collectionRadio = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_button2, "field 'searchRadio'");
    target.searchRadio = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_button3, "field 'homeRadio'");
    target.homeRadio = (android.widget.RadioButton) view;
  }

  public static void reset(com.mivizo.oper.activity.TabsActivity target) {
    target.mainRadio = null;
    target.collectionRadio = null;
    target.searchRadio = null;
    target.homeRadio = null;
  }
}
