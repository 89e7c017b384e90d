package com.mivizo.oper.activity;

import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivizo.oper.R;
import com.mivizo.oper.widget.XListView;

/**
 * Binds MainActivity's view fields by resource id and assigns them directly, so those fields
 * cannot be private.
 */
public class MainActivity$$ViewInjector
{
    /**
     * Every view is required: ButterKnife throws if an id is missing from the layout, and the
     * quoted text only names the field in that error.
     */
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source)
    {
        target.listView = (XListView)finder.findRequiredView(source, R.id.main_list, "field 'listView'");
        target.cityButton = (Button)finder.findRequiredView(source, R.id.select_city, "field 'cityButton'");
        target.filterButton = (Button)finder.findRequiredView(source, R.id.btn_filter, "field 'filterButton'");
        target.drawerLayout = (DrawerLayout)finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.labelGridView = (GridView)finder.findRequiredView(source, R.id.filter_labels_GridView, "field 'labelGridView'");
        target.keywordGridView = (GridView)finder.findRequiredView(source, R.id.filter_keywords_GridView, "field 'keywordGridView'");
        target.timeGridView = (GridView)finder.findRequiredView(source, R.id.filter_times_GridView, "field 'timeGridView'");
        target.sureButton = (Button)finder.findRequiredView(source, R.id.btn_filter_sure, "field 'sureButton'");
        target.cancelButton = (Button)finder.findRequiredView(source, R.id.btn_filter_cancel, "field 'cancelButton'");
        target.closeButton = (Button)finder.findRequiredView(source, R.id.btn_close, "field 'closeButton'");
        target.noticeText = (TextView)finder.findRequiredView(source, R.id.notice_text, "field 'noticeText'");
        target.noticeLayout = (RelativeLayout)finder.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
        target.titleLayout = (RelativeLayout)finder.findRequiredView(source, R.id.main_title, "field 'titleLayout'");
        target.titleImage = (ImageView)finder.findRequiredView(source, R.id.main_title_img, "field 'titleImage'");
    }

    /**
     * Sets every bound view field on the activity back to null.
     */
    public static void reset(MainActivity target)
    {
        target.listView = null;
        target.cityButton = null;
        target.filterButton = null;
        target.drawerLayout = null;
        target.labelGridView = null;
        target.keywordGridView = null;
        target.timeGridView = null;
        target.sureButton = null;
        target.cancelButton = null;
        target.closeButton = null;
        target.noticeText = null;
        target.noticeLayout = null;
        target.titleLayout = null;
        target.titleImage = null;
    }
}
