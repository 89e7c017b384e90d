/*
 * Shows a two-page swipe guide with a row of indicator dots, then leads into KeywordActivity.
 * onCreate inflates both pages and the root layout, builds one dot per page with the first marked
 * selected, and hands the pages and dots to the adapter and page listener through package-private
 * fields. The close button on the second page runs closeListener, which records in
 * SharedPreferences that the guide was completed, opens KeywordActivity and finishes this screen.
 */
package com.mivizo.oper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivizo.oper.R;
import com.mivizo.oper.application.App;

import java.util.ArrayList;

public class GuideActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        pages = new ArrayList<View>();
        pages.add(inflater.inflate(R.layout.guide_viewpager1, null));
        pages.add(inflater.inflate(R.layout.guide_viewpager2, null));

        // Sized from pages, so the listener's loop over dots and its lookup by page position stay
        // in range.
        dots = new ImageView[pages.size()];

        // 加载ViewPager的布局文件
        root = (ViewGroup)inflater.inflate(R.layout.activity_guide, null);

        viewPager = (ViewPager)root.findViewById(R.id.guidePages);

        for (int i = 0; i < pages.size(); i++)
        {
            dot = new ImageView(this);
            dot.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            dot.setPadding(20, 0, 20, 0);
            dots[i] = dot;
            ((ViewGroup)root.findViewById(R.id.guide_dots)).addView(dot);

            if (i == 0)
            {
                dots[i].setBackgroundResource(R.drawable.dbsy_p);
            }
            else
            {
                dots[i].setBackgroundResource(R.drawable.dbsy_n);
            }
        }

        setContentView(root);

        // The adapter and the listener read pages and dots, so both must be filled before this
        // point.
        viewPager.setAdapter(new GuideActivity$GuidePageAdapter(this));
        viewPager.setOnPageChangeListener(new GuideActivity$GuidePageChangeListener(this));

        App.getInstance().getActivities().add(this);
    }

    /**
     * 向SharedPreferences中写入一个设置，表示用户已经选择了完成引导，进入主界面
     */
    final void saveGuideShown()
    {
        // 获取SharedPreferences对象
        Context ctx = GuideActivity.this;
        SharedPreferences sp = ctx.getSharedPreferences("my_pref", MODE_PRIVATE);
        // 存入数据
        SharedPreferences.Editor editor = sp.edit();
        // The flag is saved as the string "false" under key guide_activity in my_pref, so whatever
        // reads it has to use getString.
        editor.putString("guide_activity", "false");
        // commit writes synchronously, so the flag is saved before closeListener starts
        // KeywordActivity.
        editor.commit();
    }

    // 引导页的ViewPager
    private ViewPager viewPager;
    // 底部小点的图片
    private ImageView dot;
    // 引导图片资源
    ArrayList<View> pages;
    // 底部小点图片集合
    ImageView[] dots;
    // 整个界面的容器
    private ViewGroup root;

    View.OnClickListener closeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            saveGuideShown();

            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, KeywordActivity.class);
            startActivity(intent);
            finish();
        }
    };
}
