/*
 * Binds each ListViewAdapter$ViewHolder field to the matching child of the opportunity row through
 * ButterKnife's finder, and reset sets all ten back to null. findRequiredView needs every id to be
 * present in the source and names the field when one is missing.
 */
package com.mivizo.oper.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class ListViewAdapter$ViewHolder$$ViewInjector {
  /**
   * The casts follow the layout: title, dateText, dateTime, type and uuid are TextViews; dynamic,
   * save and share are LinearLayouts; collectionImage and news are ImageViews.
   */
  public static void inject(ButterKnife.Finder finder, final ListViewAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_date, "field 'dateTime'");
    target.dateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.collection_image, "field 'collectionImage'");
    target.collectionImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
    view = finder.findRequiredView(source, R.id.news, "field 'news'");
    target.news = (ImageView) view;
    // refreshCollectedState reads this view's text to match a cached row against the app's tags.
    view = finder.findRequiredView(source, R.id.uuid, "field 'uuid'");
    target.uuid = (TextView) view;
  }

  public static void reset(ListViewAdapter$ViewHolder target) {
    target.title = null;
    target.dateText = null;
    target.dateTime = null;
    target.dynamic = null;
    target.save = null;
    target.share = null;
    target.collectionImage = null;
    target.type = null;
    target.news = null;
    target.uuid = null;
  }
}
