/*
 * Keeps the guide's indicator dots in step with the pager: selecting a page paints its dot with
 * dbsy_p and every other dot with dbsy_n.
 */
package com.mivizo.oper.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.mivizo.oper.R;

class GuideActivity$GuidePageChangeListener implements OnPageChangeListener {
    final GuideActivity activity;

    GuideActivity$GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state){
        //Do nothing
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        //Do nothing
    }
    public void onPageSelected(int position){
        for(int i=0; i<activity.dots.length; i++) {
            activity.dots[position].setBackgroundResource(R.drawable.dbsy_p);

            // With two dots and position 1, dot 0 gets dbsy_n and dot 1 keeps dbsy_p.
            if (position != i) {
                activity.dots[i].setBackgroundResource(R.drawable.dbsy_n);
            }
        }
    }
}
