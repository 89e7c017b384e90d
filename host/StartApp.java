/*
 * Boots the app under Robolectric from WelcomeActivity and prints the visible text of the screen
 * it settles on. OperServer.start() runs before any activity is built. Each screen that finished
 * itself is replaced by the activity it started, built from that same Intent, until one stays open
 * or starts nothing.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.OperServer;

/**
 * The start: runs the server stand-in on this machine and WelcomeActivity in its host
 * (Robolectric), follows the screens that finish themselves and prints the one it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        OperServer.start();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next;
        // getNextStartedActivity takes the Intent off the shadow's queue. A screen that finishes
        // without starting another therefore ends the loop, and so does one that stays open.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The Intent is passed along so that the next screen receives its extras, such as
            // isPush.
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        // Runs what is queued on the main looper, so posted work has changed the views before they
        // are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. isShown() is false for a view under any hidden ancestor, so a
     * hidden container skips its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String hint = ((TextView) view).getHint() == null ? "" : ((TextView) view).getHint().toString();
            // An empty TextView with the hint "Phone" prints "  EditText: (Phone)". A view with
            // neither text nor hint prints nothing.
            if (text.length() > 0 || !hint.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "(" + hint + ")"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
