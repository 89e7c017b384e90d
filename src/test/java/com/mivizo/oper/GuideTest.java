/*
 * Robolectric test of the guide screen, using the shared AppTestBase helpers. It launches
 * GuideActivity and checks that the pager and the indicator dots agree. It then moves to page 2,
 * taps close, and checks the saved flag and the screen that opens next.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.mivizo.oper.activity.GuideActivity;
import com.mivizo.oper.activity.KeywordActivity;

import org.junit.Test;

/** The guide's two pages, their dots, and the close button on page 2. */
public class GuideTest extends AppTestBase {

    /**
     * Returns the drawable resource the i-th dot's background was created from, so the selected
     * dot can be told apart by resource id.
     */
    private static int dot(ViewGroup dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void secondPageClosesIntoKeywordSetup() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        ViewGroup dots = guide.findViewById(R.id.guide_dots);
        ViewPager pager = guide.findViewById(R.id.guidePages);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // Page 0 starts selected: dbsy_p marks the current dot and dbsy_n marks every other dot.
        assertEquals(R.drawable.dbsy_p, dot(dots, 0));
        assertEquals(R.drawable.dbsy_n, dot(dots, 1));

        pager.setCurrentItem(1);
        // Changing pages is awaited, and the dots must then swap their drawables.
        idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(R.drawable.dbsy_n, dot(dots, 0));
        assertEquals(R.drawable.dbsy_p, dot(dots, 1));

        guide.findViewById(R.id.btn_close_guide).performClick();
        // Closing stores the string "false" under guide_activity in my_pref, the same entry
        // LaunchTest writes to skip the guide.
        assertEquals("false", context().getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("guide_activity", null));
        assertEquals(KeywordActivity.class.getName(), nextScreen(guide));
        assertTrue(guide.isFinishing());
    }
}
