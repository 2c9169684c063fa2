/*
 * Robolectric tests of the splash delay, measured on the main looper's clock. The first test
 * checks that nothing starts by 2900 ms and that HomeScreenActivity starts at 3000 ms while the
 * splash finishes. It then sets that home screen up from the started intent and waits until every
 * rail has rows, the pager has an adapter and the channel banner is visible, before it checks
 * request counts and visible texts. The second test presses back during the delay and checks that
 * destroying the splash stops the delayed start. visibleTexts is static and package-visible, so
 * other tests in this package can call it.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.ReplacementServer;

/** The launcher, followed to the screen it opens; prints that screen's visible texts (README "Start"). */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Lays the screen out on a 1080 x 1920 display and returns the text of every shown TextView under the content root. */
    static List<String> visibleTexts(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // texts in hidden sections are left out. Empty texts are skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so texts come out depth first in tree
                // order.
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int rows(Activity screen, int rail) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(rail)).getAdapter();
        // A rail with no adapter yet counts as empty, so the wait below keeps polling instead of
        // failing on null.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void launcherOpensHomeWithRailsFilledFromTheServer() {
        ReplacementServer server = TestSupport.server();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The clock moves 2900 ms, just short of the delay, so nothing has started. 100 ms more
        // reaches 3000 ms, and the home screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = nextStarted();
        assertEquals(HomeScreenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitFor(() -> TestSupport.prefs().getString("ad_id", null) != null); // the advertising id, read in the background

        // The intent the splash started is reused, so the home screen gets the same extras it
        // would on a device.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, started).setup().get();
        int[] rails = {R.id.trending_live_recycler_view, R.id.featuredMovieRv, R.id.featuredNewsRv, R.id.featuredMusicRv,
                R.id.featuredkidsRv, R.id.featuredhumorRv, R.id.featuredFoodRv, R.id.featuredfashionRv, R.id.featuredEntertainmentRv,
                R.id.featuredBollyNewsRv, R.id.featuredDevotionalRv, R.id.featuredAutomobilesRv, R.id.featuredSportsRv,
                R.id.trending_movies_recycler_view, R.id.trending_music_recycler_view, R.id.trending_videos_recycler_view};
        // The wait holds until every rail has at least one row, the pager has its adapter and the
        // channel banner is visible.
        waitFor(() -> {
            for (int rail : rails) if (rows(home, rail) == 0) return false;
            return ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager)).getAdapter() != null
                    && home.findViewById(R.id.banner_image_channel).getVisibility() == View.VISIBLE;
        });
        assertEquals(5, rows(home, R.id.trending_live_recycler_view)); // the five featured channels
        assertEquals(6, rows(home, R.id.featuredMovieRv));             // the six active Home movie promotions
        assertEquals(10, rows(home, R.id.trending_movies_recycler_view));
        // The hit list is read only after the network IP and the country code are saved, so the
        // lookups behind them are among the hits.
        waitFor(() -> TestSupport.prefs().contains("network_ip") && TestSupport.prefs().contains("country_code"));
        List<String> hits = server.hits();
        for (String asked : new String[]{"banner-api.example/prod/", "get.tvapp.example/getfeaturedchannel",
                "get.tvapp.example/getpromotionalbannerbytypeandslugwithstatus?", "ip-api.com/json", "bot.whatismyipaddress.com/",
                "ads.example/banner?"}) {
            // Each prefix must begin at least one recorded request.
            assertTrue(asked, hits.stream().anyMatch(h -> h.startsWith(asked)));
        }
        // Exact counts, so a repeated or missing content request fails the test.
        assertEquals(11, hits.stream().filter(h -> h.startsWith("get.tvapp.example/getcontentbychannels?")).count());
        assertEquals(3, hits.stream().filter(h -> h.startsWith("get.tvapp.example/gettrendsbycontenttype?")).count());

        List<String> texts = visibleTexts(home);
        System.out.println("HomeScreenActivity shows:");
        // The texts are printed so a run shows what the home screen displays.
        for (String text : texts) System.out.println("  " + text);
        for (String shown : new String[]{"Home", "Daily News 24", "Black River", "Daily News 24 Live", "Golden Hour", "Krishna Bhajan", "Interview Hour"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back goes through the OnBackPressedDispatcher at 1000 ms into the delay and finishes the
        // splash.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // After destroy, 3000 ms more takes the clock past the delay, and nothing may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(nextStarted());
    }
}
