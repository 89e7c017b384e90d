/*
 * Gives each Robolectric test a freshly started and reset server, helpers to launch screens and
 * read what they toast or start, and a sign-in that sets up the same user both on the server and
 * in the device's stored preferences. Screens load their data on background threads, so tests call
 * idleUntil to pump the main looper until a condition holds rather than asserting straight away.
 * offline() and online() go in pairs: the first returns the active network and the second puts it
 * back.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import stub.OperServer;

/**
 * Runs the app's screens under Robolectric against the server stand-in, fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected OperServer server;

    @Before
    public void startServer() {
        server = OperServer.start();
        // Reset runs on every test, so users added by an earlier test are gone before the next one
        // starts.
        server.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: AsyncTasks work on real threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Each pass first runs the pending main-looper work, which is where background results are
        // delivered, and then tests the condition. After 15 seconds without success the assertion
        // fails; until then it sleeps 10 ms per pass so worker threads can make progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void idleUntilToast(final String text) throws Exception {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Takes the device off the network; returns the network that online() puts back. */
    protected static NetworkInfo offline() {
        ConnectivityManager manager = context().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With a null active network, any code that asks getActiveNetworkInfo sees no
        // connectivity.
        shadowOf(manager).setActiveNetworkInfo(null);
        return network;
    }

    protected static void online(NetworkInfo network) {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that the activity started last, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null is returned both when nothing was started and when the started intent names no
        // explicit component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** A user on the server, signed in on the device as LoginActivity leaves it. */
    protected UserMessage signIn(String phone, String password, String... keywords) throws Exception {
        // The server learns the account first; a user counts as having keywords only when at least
        // one is given, on the server and in the device copy alike.
        server.addUser(phone, password, keywords.length > 0, Arrays.asList(keywords));
        // HTTP Basic credentials: Base64 of "phone:password". With the DEFAULT flag the encoder
        // also appends a line break.
        String basic = "Basic " + android.util.Base64.encodeToString((phone + ":" + password).getBytes(), android.util.Base64.DEFAULT);
        UserMessage user = new UserMessage();
        user.setUuid(phone);
        user.setName("测试");
        user.setOrganizationName("测试公司");
        user.setHasKeywords(keywords.length > 0);
        // commit() writes synchronously, so a screen launched right after this already reads the
        // stored credentials and user.
        context().getSharedPreferences("login_user", Context.MODE_PRIVATE).edit().putString("auth_info", basic).commit();
        context().getSharedPreferences("userMessage", Context.MODE_PRIVATE).edit().putString("userMessage", JSON.toJSONString(user)).commit();
        App.getInstance().setUser(user);
        return user;
    }
}
