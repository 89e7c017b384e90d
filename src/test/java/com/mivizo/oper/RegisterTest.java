/*
 * Tests registration: reaching it from the login screen's link, asking for an SMS code with its
 * sixty-second countdown, the order in which fields are checked, the server's refusals, and the
 * terms page. Typing, clicking, reading text and reading saved login data reuse LoginTest's
 * helpers, and the server field answers which SMS code, if any, it has issued for a phone. A
 * successful run ends on the keyword screen with both the register and login screens finishing.
 */
package com.mivizo.oper;

import static com.mivizo.oper.LoginTest.awaitScreen;
import static com.mivizo.oper.LoginTest.click;
import static com.mivizo.oper.LoginTest.savedLogin;
import static com.mivizo.oper.LoginTest.savedUser;
import static com.mivizo.oper.LoginTest.text;
import static com.mivizo.oper.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.KeywordActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.RegisterActivity;
import com.mivizo.oper.activity.TermActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/** Register with an SMS code, and the terms it links to. */
public class RegisterTest extends AppTestBase {

    /**
     * Eleven digits; the validation steps use the seven-digit "1390000" as a malformed number.
     */
    private static final String PHONE = "13900000001";

    /**
     * Kept so the success test can check that registering also finishes the login screen.
     */
    private LoginActivity login;

    /** The register screen as the login screen's link opens it. */
    private RegisterActivity openRegister() {
        // The screen is opened through the login link so the test also checks the intent that link
        // starts.
        login = launch(LoginActivity.class);
        click(login, R.id.textViewRegister);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return launch(RegisterActivity.class, next);
    }

    /**
     * Types all four fields in screen order; empty strings clear a field, which the validation
     * steps rely on.
     */
    private static void fill(RegisterActivity screen, String company, String phone, String code, String password) {
        type(screen, R.id.re_company, company);
        type(screen, R.id.re_phone, phone);
        type(screen, R.id.re_verifyCode, code);
        type(screen, R.id.re_newPwd, password);
    }

    @Test
    public void registerWithSmsCodeSavesUserAndOpensKeywords() throws Exception {
        RegisterActivity screen = openRegister();
        type(screen, R.id.re_phone, PHONE);
        click(screen, R.id.btn_re_verify);
        // The first tap starts the countdown at once, with the button disabled.
        assertEquals("60秒后重新获取", text(screen, R.id.btn_re_verify));
        assertFalse(screen.findViewById(R.id.btn_re_verify).isClickable());
        // The code request runs asynchronously, so the test waits until the server holds a code
        // for this phone.
        idleUntil(() -> server.smsCode(PHONE) != null);
        // Advancing the main looper 61 seconds runs past the 60-second countdown, restoring the
        // label and the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(screen, R.id.btn_re_verify));
        assertTrue(screen.findViewById(R.id.btn_re_verify).isClickable());

        fill(screen, "某某公司", PHONE, server.smsCode(PHONE), "pw1");
        ((CheckBox) screen.findViewById(R.id.select_service)).setChecked(true);
        click(screen, R.id.register_btn);
        // A successful registration opens the keyword screen, as a new account has no keywords
        // yet.
        assertEquals(KeywordActivity.class.getName(), awaitScreen(screen));
        assertEquals("注册成功", toast());
        assertTrue(screen.isFinishing());
        assertTrue(login.isFinishing());
        // The saved login is the phone and password joined by a colon, here "13900000001:pw1".
        assertEquals(PHONE + ":pw1", savedLogin());
        assertFalse(savedUser().getHasKeywords());
        assertNull(server.smsCode(PHONE)); // the server used the code up
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAnyRequest() {
        RegisterActivity screen = openRegister();
        click(screen, R.id.btn_re_verify);
        assertEquals("请输入手机号码", toast());
        type(screen, R.id.re_phone, "1390000");
        click(screen, R.id.btn_re_verify);
        assertEquals("请输入正确的手机号码", toast());
        assertEquals("获取验证码", text(screen, R.id.btn_re_verify));

        // Each row is company, phone, code, password and the expected toast; each row fills one
        // more field, proving the checks run company, phone presence, phone format, code,
        // password, then the terms box, which stays unticked here.
        String[][] steps = {
                {"", "", "", "", "请输入公司名称"},
                {"某某公司", "", "", "", "请输入手机号码"},
                {"某某公司", "1390000", "", "", "请输入正确的手机号码"},
                {"某某公司", PHONE, "", "", "请输入验证码"},
                {"某某公司", PHONE, "123456", "", "请输入密码"},
                {"某某公司", PHONE, "123456", "pw1", "请先阅读并同意服务条款"},
        };
        for (String[] step : steps) {
            fill(screen, step[0], step[1], step[2], step[3]);
            click(screen, R.id.register_btn);
            assertEquals(step[4], toast());
        }
        // Nothing was started and no code was issued, so no check let a request through to the
        // server.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(server.smsCode(PHONE));
    }

    @Test
    public void serverRefusalsAreShownAndNobodyIsRegistered() throws Exception {
        // An existing user on PHONE makes the server refuse the code request.
        server.addUser(PHONE, "old", true, Arrays.asList("空调"));
        RegisterActivity screen = openRegister();
        type(screen, R.id.re_phone, PHONE);
        click(screen, R.id.btn_re_verify);
        idleUntilToast("该手机号码已注册");
        // After a refusal the button is restored at once instead of counting down.
        assertEquals("获取验证码", text(screen, R.id.btn_re_verify));
        assertTrue(screen.findViewById(R.id.btn_re_verify).isClickable());

        // A different phone with a code the server never issued, so registration fails with a
        // wrong-code message.
        fill(screen, "某某公司", "13900000002", "000000", "pw1");
        ((CheckBox) screen.findViewById(R.id.select_service)).setChecked(true);
        click(screen, R.id.register_btn);
        idleUntilToast("验证码错误");
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No user data was saved after the refusal.
        assertNull(LoginTest.prefs("userMessage", "userMessage"));
    }

    @Test
    public void termLinkOpensTheServerTermsInTheWebView() throws Exception {
        RegisterActivity screen = openRegister();
        click(screen, R.id.term);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), next.getComponent().getClassName());
        final WebView web = launch(TermActivity.class, next).findViewById(R.id.term_content);
        idleUntil(() -> shadowOf(web).getLastLoadData() != null);
        // The expected terms are the "term" field of the server's data file, read as UTF-8
        // relative to the working directory.
        String term = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getString("term");
        // The web view must show exactly that text as loaded data.
        assertEquals(term, shadowOf(web).getLastLoadData().data);
    }
}
