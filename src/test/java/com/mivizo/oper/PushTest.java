/*
 * Tests, under Robolectric, the screen that lists today's pushed items and the ways out of it.
 * running() fills the shadow ActivityManager with tasks so the code under test sees which activity
 * sits at the base and top of each task. push() launches the push screen with an isOpen extra, and
 * tapMenu() clicks an entry in the popup most recently shown. Each test signs in, sets the running
 * tasks, drives clicks, a key or the push receiver, then checks the next started screen and
 * whether the screen finishes. Opened notifications go to the push list when tabs run, through the
 * welcome screen otherwise, and nowhere without a saved user.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.MainActivity;
import com.mivizo.oper.activity.PushActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.activity.WelcomeActivity;
import com.mivizo.oper.receiver.JPushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Today's push list, its title menu and back, and the opened push. */
public class PushTest extends AppTestBase {

    /** The running tasks as the ActivityManager reports them: {base, top} pairs. */
    private static void running(Class<?>... baseAndTop) {
        // Arguments are read in pairs, so an odd count throws on baseAndTop[i + 1];
        // running(TabsActivity.class, PushActivity.class) gives one task based on the tabs with
        // the push screen on top.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        for (int i = 0; i < baseAndTop.length; i += 2) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(context(), baseAndTop[i]);
            task.topActivity = new ComponentName(context(), baseAndTop[i + 1]);
            tasks.add(task);
        }
        // Each call replaces the whole task list, so a later call in the same test undoes the
        // earlier one.
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private static PushActivity push(boolean isOpen) {
        return launch(PushActivity.class, new Intent(context(), PushActivity.class).putExtra("isOpen", isOpen));
    }

    private static void tapMenu(int entry) {
        // The latest popup is taken, so the title must be clicked first or an older popup, or
        // none, would be used.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void pushListsTodayAndTheMenuReturnsToTheMainList() throws Exception {
        signIn("13800000001", "secret", "空调");
        running(TabsActivity.class, PushActivity.class);
        PushActivity activity = push(false);
        final ListView list = (ListView) activity.findViewById(R.id.push_list);
        // The rows arrive asynchronously, so the test waits for both of today's items before
        // reading them.
        idleUntil(() -> CollectTest.count(list) == 2);
        // The row's title carries the keyword the user signed in with.
        assertTrue(CollectTest.item(list, 0).getOpportunityViewModel().getTitle().contains("空调"));
        activity.findViewById(R.id.push_title).performClick();
        tapMenu(R.id.pop_main);
        // With isOpen false the main entry starts the tabs screen and finishes the push screen.
        assertEquals(TabsActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainListMenuOpensPushAndBackFollowsIsOpen() throws Exception {
        signIn("13800000001", "secret", "空调");
        // The tabs screen is both base and top, as when the main list runs inside the tabs.
        running(TabsActivity.class, TabsActivity.class);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_title).performClick();
        tapMenu(R.id.pop_today);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());
        // Opening today's pushes from the main list's menu marks the push screen with isOpen true.
        assertTrue(next.getBooleanExtra("isOpen", false));
        PushActivity opened = push(true);
        running(TabsActivity.class, PushActivity.class);
        opened.findViewById(R.id.push_title).performClick();
        tapMenu(R.id.pop_main);
        assertTrue(opened.isFinishing());
        // With isOpen true the main entry only finishes the screen and starts nothing, so the user
        // lands on the screen below it.
        assertNull(nextScreen(opened));
        PushActivity fromPush = push(true);
        // The back key with isOpen true likewise finishes without starting a screen.
        fromPush.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fromPush.isFinishing());
        assertNull(nextScreen(fromPush));
        PushActivity fromWelcome = push(false);
        // With isOpen false the back control starts the tabs screen instead.
        fromWelcome.findViewById(R.id.back_login).performClick();
        assertEquals(TabsActivity.class.getName(), nextScreen(fromWelcome));
        assertTrue(fromWelcome.isFinishing());
    }

    private static Intent opened() {
        // Delivers a notification-opened broadcast straight to a new receiver and returns what the
        // application started, or null; reading the next started activity also consumes it.
        new JPushReceiver().onReceive(context(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedPushWithTabsRunningShowsThePushList() throws Exception {
        signIn("13800000001", "secret", "空调");
        // A task based on the tabs screen counts as the app running, whatever is on top.
        running(TabsActivity.class, MainActivity.class);
        Intent next = opened();
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isOpen", false));
    }

    @Test
    public void openedPushWithoutTabsGoesThroughWelcomeAndWithoutAUserDoesNothing() throws Exception {
        signIn("13800000001", "secret", "空调");
        // No task is set in this test, so the receiver routes through the welcome screen, flagged
        // as coming from a push.
        Intent next = opened();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPush", false));
        // Clearing the userMessage preferences removes the signed-in user, after which neither a
        // login task nor a tabs task leads anywhere.
        context().getSharedPreferences("userMessage", Context.MODE_PRIVATE).edit().clear().commit();
        running(LoginActivity.class, LoginActivity.class);
        assertNull(opened());
        running(TabsActivity.class, MainActivity.class);
        assertNull(opened());
        // A received message, as opposed to an opened notification, starts nothing.
        new JPushReceiver().onReceive(context(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
