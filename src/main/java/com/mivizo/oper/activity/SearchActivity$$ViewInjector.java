/*
 * Binds the search screen's widgets: inject looks up each required view by its layout id in the
 * given source, casts it to the field's widget type and stores it on the SearchActivity, and reset
 * sets the same seven fields back to null. The quoted field names only label the error ButterKnife
 * raises when a required view is absent.
 */
package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'searchButton'");
    target.searchButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchInput'");
    target.searchInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.history_GridView, "field 'historyGrid'");
    target.historyGrid = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.history_title, "field 'historyTitle'");
    target.historyTitle = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'resultList'");
    // The list is cast to the app's own XListView, so the layout must declare that class under
    // this id, or the cast fails.
    target.resultList = (com.mivizo.oper.widget.XListView) view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistoryLayout'");
    target.searchHistoryLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_noMessage, "field 'tipsView'");
    target.tipsView = (android.widget.TextView) view;
  }

  public static void reset(com.mivizo.oper.activity.SearchActivity target) {
    target.searchButton = null;
    target.searchInput = null;
    target.historyGrid = null;
    target.historyTitle = null;
    target.resultList = null;
    target.searchHistoryLayout = null;
    target.tipsView = null;
  }
}
