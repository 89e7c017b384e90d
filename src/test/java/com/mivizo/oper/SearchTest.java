/*
 * Tests the search screen: results in pages of twenty with their footers, a history kept in
 * preferences of at most six distinct keywords, and the messages for an empty box and for no
 * results. history() reads the saved history back as a list, newest first. Search rows are read
 * through CollectTest's helpers, which run a search and wait for its rows.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.SearchActivity;
import com.mivizo.oper.entity.jsonentity.AddKeywordMessage;
import com.mivizo.oper.widget.XListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Search, its pages, its history and its messages. */
public class SearchTest extends AppTestBase {

    /**
     * Parses the JSON saved under "search_history" in the preferences of the same name and returns
     * its names.
     */
    private static List<String> history() {
        String json = context().getSharedPreferences("search_history", Context.MODE_PRIVATE).getString("search_history", null);
        return JSON.parseObject(json, AddKeywordMessage.class).getNames();
    }

    @Test
    public void keywordSearchesInPagesOfTwentyAndIsRemembered() throws Exception {
        signIn("13800000001", "secret", "LED");
        SearchActivity activity = launch(SearchActivity.class);
        final ListView list = CollectTest.search(activity, "公告");
        // A full first page of twenty rows leaves the "more" footer showing.
        assertEquals(20, CollectTest.count(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.more).getVisibility());
        ((XListView) list).callOnLoad();
        idleUntil(() -> CollectTest.count(list) == 22);
        assertEquals(View.VISIBLE, list.findViewById(R.id.loadFull).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.loading).getVisibility());
        // Every row on both pages has to match the keyword.
        for (int i = 0; i < 22; i++) {
            String title = CollectTest.item(list, i).getOpportunityViewModel().getTitle();
            assertEquals(title, true, title.contains("公告"));
        }
        assertEquals(Arrays.asList("公告"), history());
    }

    @Test
    public void historyKeepsSixNewestWithoutRepeatsAndAnItemSearchesAgain() throws Exception {
        signIn("13800000001", "secret", "LED");
        SearchActivity activity = launch(SearchActivity.class);
        EditText box = (EditText) activity.findViewById(R.id.et_search);
        // Eight searches with 电梯 repeated: after seven the oldest, 空调, has dropped out, and the
        // repeat leaves 电梯 where it was instead of adding it again.
        for (String k : new String[] {"空调", "电梯", "监控", "LED", "医院", "学校", "公告", "电梯"}) {
            box.setText(k);
            activity.findViewById(R.id.btn_search).performClick();
        }
        assertEquals(Arrays.asList("公告", "学校", "医院", "LED", "监控", "电梯"), history());
        assertEquals(6, ((GridView) activity.findViewById(R.id.history_GridView)).getAdapter().getCount());
        // A fresh screen reads the same six entries back from the preferences.
        activity = launch(SearchActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.history_GridView);
        assertEquals(6, grid.getCount());
        // Position 4 of the newest-first list is 监控, which is searched again, filling the box and
        // showing its 11 results.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        final ListView list = (ListView) activity.findViewById(R.id.search_list);
        idleUntil(() -> CollectTest.count(list) == 11);
        assertEquals("监控", box(activity).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    private static EditText box(SearchActivity activity) {
        return (EditText) activity.findViewById(R.id.et_search);
    }

    @Test
    public void emptyBoxAndNoResultsSayWhy() throws Exception {
        signIn("13800000001", "secret", "LED");
        SearchActivity activity = launch(SearchActivity.class);
        activity.findViewById(R.id.btn_search).performClick();
        // An empty box gives a toast and no search.
        assertEquals(context().getString(R.string.search_null), toast());
        box(activity).setText("没有这个词");
        activity.findViewById(R.id.btn_search).performClick();
        final View tips = activity.findViewById(R.id.search_noMessage);
        // A search with no results shows the no-message view and hides the list, and a later
        // successful search hides it again.
        idleUntil(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.search_list).getVisibility());
        CollectTest.search(activity, "LED");
        assertEquals(View.GONE, tips.getVisibility());
    }
}
