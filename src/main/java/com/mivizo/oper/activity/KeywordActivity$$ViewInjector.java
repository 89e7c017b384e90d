/*
 * Binds KeywordActivity's view fields to views in its layout and clears them again. inject looks
 * up eight ids through the Butter Knife Finder and casts each view to its field's widget type.
 * reset sets the same eight fields back to null.
 */
package com.mivizo.oper.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.mivizo.oper.R;

// Generated code from Butter Knife. Do not modify!
public class KeywordActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, naming the field in its message. A
   * widget of another type fails at the cast.
   */
  public static void inject(Finder finder, final KeywordActivity target, Object source) {
    target.hotKeywordGridView = (GridView) finder.findRequiredView(source, R.id.keyword_GridView, "field 'hotKeywordGridView'");
    target.confirmButton = (Button) finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton'");
    target.keywordInput = (EditText) finder.findRequiredView(source, R.id.add_keyword, "field 'keywordInput'");
    target.addKeywordButton = (RelativeLayout) finder.findRequiredView(source, R.id.btn_add_keyword, "field 'addKeywordButton'");
    target.myHotKeyLayout = (LinearLayout) finder.findRequiredView(source, R.id.self_keyword, "field 'myHotKeyLayout'");
    target.myHotKeyGridView = (GridView) finder.findRequiredView(source, R.id.self_keyword_GridView, "field 'myHotKeyGridView'");
    target.backLayout = (RelativeLayout) finder.findRequiredView(source, R.id.back_login, "field 'backLayout'");
    target.hotLayout = (LinearLayout) finder.findRequiredView(source, R.id.hot_layout, "field 'hotLayout'");
  }

  /**
   * Drops the view references in the same field order as inject, so later use of these fields sees
   * null.
   */
  public static void reset(KeywordActivity target) {
    target.hotKeywordGridView = null;
    target.confirmButton = null;
    target.keywordInput = null;
    target.addKeywordButton = null;
    target.myHotKeyLayout = null;
    target.myHotKeyGridView = null;
    target.backLayout = null;
    target.hotLayout = null;
  }
}
