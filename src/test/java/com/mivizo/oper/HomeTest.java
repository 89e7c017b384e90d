/*
 * Robolectric tests for the signed-in area: the home tab's three buttons, editing the profile,
 * signing out, and posting feedback. Each test signs in through AppTestBase.signIn, launches a
 * screen and clicks its views by id. It then reads back the toast, the next started screen, and
 * the userMessage and login_user preferences. Saves that finish later are awaited with idleUntil
 * until the activity is finishing.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.FeedbackActivity;
import com.mivizo.oper.activity.HomeActivity;
import com.mivizo.oper.activity.KeywordActivity;
import com.mivizo.oper.activity.LoginActivity;
import com.mivizo.oper.activity.PersonActivity;
import com.mivizo.oper.application.App;
import com.mivizo.oper.entity.jsonentity.UserMessage;

import org.junit.Test;

/** The home tab, the profile and feedback. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeOpensProfileKeywordsAndFeedback() {
        // Each button starts its screen and leaves home open, so the three clicks can run one
        // after another on the same activity.
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(R.id.home_person).performClick();
        assertEquals(PersonActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.home_keyword).performClick();
        assertEquals(KeywordActivity.class.getName(), nextScreen(home));
        home.findViewById(R.id.home_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextScreen(home));
    }

    /**
     * Raw user JSON from the userMessage preferences, or null once it has been removed.
     */
    private static String savedUser() {
        return context().getSharedPreferences("userMessage", Context.MODE_PRIVATE).getString("userMessage", null);
    }

    @Test
    public void profileEditIsSentAndSavedLocally() throws Exception {
        // The third argument gives the signed-in user one keyword.
        signIn("13800000001", "secret", "空调");
        final PersonActivity person = launch(PersonActivity.class);
        person.findViewById(R.id.btn_edit).performClick();
        ((EditText) person.findViewById(R.id.person_company)).setText("新公司");
        ((EditText) person.findViewById(R.id.person_name)).setText("新名字");
        person.findViewById(R.id.btn_save).performClick();
        // The save is awaited by polling until the screen finishes; only then are the toast and
        // the stored copies read.
        idleUntil(person::isFinishing);
        assertEquals(context().getString(R.string.person_tips), toast());
        UserMessage saved = JSON.parseObject(savedUser(), UserMessage.class);
        assertEquals("新公司", saved.getOrganizationName());
        assertEquals("新名字", saved.getName());
        // Both the saved JSON and the in-memory current user must carry the new name; checking
        // only one would miss a screen that updates just the other.
        assertEquals("新名字", App.getInstance().getCurrentUser().getName());
    }

    @Test
    public void profileChecksFieldsAndLogOutClearsTheUser() throws Exception {
        signIn("13800000001", "secret", "空调");
        // A home screen is opened first so that signing out can be shown to finish it too.
        HomeActivity home = launch(HomeActivity.class);
        PersonActivity person = launch(PersonActivity.class);
        person.findViewById(R.id.btn_edit).performClick();
        ((EditText) person.findViewById(R.id.person_company)).setText("");
        person.findViewById(R.id.btn_save).performClick();
        assertEquals(context().getString(R.string.person_company), toast());
        ((EditText) person.findViewById(R.id.person_company)).setText("新公司");
        ((EditText) person.findViewById(R.id.person_name)).setText("");
        person.findViewById(R.id.btn_save).performClick();
        assertEquals(context().getString(R.string.person_name), toast());
        offline(); // back and logout need no network
        // A second profile screen tests the back button on its own, so the first one stays open
        // for the sign-out.
        PersonActivity other = launch(PersonActivity.class);
        other.findViewById(R.id.back_login).performClick();
        assertTrue(other.isFinishing());
        // Signing out opens login, finishes both the profile and home screens, and removes the
        // saved user JSON and the stored auth header.
        person.findViewById(R.id.person_finish).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(person));
        assertTrue(person.isFinishing());
        assertTrue(home.isFinishing());
        assertNull(savedUser());
        assertNull(context().getSharedPreferences("login_user", Context.MODE_PRIVATE).getString("auth_info", null));
    }

    @Test
    public void feedbackIsSentThankedAndClosed() throws Exception {
        signIn("13800000001", "secret", "空调");
        final FeedbackActivity feedback = launch(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback)).setText("很好用");
        feedback.findViewById(R.id.btn_post).performClick();
        // Posting finishes the screen once the server accepts it; the thank-you toast is read only
        // after that.
        idleUntil(feedback::isFinishing);
        assertEquals(context().getString(R.string.feedback_success_tips), toast());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        signIn("13800000001", "secret", "空调");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        feedback.findViewById(R.id.btn_post).performClick();
        assertEquals(context().getString(R.string.feedback_tips), toast());
        // An empty message is refused with the feedback_tips toast, and the screen stays open.
        assertTrue(!feedback.isFinishing());
    }
}
