/*
 * Exercises collecting opportunities: from a search result row, from the cancel buttons on the
 * collections screen, and the round trip of collecting, cancelling on another screen and
 * collecting again. Each outcome is checked on the row (icon, collected flag, toast) and also on
 * the server, which is read through CollectionService with the auth info that signIn stored. The
 * helpers hide the list's header views: count reads the wrapped adapter, while item and row shift
 * by getHeaderViewsCount so that index 0 is the first data item.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.CollectionActivity;
import com.mivizo.oper.activity.SearchActivity;
import com.mivizo.oper.entity.jsonentity.PaginationMessage;
import com.mivizo.oper.entity.jsonentity.UserOpportunityMessage;
import com.mivizo.oper.service.CollectionService;
import com.mivizo.oper.util.BaseApplicationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Collect from a list row, the collections tab and its cancel. */
public class CollectTest extends AppTestBase {

    static int count(ListView list) {
        ListAdapter a = list.getAdapter();
        // Once header or footer views are added, ListView wraps its adapter in
        // HeaderViewListAdapter, and the wrapper's count includes those views. Unwrapping counts
        // only data rows, and a list with no adapter yet counts 0, so a wait for rows keeps
        // waiting.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return a == null ? 0 : a.getCount();
    }

    static UserOpportunityMessage item(ListView list, int i) {
        return (UserOpportunityMessage) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
    }

    /** The row view the list shows for item i. */
    static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row, and clicks on it run that row's
        // own listeners; later asserts read the same row object.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** Types the keyword in the search tab, taps search and waits for its first page. */
    static ListView search(SearchActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.search_list);
        // Only data rows count here, so header and footer views alone never end the wait.
        idleUntil(() -> count(list) > 0);
        return list;
    }

    static List<String> serverCollections() {
        // Reads the server's current collections directly, apart from any screen; it runs again on
        // each pass when used inside idleUntil.
        String content = CollectionService.getInstance().fetchCollections(BaseApplicationUtil.getAuthInfo(context())).getContent();
        List<String> ids = new ArrayList<String>();
        // Only each opportunity's uuid is kept, in the order the server returns them.
        for (UserOpportunityMessage m : JSON.parseObject(content, PaginationMessage.class).getOpportunities()) {
            ids.add(m.getOpportunityViewModel().getUuid());
        }
        return ids;
    }

    @Test
    public void saveCollectsTheRowOnceAndSaysSoOnTheSecondTap() throws Exception {
        signIn("13800000001", "secret", "LED");
        ListView list = search(launch(SearchActivity.class), "LED");
        View row = row(list, 0);
        String uuid = item(list, 0).getOpportunityViewModel().getUuid();
        row.findViewById(R.id.save).performClick();
        ImageView icon = (ImageView) row.findViewById(R.id.collection_image);
        // The icon and the item's flag are checked right after the tap without idling, so both
        // must change before the server has stored the collection; the server write is awaited on
        // the next line.
        assertEquals(R.drawable.collect_save, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(item(list, 0).getCollected());
        idleUntil(() -> serverCollections().contains(uuid));
        // A second tap on a row that is already collected must only show the toast; the server
        // still holds exactly one entry.
        row.findViewById(R.id.save).performClick();
        assertEquals(context().getString(R.string.already_save), toast());
        assertEquals(Arrays.asList(uuid), serverCollections());
    }

    @Test
    public void aSaveThatIsNotStoredLeavesTheRowUnsaved() throws Exception {
        signIn("13800000001", "secret", "LED");
        ListView list = search(launch(SearchActivity.class), "LED");
        NetworkInfo network = offline();
        // With no network the flag is checked at once and must stay false.
        row(list, 0).findViewById(R.id.save).performClick();
        assertFalse(item(list, 0).getCollected());
        online(network);
        server.reset(); // the server no longer knows the user
        // A second failure path: the network is back, but the server rejects the credentials, so
        // the test waits for the login-failure toast and then the row must still be uncollected.
        row(list, 1).findViewById(R.id.save).performClick();
        idleUntilToast("登录失败，请检查用户名或密码");
        assertFalse(item(list, 1).getCollected());
    }

    @Test
    public void collectionsTabListsAndCancelsRows() throws Exception {
        signIn("13800000001", "secret", "LED");
        String auth = BaseApplicationUtil.getAuthInfo(context());
        // Three collections are added in the order 10001, 10002, 10003, and the screen must list
        // 10003 first.
        CollectionService.getInstance().addCollection("10001", auth);
        CollectionService.getInstance().addCollection("10002", auth);
        CollectionService.getInstance().addCollection("10003", auth);
        CollectionActivity activity = launch(CollectionActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.collection_list);
        idleUntil(() -> count(list) == 3);
        assertEquals("10003", item(list, 0).getOpportunityViewModel().getUuid());
        row(list, 0).findViewById(R.id.cancel).performClick();
        // Both cancels are tapped before any idling, so the second tap hits row 1 (10002) while
        // the removal of 10003 is still pending; in the end only 10001 may remain on screen and on
        // the server.
        row(list, 1).findViewById(R.id.cancel).performClick(); // before the first one is done
        idleUntil(() -> count(list) == 1);
        assertEquals("10001", item(list, 0).getOpportunityViewModel().getUuid());
        assertEquals(Arrays.asList("10001"), serverCollections());
    }

    @Test
    public void aCancelledCollectionCanBeCollectedAgainFromTheList() throws Exception {
        signIn("13800000001", "secret", "LED");
        // The search screen is built through its controller so the test can pause and resume it
        // around the visit to the collections screen.
        ActivityController<SearchActivity> results = Robolectric.buildActivity(SearchActivity.class).setup();
        final ListView list = search(results.get(), "LED");
        final String uuid = item(list, 0).getOpportunityViewModel().getUuid();
        row(list, 0).findViewById(R.id.save).performClick();
        idleUntil(() -> serverCollections().contains(uuid));
        results.pause();
        final ListView collections = (ListView) launch(CollectionActivity.class).findViewById(R.id.collection_list);
        idleUntil(() -> count(collections) == 1);
        row(collections, 0).findViewById(R.id.cancel).performClick();
        idleUntil(() -> count(collections) == 0);
        // Resuming must refresh the row: after the cancel on the other screen, row 0 shows the
        // uncollected icon again, and a new save reaches the server.
        results.resume();
        View row = row(list, 0);
        ImageView icon = (ImageView) row.findViewById(R.id.collection_image);
        assertEquals(R.drawable.collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.save).performClick();
        idleUntil(() -> serverCollections().contains(uuid));
    }
}
