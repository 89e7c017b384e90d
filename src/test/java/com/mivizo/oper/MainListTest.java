/*
 * Robolectric tests of the opportunity list screen: the first load of notice, filter grids and
 * twenty rows; paging by pull-up, load-more and scroll; end-of-list footers; and sign-out on an
 * unauthorised load. They also cover the filter drawer, opening a row's detail, and the background
 * service that refreshes hot keywords. Static helpers count and read rows through the list
 * adapter, which wraps the data in a header and a footer, and report which footer view is visible.
 * The tall-screen qualifier lets the grids lay out every cell, so child counts match item counts.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mivizo.oper.activity.DetailActivity;
import com.mivizo.oper.activity.HomeActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.MainActivity;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.MainService;
import com.mivizo.oper.widget.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The opportunity list, its filter drawer, a row's detail, hot keywords. */
@Config(qualifiers = "h1600dp")
public class MainListTest extends AppTestBase {

    /**
     * Detail page URLs are expected under this base.
     */
    static final String ALL = "http://www.example.com/opportunity/";

    static MainActivity openList(int rows) throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Waits until the rows, the keyword grid and all five time choices are loaded and laid
        // out.
        idleUntil(() -> rowCount(main) == rows && grid(main, R.id.filter_keywords_GridView).getChildCount() > 0
                && grid(main, R.id.filter_times_GridView).getChildCount() == 5);
        return main;
    }

    static GridView grid(MainActivity main, int id) {
        return main.findViewById(id);
    }

    static int rowCount(MainActivity main) {
        ListAdapter list = ((android.widget.ListView) main.findViewById(R.id.main_list)).getAdapter();
        // For example, 22 adapter items mean 20 rows.
        return list.getCount() - 2; // header and footer
    }

    /** The uuids of the rows shown, in order. */
    static List<String> rows(MainActivity main) {
        ListAdapter list = ((android.widget.ListView) main.findViewById(R.id.main_list)).getAdapter();
        List<String> uuids = new ArrayList<>();
        // Skips index 0, the header, and the last index, the footer.
        for (int i = 1; i < list.getCount() - 1; i++) {
            uuids.add(((UserOpportunityMessage) list.getItem(i)).getOpportunityViewModel().getUuid());
        }
        return uuids;
    }

    static boolean footer(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks a grid cell by position; that cell must already be laid out.
     */
    static void tap(GridView grid, int position) throws Exception {
        grid.performItemClick(grid.getChildAt(position), position, position);
        idleUntil(() -> true);
    }

    @Test
    public void listLoadsConfigAndPagesOfTwenty() throws Exception {
        // Four keywords fill the filter keyword grid's four cells.
        signIn("13800000001", "secret", "空调", "电梯", "监控", "LED");
        MainActivity main = openList(20);
        assertEquals("服务器维护通知：每周日凌晨2点至4点暂停服务，请合理安排时间。",
                ((TextView) main.findViewById(R.id.notice_text)).getText().toString());
        assertEquals(4, grid(main, R.id.filter_labels_GridView).getChildCount());
        assertEquals(4, grid(main, R.id.filter_keywords_GridView).getChildCount());
        assertEquals("近一周", ((TextView) grid(main, R.id.filter_times_GridView).getChildAt(2)
                .findViewById(R.id.filter_time)).getText().toString());

        ((XListView) main.findViewById(R.id.main_list)).callOnLoad();
        // A pull-up load appends a second page of twenty, giving 40, and leaves the more footer
        // shown.
        idleUntil(() -> rowCount(main) == 40);
        assertTrue(footer(main, R.id.more) && !footer(main, R.id.loading));
        main.onLoadMore();
        // This account has 41 rows: the next page brings one more and, being short, shows the
        // loadFull footer.
        idleUntil(() -> rowCount(main) == 41 && footer(main, R.id.loadFull));
        main.onLoadMore();
        // Once the list is full, another load-more adds nothing and clears the loading footer.
        idleUntil(() -> !footer(main, R.id.loading));
        assertEquals(41, rowCount(main));
        assertTrue(footer(main, R.id.loadFull));
        main.onRefresh();
        // Refresh drops the extra pages and reloads the first twenty, whose first uuid is 10001.
        idleUntil(() -> rowCount(main) == 20);
        assertEquals("10001", rows(main).get(0));

        main.findViewById(R.id.btn_close).performClick();
        // Closing the notice hides its whole layout.
        assertEquals(View.GONE, main.findViewById(R.id.notice_layout).getVisibility());
    }

    @Test
    public void scrollingToTheFooterLoadsAgainAfterAnOfflineTry() throws Exception {
        signIn("13800000001", "secret", "空调", "电梯", "监控", "LED");
        MainActivity main = openList(20);
        XListView list = main.findViewById(R.id.main_list);
        list.setSelection(list.getCount() - 1);
        // Scrolls to the last row so that an idle scroll state counts as reaching the footer.
        idleUntil(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        // offline returns the network info so that online can restore it later.
        NetworkInfo network = offline();
        // Offline, the scroll-triggered load shows network_issue and adds nothing; once back
        // online, the same scroll loads the second page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(context().getString(R.string.network_issue), toast());
        online(network);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> rowCount(main) == 40);
    }

    @Test
    public void shortAndEmptyResultsEndTheList() throws Exception {
        signIn("13800000001", "secret", "LED");
        // Seven rows, fewer than a page, end the list at once.
        MainActivity main = openList(7);
        assertTrue(footer(main, R.id.loadFull));

        signIn("13800000002", "secret", "火箭");
        MainActivity empty = openList(0);
        // A keyword with no matches gives zero rows and the noData footer.
        idleUntil(() -> footer(empty, R.id.noData));
    }

    @Test
    public void unauthorisedLoadSignsTheUserOut() throws Exception {
        signIn("13800000001", "secret", "空调");
        // Clears HomeActivity's static instance by reflection, so the sign-out runs with no home
        // screen to finish.
        java.lang.reflect.Field home = HomeActivity.class.getDeclaredField("instance");
        home.setAccessible(true);
        home.set(null, null); // the home tab never opened
        // Stores a header whose credentials the server rejects, so the first list load comes back
        // unauthorised.
        context().getSharedPreferences("login_user", Context.MODE_PRIVATE).edit()
                .putString("auth_info", "Basic MTM4MDAwMDAwMDE6d3Jvbmc=\n").commit();
        MainActivity main = launch(MainActivity.class);
        // The screen finishes, opens login, and clears both saved entries.
        idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertNull(context().getSharedPreferences("userMessage", Context.MODE_PRIVATE).getString("userMessage", null));
        assertNull(context().getSharedPreferences("login_user", Context.MODE_PRIVATE).getString("auth_info", null));
    }

    @Test
    public void filterDrawerReloadsWithItsChoices() throws Exception {
        signIn("13800000001", "secret", "空调", "电梯");
        MainActivity main = openList(20);
        // Opens the drawer before its grids are tapped.
        main.findViewById(R.id.btn_filter).performClick();
        GridView labels = grid(main, R.id.filter_labels_GridView);
        for (int i = 1; i < 4; i++) {
            tap(labels, i); // leaves 招标公告 only
        }
        GridView keywords = grid(main, R.id.filter_keywords_GridView);
        tap(keywords, 1); // 电梯 off
        tap(keywords, 0); // the last keyword stays
        assertEquals("请至少保留一个关键词", toast());
        tap(grid(main, R.id.filter_times_GridView), 0);
        tap(grid(main, R.id.filter_times_GridView), 2); // 近一周 replaces 今天
        main.findViewById(R.id.btn_filter_sure).performClick();
        // Confirming reloads the list with these choices, and only rows 10001 and 10004 match
        // them.
        idleUntil(() -> rows(main).equals(java.util.Arrays.asList("10001", "10004")));
    }

    @Test
    public void rowOpensItsDetail() throws Exception {
        signIn("13800000001", "secret", "电梯");
        MainActivity main = openList(11);
        android.widget.ListView list = main.findViewById(R.id.main_list);
        // Position 2 is the second data row, since position 0 is the header.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's URL travels in the content_url extra, and the detail screen loads it into its
        // WebView.
        assertEquals(ALL + "10014.html", detail.getStringExtra("content_url"));
        DetailActivity screen = launch(DetailActivity.class, detail);
        assertEquals(ALL + "10014.html", shadowOf((android.webkit.WebView) screen.findViewById(R.id.detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void mainServiceRefreshesHotKeywords() throws Exception {
        signIn("13800000001", "secret", "空调");
        MainActivity main = launch(MainActivity.class);
        // Launching the list starts MainService; the test then runs it by hand from the captured
        // intent.
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);
        android.content.SharedPreferences hot = context().getSharedPreferences("hotKeywords", Context.MODE_PRIVATE);
        idleUntil(() -> hot.getString("hotKeywords", null) != null);
        // The service stores the hot keywords as a JSON array string in the hotKeywords
        // preferences.
        assertEquals("[\"空调\",\"电梯\",\"监控\",\"LED\",\"医疗设备\",\"办公家具\"]", hot.getString("hotKeywords", null));
    }
}
