/*
 * Tests the tabs screen: four tabs, each bound to an activity by tag, switched by four radio
 * buttons, where a second tap on the main radio refreshes the main list. The tall-screen qualifier
 * gives the lists room to lay out. tabScreen() reads the activity bound to a tag, hostInTab()
 * records a separately launched main list as the tab's hosted activity so the tabs screen can
 * reach it, and tap() clicks a radio and lets pending work run.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.mivizo.oper.activity.CollectionActivity;
import com.mivizo.oper.activity.HomeActivity;
import com.mivizo.oper.activity.MainActivity;
import com.mivizo.oper.activity.SearchActivity;
import com.mivizo.oper.activity.TabsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

/** The four tabs, switched by the radio buttons; a second tap on main refreshes the list. */
@Config(qualifiers = "h1600dp")
public class TabsTest extends AppTestBase {

    private static String tabScreen(TabHost host, String tag) {
        // The TabSpec's shadow holds the Intent given as its content; a tag that was never added
        // yields no spec.
        TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
        return ((ShadowTabHost.ShadowTabSpec) org.robolectric.shadow.api.Shadow.extract(spec))
                .getContentAsIntent().getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static void hostInTab(TabsActivity tabs, String tag, Activity child) throws Exception {
        // Robolectric's tab host starts no child activities, so a record is built by reflection on
        // the platform's private LocalActivityRecord, its activity field set and the record put
        // under the tag in mActivities.
        Class<?> record = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
        Constructor<?> create = record.getDeclaredConstructor(String.class, Intent.class);
        create.setAccessible(true);
        Object entry = create.newInstance(tag, child.getIntent());
        Field activity = record.getDeclaredField("activity");
        activity.setAccessible(true);
        activity.set(entry, child);
        Field activities = LocalActivityManager.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        ((Map<String, Object>) activities.get(tabs.getLocalActivityManager())).put(tag, entry);
    }

    private static void tap(TabsActivity tabs, int radio) throws Exception {
        ((RadioButton) tabs.findViewById(radio)).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void radiosSwitchTheFourTabsAndMainRefreshesOnASecondTap() throws Exception {
        // Four keywords give the main list enough rows to fill two pages.
        signIn("13800000001", "secret", "空调", "电梯", "监控", "LED");
        TabsActivity tabs = launch(TabsActivity.class);
        TabHost host = tabs.getTabHost();
        assertEquals(MainActivity.class.getName(), tabScreen(host, "Main_TAB"));
        assertEquals(CollectionActivity.class.getName(), tabScreen(host, "Collection_TAB"));
        assertEquals(SearchActivity.class.getName(), tabScreen(host, "Search_TAB"));
        assertEquals(HomeActivity.class.getName(), tabScreen(host, "Home_TAB"));

        // The shadow starts no tab activity: the main tab's runs on its own, recorded as the
        // TabHost's LocalActivityManager would hold it.
        MainActivity main = MainListTest.openList(20);
        hostInTab(tabs, "Main_TAB", main);
        // Loading a second page grows the list to 40 rows, so a refresh shows as a drop back to
        // 20.
        main.onLoadMore();
        idleUntil(() -> MainListTest.rowCount(main) == 40);

        // Radio button3 selects the home tab, button1 collection, button2 search and button0 main.
        tap(tabs, R.id.radio_button3);
        assertEquals("Home_TAB", host.getCurrentTabTag());
        tap(tabs, R.id.radio_button1);
        assertEquals("Collection_TAB", host.getCurrentTabTag());
        tap(tabs, R.id.radio_button2);
        assertEquals("Search_TAB", host.getCurrentTabTag());
        tap(tabs, R.id.radio_button0); // selects main: no refresh
        assertEquals("Main_TAB", host.getCurrentTabTag());
        // Coming back to main from another tab keeps all 40 rows and leaves the loading footer
        // hidden.
        assertEquals(40, MainListTest.rowCount(main));
        assertFalse(MainListTest.footer(main, R.id.loading));

        tap(tabs, R.id.radio_button0); // the second tap refreshes
        // Tapping main while it is already selected reloads only the first page, 20 rows.
        idleUntil(() -> MainListTest.rowCount(main) == 20);
    }
}
