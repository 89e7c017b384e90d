package com.mivizo.oper.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

/**
 * Assigns SearchActivity's view fields by id, so those fields must stay package-visible.
 */
public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivizo.oper.activity.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'searchBtn'");
    target.searchButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'search'");
    target.searchInput = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.history_GridView, "field 'his_grid'");
    target.historyGrid = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.history_title, "field 'his_title'");
    target.historyTitle = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_list, "field 'listView'");
    target.resultList = (com.mivizo.oper.widget.XListView) view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistoryLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_noMessage, "field 'tips'");
    target.tipsView = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject sets. Keep both lists in step when a view is added.
   */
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
