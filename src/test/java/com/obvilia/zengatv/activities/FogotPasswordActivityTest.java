/*
 * One Robolectric test types four addresses into FogotPasswordActivity and reads each outcome from
 * the toast that the button raises.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FogotPasswordActivityTest {

    /**
     * The toast is reset first so the wait below sees this click's toast and not the last one.
     */
    private String send(FogotPasswordActivity screen, String email) {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_user_name)).setText(email);
        screen.findViewById(R.id.login_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksTheAddressThenAsksTheServer() {
        TestSupport.server();
        FogotPasswordActivity screen = Robolectric.setupActivity(FogotPasswordActivity.class);
        // The empty and malformed addresses are rejected on the screen; the last two reach the
        // server, which knows only the first of them.
        assertEquals("Please fill your email", send(screen, ""));
        assertEquals("Please enter a valid email", send(screen, "asha@example"));
        assertEquals("Password sent successfully to your registered email", send(screen, "asha@example.com"));
        assertEquals("Email is not registered with Us", send(screen, "nobody@example.com"));
    }
}
