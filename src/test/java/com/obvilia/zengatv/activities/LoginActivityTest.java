/*
 * Robolectric tests for the sign-in screen. Each fills the email and password fields, taps the
 * login button against the local test server, then checks the stored preferences, any toast, and
 * which activity, if any, comes next. Whether the screen is the task root decides where a
 * successful sign-in leads.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Opens a fresh screen and signs in on it.
     */
    private LoginActivity signIn(String email, String password) {
        return signIn(Robolectric.setupActivity(LoginActivity.class), email, password);
    }

    /**
     * Fills both fields, then taps login, and returns the screen so callers can wait on it or
     * check it.
     */
    private LoginActivity signIn(LoginActivity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
        return screen;
    }

    @Test
    public void goodSignInStoresTheUserAndReturnsToTheSender() {
        ReplacementServer server = TestSupport.server();
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        // Not being the task root means an activity sits below this one, so a successful sign-in
        // just finishes back to it.
        shadowOf(screen).setIsTaskRoot(false);
        signIn(screen, "asha@example.com", "secret123");
        waitFor(screen::isFinishing);
        assertEquals("user-asha", prefs().getString("user_id", null));
        assertEquals("asha@example.com", prefs().getString("email", null));
        assertEquals("obvilia", prefs().getString("loginVia", null));
        assertTrue(prefs().getBoolean("islogin", false));
        // No activity is started; control returns to the sender below.
        assertNull(nextStarted());
        // The credentials go in the request body, so the URL that logs record carries no password.
        assertTrue(server.hits().toString(), server.hits().contains("get.tvapp.example/userloginapp"));
    }

    @Test
    public void goodSignInAfterTheSenderClosedOpensHome() {
        TestSupport.server();
        // Home finishes itself when its 18+ gate opens this screen, which is then the task's root.
        LoginActivity screen = signIn("asha@example.com", "secret123");
        // In Robolectric, an activity counts as the task root unless told otherwise, so here a
        // successful sign-in starts HomeScreenActivity.
        waitFor(screen::isFinishing);
        assertEquals(HomeScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordKeepsNothing() {
        TestSupport.server();
        LoginActivity screen = signIn("asha@example.com", "wrong");
        // After the error toast, the screen stays open and neither the user id nor the login flag
        // has been stored.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(screen.isFinishing());
        assertNull(prefs().getString("user_id", null));
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        ReplacementServer server = TestSupport.server();
        signIn("asha@example.com", "");
        // An empty password is refused locally with a toast. settle gives any stray request time
        // to show up before the test checks that none reached /userloginapp.
        assertEquals("Please fill your password", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        assertFalse(server.hits().stream().anyMatch(h -> h.contains("/userloginapp")));
    }

    @Test
    public void forgotPasswordOpensItsScreen() {
        // No server is started, since opening the forgot-password screen makes no request.
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        screen.findViewById(R.id.tv_forgot_password).performClick();
        assertEquals(FogotPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
