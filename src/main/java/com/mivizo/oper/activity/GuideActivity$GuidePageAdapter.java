/*
 * Feeds GuideActivity's pre-inflated page views to the ViewPager through the View-container
 * PagerAdapter methods. Each page's key object is the View itself, added to the pager on
 * instantiate and removed on destroy. When the second page is added, its close button gets the
 * activity's closeListener.
 */
package com.mivizo.oper.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.mivizo.oper.R;

class GuideActivity$GuidePageAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuideActivity$GuidePageAdapter(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    public void destroyItem(View container, int position, Object object){
        ((ViewPager)container).removeView(activity.pages.get(position));
    }
    public void finishUpdate(View container){
        //Do nothing
    }
    public int getCount() {
        return activity.pages.size();
    }
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    public Object instantiateItem(View container, int position){
        ((ViewPager)container).addView(activity.pages.get(position));

        // Position 1 is the last of the two pages. findViewById searches the pager, which now
        // contains that page, so the close button is found there.
        if (position == 1)
        {
            Button button = (Button)container.findViewById(R.id.btn_close_guide);
            button.setOnClickListener(activity.closeListener);
        }

        return activity.pages.get(position);
    }
    /**
     * This identity match works because instantiateItem returns the page View itself as the key.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public void restoreState(Parcelable p, ClassLoader loader){
        //Do nothing
    }
    public Parcelable saveState()
    {
        return null;
    }
    public void startUpdate(View container){
        //Do nothing
    }
}
