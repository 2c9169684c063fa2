/*
 * Drives four screens through Robolectric without any server: InfoActivity's contact, terms, about
 * and back buttons, WebViewActivity's header and loaded URL for each "view" extra, DialogAddTo's
 * two options, and MainActivity's layout. Each InfoActivity click is followed at once by
 * nextStarted, and the asserts read the intent it returns, so clicks and reads must stay in step.
 * The dialog test shares one StringBuilder across both rounds, so the order of the loop's options
 * is part of what it checks.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvilia.zengatv.MainActivity;
import com.obvilia.zengatv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** InfoActivity, WebViewActivity, DialogAddTo and MainActivity, which need no server. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {

    @Test
    public void infoOpensMailChooserPagesAndGoesBack() {
        InfoActivity info = Robolectric.setupActivity(InfoActivity.class);

        info.findViewById(R.id.tv_contact).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent under EXTRA_INTENT, so the recipient list is read
        // from that inner intent, not from the chooser itself.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@streamapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        info.findViewById(R.id.tv_TnC).performClick();
        Intent terms = nextStarted();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://cdn.streamapp.example/web/newgen/terms-conditions.html", terms.getStringExtra("url"));
        // The "view" extra carries the clicked view's id name. WebViewActivity picks its header
        // from it, as the next test checks.
        assertEquals("tv_TnC", terms.getStringExtra("view"));

        info.findViewById(R.id.tv_about_us).performClick();
        Intent about = nextStarted();
        assertEquals("https://cdn.streamapp.example/web/newgen/about_us.html", about.getStringExtra("url"));
        assertEquals("tv_about_us", about.getStringExtra("view"));

        info.findViewById(R.id.back_btn).performClick();
        // Back only has to finish the activity. isFinishing is true once finish has been called,
        // even before the activity is destroyed.
        assertTrue(info.isFinishing());
    }

    @Test
    public void webViewShowsTheHeaderOfItsViewAndLoadsItsUrl() {
        // Each pair is a "view" extra and the header text expected for it. The URL is built from
        // the same name, so each case expects its own address.
        String[][] cases = {{"tv_about_us", "About Us"}, {"tv_TnC", "Terms and Conditions"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("view", c[0]).putExtra("url", "https://cdn.streamapp.example/" + c[0]);
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(c[1], ((TextView) page.findViewById(R.id.text_header)).getText().toString());
            // Robolectric's WebView shadow records the last URL passed to loadUrl, so no page is
            // fetched and only the requested address is compared.
            assertEquals("https://cdn.streamapp.example/" + c[0], shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void addToDialogCallsTheChosenListenerAndCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        final StringBuilder chosen = new StringBuilder();
        // A fresh dialog is made for each option, so each round fires one listener call. The
        // builder collects "fav " and then "later " in array order, which the final assert checks.
        for (int option : new int[]{R.id.tv_setFav, R.id.tv_setWatchLater}) {
            DialogAddTo dialog = new DialogAddTo();
            dialog.setListener(new DialogAddTo.SelectedListener() {
                @Override
                public void onFavouritePressed() {
                    chosen.append("fav ");
                }

                @Override
                public void onwatchLaterPressed() {
                    chosen.append("later ");
                }
            });
            dialog.show(host.getFragmentManager(), "addTo");
            // show only queues the fragment transaction. Running it now creates the dialog, so
            // getDialog on the next line is not null.
            host.getFragmentManager().executePendingTransactions();
            dialog.getDialog().findViewById(option).performClick();
            // The dialog must dismiss itself after calling the listener. Otherwise the assert
            // fails even when the right callback ran.
            assertFalse(dialog.getDialog().isShowing());
        }
        assertEquals("fav later ", chosen.toString());
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The content frame's first child is the root of the layout set by setContentView. Its
        // first child is expected to be a TextView showing app_name.
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
    }
}
