/*
 * Tests the start-up routing WelcomeActivity does from saved state. No saved user goes to login,
 * and a user with keywords goes to the tabs. A user without keywords goes to the guide until its
 * flag is saved, then to keyword setup, and a push intent opens the push list. Each case launches
 * the welcome screen with a given intent and reads the class of the activity it starts next.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.mivizo.oper.activity.GuideActivity;
import com.mivizo.oper.activity.KeywordActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.PushActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.activity.WelcomeActivity;
import com.mivizo.oper.application.App;

import org.junit.Test;

/** WelcomeActivity routes from what is saved. */
public class LaunchTest extends AppTestBase {

    /**
     * Launches the welcome screen with the given intent and returns the class name of the screen
     * it starts.
     */
    private static String launchFrom(Intent intent) {
        return nextScreen(launch(WelcomeActivity.class, intent));
    }

    private static void guideShown() {
        // Writes the same flag the guide's close button stores.
        context().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("guide_activity", "false").commit();
    }

    @Test
    public void freshInstallLandsOnLogin() {
        assertEquals(LoginActivity.class.getName(), launchFrom(new Intent()));
    }

    @Test
    public void savedUserWithKeywordsLandsOnTabsWithoutTheGuide() throws Exception {
        signIn("13800000001", "secret", "空调");
        // Clearing the in-memory user shows that the welcome screen restores it from what signIn
        // saved.
        App.getInstance().setUser(null);
        assertEquals(TabsActivity.class.getName(), launchFrom(new Intent()));
        assertEquals("13800000001", App.getInstance().getCurrentUser().getUuid());
    }

    @Test
    public void savedUserWithoutKeywordsGoesThroughGuideToKeywords() throws Exception {
        signIn("13800000001", "secret");
        assertEquals(GuideActivity.class.getName(), launchFrom(new Intent()));
        guideShown();
        // With the guide flag stored, the same launch skips the guide.
        assertEquals(KeywordActivity.class.getName(), launchFrom(new Intent()));
    }

    @Test
    public void pushOpensTheTodayList() throws Exception {
        signIn("13800000001", "secret", "空调");
        // The isPush extra set to true takes precedence here over the route to the tabs that this
        // user would otherwise get.
        assertEquals(PushActivity.class.getName(), launchFrom(new Intent().putExtra("isPush", true)));
    }
}
