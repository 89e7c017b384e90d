/*
 * Robolectric tests of the password reset flow, reached from the login screen's forgot-password
 * link. The flow requests an SMS code, submits phone, code and new password, lands on a success
 * screen and returns to login. The tests reuse LoginTest's static helpers for typing, clicking and
 * waiting for screens, and read the code the test server issued. Field checks are walked in order,
 * and server refusals are shown to leave the old password working.
 */
package com.mivizo.oper;

import static com.mivizo.oper.LoginTest.awaitScreen;
import static com.mivizo.oper.LoginTest.click;
import static com.mivizo.oper.LoginTest.text;
import static com.mivizo.oper.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivizo.oper.activity.FindPasswordActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.SuccessActivity;
import com.mivizo.oper.activity.TabsActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** Reset the password with an SMS code, then back to login. */
public class PasswordTest extends AppTestBase {

    private static final String PHONE = "13700000001";

    /**
     * Kept so a later step can check that the success screen's back button also finishes this
     * login screen.
     */
    private LoginActivity login;

    /** The reset screen as the login screen's link opens it. */
    private FindPasswordActivity openReset() {
        // The account has keywords, so a successful sign-in goes to the tabs.
        server.addUser(PHONE, "old", true, Arrays.asList("空调"));
        login = launch(LoginActivity.class);
        click(login, R.id.textForgetPassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        return launch(FindPasswordActivity.class, next);
    }

    private static void fill(FindPasswordActivity screen, String phone, String code, String password) {
        type(screen, R.id.find_phone, phone);
        type(screen, R.id.find_verifyCode, code);
        type(screen, R.id.find_newPwd, password);
    }

    @Test
    public void resetWithSmsCodeThenSignInWithTheNewPassword() throws Exception {
        FindPasswordActivity screen = openReset();
        type(screen, R.id.find_phone, PHONE);
        click(screen, R.id.btn_find_verify);
        // The button text switches to a 60-second countdown as soon as the code is requested.
        assertEquals("60秒后重新获取", text(screen, R.id.btn_find_verify));
        // The code is read from the server once it has been issued.
        idleUntil(() -> server.smsCode(PHONE) != null);

        fill(screen, PHONE, server.smsCode(PHONE), "new1");
        click(screen, R.id.find_password_btn);
        // Peeked before awaitScreen consumes it, so the same intent can launch the success screen.
        Intent success = shadowOf(screen).peekNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), awaitScreen(screen));
        assertEquals("密码重置成功，请重新登录", toast());
        assertTrue(screen.isFinishing());

        SuccessActivity done = launch(SuccessActivity.class, success);
        click(done, R.id.back_login_btn);
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(done.isFinishing());
        // Going back to login finishes both the success screen and the original login screen.
        assertTrue(login.isFinishing());

        LoginActivity again = launch(LoginActivity.class, back);
        type(again, R.id.et_user, PHONE);
        type(again, R.id.et_password, "new1");
        click(again, R.id.login_btn);
        assertEquals(TabsActivity.class.getName(), awaitScreen(again));
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAnyRequest() {
        FindPasswordActivity screen = openReset();
        // Each row holds phone, code, new password and the expected toast; the first missing or
        // malformed field is the one reported.
        String[][] steps = {
                {"", "", "", "请输入手机号码"},
                {"1370000", "", "", "请输入正确的手机号码"},
                {PHONE, "", "", "请输入验证码"},
                {PHONE, "123456", "", "请输入新密码"},
        };
        for (String[] step : steps) {
            fill(screen, step[0], step[1], step[2]);
            click(screen, R.id.find_password_btn);
            assertEquals(step[3], toast());
        }
        // The code button runs the same phone checks without starting a countdown.
        type(screen, R.id.find_phone, "1370000");
        click(screen, R.id.btn_find_verify);
        assertEquals("请输入正确的手机号码", toast());
        type(screen, R.id.find_phone, "");
        click(screen, R.id.btn_find_verify);
        assertEquals("请输入手机号码", toast());
        assertEquals("获取验证码", text(screen, R.id.btn_find_verify));
        // No step started another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void serverRefusalsAreShownAndThePasswordStays() throws Exception {
        FindPasswordActivity screen = openReset();
        type(screen, R.id.find_phone, "13700000009");
        click(screen, R.id.btn_find_verify);
        // The server refuses an unknown number, and the countdown stops.
        idleUntilToast("该手机号码未注册");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the stopped countdown ticks no more
        // The button shows its original label again and accepts taps.
        assertEquals("获取验证码", text(screen, R.id.btn_find_verify));
        assertTrue(screen.findViewById(R.id.btn_find_verify).isClickable());

        fill(screen, PHONE, "000000", "new1");
        click(screen, R.id.find_password_btn);
        // A wrong code is refused, and no screen opens.
        idleUntil(() -> toast() != null && toast().contains("验证码错误"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The old password still signs in.
        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.et_user, PHONE);
        type(again, R.id.et_password, "old");
        click(again, R.id.login_btn);
        assertEquals(TabsActivity.class.getName(), awaitScreen(again));
    }
}
