/*
 * Binds each CollectionViewAdapter$ViewHolder field to the matching child of the row through
 * ButterKnife's finder, and reset clears them all again. findRequiredView needs every id to exist
 * in the source; the quoted field name labels the failure when one is missing.
 */
package com.mivizo.oper.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;

public class CollectionViewAdapter$ViewHolder$$ViewInjector {
  /**
   * The casts follow the layout: title, dateText, dateTime and type are TextViews, while dynamic,
   * cancel and share are LinearLayouts.
   */
  public static void inject(ButterKnife.Finder finder, final CollectionViewAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_date, "field 'dateTime'");
    target.dateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) view;
  }

  /**
   * Drops every view reference so the holder no longer points into the row.
   */
  public static void reset(CollectionViewAdapter$ViewHolder target) {
    target.title = null;
    target.dateText = null;
    target.dateTime = null;
    target.dynamic = null;
    target.cancel = null;
    target.share = null;
    target.type = null;
  }
}
