/*
 * Tests the share sheet of a search result row, opened on the first row of an LED search. share()
 * opens the sheet, checks that it shows, taps one entry, checks that the sheet closes and returns
 * the intent that entry started, or null. SMS gets the title without its highlight markup and the
 * short URL, QQ gets the full link, and Weibo shares only when an installed activity answers its
 * share action.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivizo.oper.activity.SearchActivity;
import com.mivizo.oper.entity.jsonentity.OpportunityMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The share sheet of a list row. */
public class ShareTest extends AppTestBase {

    private SearchActivity activity;
    private ListView list;

    private void openResults() throws Exception {
        signIn("13800000001", "secret", "LED");
        activity = launch(SearchActivity.class);
        list = CollectTest.search(activity, "LED");
    }

    /** Opens the row's share sheet and taps the given entry in it. */
    private Intent share(int entry) {
        // Only the first row is shared in these tests.
        CollectTest.row(list, 0).findViewById(R.id.share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(entry).performClick();
        assertFalse(sheet.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void smsCarriesThePlainTitleAndShortUrlAndQqStartsItsShare() throws Exception {
        openResults();
        OpportunityMessage o = CollectTest.item(list, 0).getOpportunityViewModel();
        // Search titles carry span markup highlighting the keyword, which the shares must strip.
        assertTrue(o.getTitle().contains("<span"));
        Intent sms = share(R.id.share_sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        // The body holds the title with that exact highlight span removed and ends with the short
        // URL.
        assertTrue(body, body.contains(o.getTitle().replace("<span style='color: #179cfb'>", "").replace("</span>", "")));
        assertTrue(body, body.endsWith(o.getShortUrl()));
        Intent qq = share(R.id.share_qq);
        assertEquals("com.tencent.tauth.SHARE", qq.getAction());
        // QQ gets the full link, not the short URL.
        assertEquals(o.getLink(), qq.getStringExtra("targetUrl"));
    }

    @Test
    public void weiboSharesOnlyWhenItsAppIsInstalled() throws Exception {
        openResults();
        // Without a Weibo app nothing is started and a toast explains why.
        assertEquals(null, share(R.id.share_weibo));
        assertEquals(context().getString(R.string.share_not_install_weibo), toast());
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.ShareActivity");
        // Registering an activity with the share action and the DEFAULT category lets
        // resolveActivity find it for an implicit intent, which the Weibo API takes as the app
        // being installed.
        pm.addActivityIfNotPresent(weibo);
        IntentFilter filter = new IntentFilter("com.sina.weibo.sdk.action.SHARE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(weibo, filter);
        Intent sent = share(R.id.share_weibo);
        assertEquals("com.sina.weibo.sdk.action.SHARE", sent.getAction());
        String text = sent.getStringExtra("text");
        assertFalse(text, text.contains("<span"));
        // Weibo's text is free of markup and ends with the full link.
        assertTrue(text, text.endsWith(CollectTest.item(list, 0).getOpportunityViewModel().getLink()));
    }
}
