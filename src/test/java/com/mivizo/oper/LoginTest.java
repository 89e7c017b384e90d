/*
 * Robolectric tests of the login screen for phone-and-password, QQ and Weibo sign-in, plus static
 * helpers that PasswordTest also imports. Each test seeds accounts on the test server, drives the
 * screen by view id, then checks the next started activity, the toast and two preference files.
 * login_user holds the auth header and userMessage holds the user JSON. Third-party sign-in is
 * simulated by capturing the authorisation intent the screen starts for a result and feeding back
 * a made-up reply.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.KeywordActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.Collections;

/** Sign in with phone and password, with QQ, with Weibo. */
public class LoginTest extends AppTestBase {

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper after the click runs the work the click posted, so a toast or
        // started activity is visible when the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that the activity starts next and returns its class name. */
    static String awaitScreen(final Activity screen) throws Exception {
        // Polls because a started screen appears only after the server replies.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return nextScreen(screen);
    }

    static String prefs(String file, String key) {
        return context().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    static String savedLogin() {
        String auth = prefs("login_user", "auth_info");
        // Drops the six-character "Basic " prefix and Base64-decodes the rest into "id:password";
        // for example, signing in as 13800000001 with secret decodes to 13800000001:secret.
        // Returns null when no header is saved.
        return auth == null ? null : new String(android.util.Base64.decode(auth.substring(6), android.util.Base64.DEFAULT));
    }

    static UserMessage savedUser() {
        return JSON.parseObject(prefs("userMessage", "userMessage"), UserMessage.class);
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity screen = launch(LoginActivity.class);
        type(screen, R.id.et_user, phone);
        type(screen, R.id.et_password, password);
        click(screen, R.id.login_btn);
        return screen;
    }

    @Test
    public void phoneLoginSavesUserAndOpensKeywordsOrTabs() throws Exception {
        // addUser takes phone, password, whether the user has keywords, and the keywords; this
        // user has none and so goes to keyword setup.
        server.addUser("13800000001", "secret", false, Collections.<String>emptyList());
        LoginActivity screen = login("13800000001", "secret");
        assertEquals(KeywordActivity.class.getName(), awaitScreen(screen));
        assertEquals("登录成功", toast());
        assertTrue(screen.isFinishing());
        // The password is stored together with the phone, which is why the next login screen comes
        // prefilled with both.
        assertEquals("13800000001:secret", savedLogin());
        assertFalse(savedUser().getHasKeywords());
        assertEquals(savedUser().getUuid(), App.getInstance().getCurrentUser().getUuid());

        LoginActivity again = launch(LoginActivity.class);
        assertEquals("13800000001", text(again, R.id.et_user));
        assertEquals("secret", text(again, R.id.et_password));

        // A second user who has keywords goes to the tabs instead and replaces the saved user.
        server.addUser("13800000002", "pw2", true, Arrays.asList("空调"));
        assertEquals(TabsActivity.class.getName(), awaitScreen(login("13800000002", "pw2")));
        assertTrue(savedUser().getHasKeywords());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        // Both fields empty give the combined message; then only the user name missing, then only
        // the password missing, each refused before any request.
        LoginActivity screen = login("", "");
        assertEquals("请输入用户名和密码", toast());
        type(screen, R.id.et_password, "secret");
        click(screen, R.id.login_btn);
        assertEquals("请输入用户名", toast());
        type(screen, R.id.et_user, "13800000001");
        type(screen, R.id.et_password, "");
        click(screen, R.id.login_btn);
        assertEquals("请输入密码", toast());
        assertNull(nextScreen(screen));
    }

    @Test
    public void wrongPasswordShowsTheLoginFailure() throws Exception {
        server.addUser("13800000001", "secret", true, Arrays.asList("空调"));
        LoginActivity screen = login("13800000001", "wrong");
        // The failure comes from the server, so the toast is awaited rather than read at once.
        idleUntilToast("登录失败，请检查用户名或密码");
        assertNull(nextScreen(screen));
        assertFalse(screen.isFinishing());
        // A refused login saves neither the header nor the user.
        assertNull(prefs("login_user", "auth_info"));
        assertNull(prefs("userMessage", "userMessage"));
    }

    /**
     * Takes the intent the screen started for a result, checks its action and request code, and
     * returns it so the test can answer it.
     */
    private static IntentForResult authorisation(LoginActivity screen, String action, int requestCode) {
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Taking it here keeps a later nextScreen from seeing the authorisation intent instead of
        // the real next screen.
        shadowOf(screen).getNextStartedActivity(); // the same intent, kept in the plain list too
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    @Test
    public void qqLoginRegistersTheOpenIdAndOpensKeywords() throws Exception {
        LoginActivity screen = launch(LoginActivity.class);
        click(screen, R.id.qq_login);
        IntentForResult request = authorisation(screen, "com.tencent.tauth.LOGIN", 7101);
        // Replies as QQ would, with the openid inside a JSON string under the response extra.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "{\"openid\":\"QQ-OPEN-1\"}"));
        assertEquals(KeywordActivity.class.getName(), awaitScreen(screen));
        // Third-party accounts are saved as the id with an empty password, giving "QQ-OPEN-1:".
        assertEquals("QQ-OPEN-1:", savedLogin());
        assertEquals(savedUser().getUuid(), App.getInstance().getCurrentUser().getUuid());
        // The server knows the account: the saved credentials sign in.
        assertEquals(200, (int) com.mivizo.oper.service.LoginService.getLoginService()
                .login(prefs("login_user", "auth_info")).getCode());
    }

    @Test
    public void weiboLoginRegistersTheUidAndOpensKeywords() throws Exception {
        LoginActivity screen = launch(LoginActivity.class);
        click(screen, R.id.weibo_login);
        IntentForResult request = authorisation(screen, "com.sina.weibo.sdk.action.AUTHORIZE", 7201);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("uid", "WB-UID-1").putExtra("access_token", "tok").putExtra("expires_in", "3600"));
        assertEquals(KeywordActivity.class.getName(), awaitScreen(screen));
        assertEquals("WB-UID-1:", savedLogin());
        // A 200 code from a direct login with the saved header shows that the Weibo uid was
        // registered too.
        assertEquals(200, (int) com.mivizo.oper.service.LoginService.getLoginService()
                .login(prefs("login_user", "auth_info")).getCode());
    }

    @Test
    public void failedThirdPartyAnswersSignNobodyIn() throws Exception {
        LoginActivity screen = launch(LoginActivity.class);
        click(screen, R.id.weibo_login);
        IntentForResult request = authorisation(screen, "com.sina.weibo.sdk.action.AUTHORIZE", 7201);
        // A cancelled authorisation only shows a toast.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("已取消授权", toast());
        click(screen, R.id.weibo_login);
        request = authorisation(screen, "com.sina.weibo.sdk.action.AUTHORIZE", 7201);
        // A reply with a negative expires_in is fed in; the checks at the end show it signed
        // nobody in.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("uid", "WB-UID-2").putExtra("access_token", "tok").putExtra("expires_in", "-60"));
        click(screen, R.id.qq_login);
        request = authorisation(screen, "com.tencent.tauth.LOGIN", 7101);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "{\"openid\":\"\"}"));
        idleUntilToast("好机会APP正在维护中，请稍候再试"); // the server refuses an empty openid
        // None of the three replies started a screen or saved a header or user.
        assertNull(nextScreen(screen));
        assertNull(prefs("login_user", "auth_info"));
        assertNull(prefs("userMessage", "userMessage"));
    }
}
