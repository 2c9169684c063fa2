/*
 * Robolectric tests for the search drawer. open gives each test a ReplacementServer and a
 * RightDrawerActivity started with an empty intent. search picks a filter, types words and presses
 * Go, and the test then checks which result sections are visible, the rows in their lists, the
 * search requests the server recorded and the intents that taps start. 'All' is answered by five
 * search requests and any other filter by one. answered waits for that many new search hits and
 * for the shared Retrofit client to have no running calls, since separate answers can land in any
 * order. server and screen are fields that open sets, so open must come first in every test.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class RightDrawerActivityTest {

    /**
     * Type ids expected in the search queries and in the listing screen's extras. FILTERS gives
     * each filter's spinner position, and SECTIONS lists the result sections in layout order for
     * shown.
     */
    private static final String LIVE = Constants.LIVE_ID;
    private static final String VIDEOS = Constants.VIDEOS_ID;
    private static final String MOVIES = Constants.MOVIES_ID;
    private static final String MUSIC = Constants.MUSIC_ID;
    private static final int[] SECTIONS = {R.id.rl_channels, R.id.rl_live, R.id.rl_movie, R.id.rl_video, R.id.rl_music};
    private static final List<String> FILTERS = Arrays.asList("All", "Channels", "Live", "Movies", "Videos", "Music");

    private ReplacementServer server;
    private RightDrawerActivity screen;

    /** Opened as HomeScreenActivity opens it: an intent with no extras. */
    private void open() {
        server = TestSupport.server();
        screen = Robolectric.buildActivity(RightDrawerActivity.class, new Intent()).setup().get();
    }

    /** Picks the filter in the spinner, types the words and presses Go; waits for every answer. */
    private void search(String filter, String words) {
        ((Spinner) screen.findViewById(R.id.spinner_filter)).setSelection(FILTERS.indexOf(filter), false);
        // The main looper is idled so the new selection has been handled before the words are
        // typed and Go is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_search)).setText(words);
        // Only new search hits count, so the count is taken before the click.
        int before = searches().size();
        screen.findViewById(R.id.imv_go).performClick();
        // For example, 'All' with 2 earlier searches waits for at least 7 search hits, and
        // 'Movies' for at least 3.
        answered(before, filter.equals("All") ? 5 : 1);
    }

    /** Waits until the server has had n more requests and the app has handled every answer. */
    private void answered(int before, int n) {
        // The shared Retrofit instance's call factory is cast to OkHttpClient to reach its
        // dispatcher. A running-call count of zero means no search call is still in flight, and
        // the settle then lets posted UI updates run.
        OkHttpClient client = (OkHttpClient) RetrofitClient.retrofit.callFactory();
        waitFor(() -> searches().size() >= before + n && client.dispatcher().runningCallsCount() == 0);
        TestSupport.settle(40);
    }

    /** The ids of the sections on screen, in layout order. */
    private String shown() {
        StringBuilder out = new StringBuilder();
        for (int id : SECTIONS) {
            if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
                out.append(screen.getResources().getResourceEntryName(id)).append(' ');
            }
        }
        // Ids are separated by spaces and the trailing one trimmed, so no visible section gives
        // the empty string.
        return out.toString().trim();
    }

    private RecyclerView list(int id) {
        RecyclerView rv = screen.findViewById(id);
        // An 8000-pixel-tall layout binds rows far down the list, so
        // findViewHolderForAdapterPosition can find them to tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Taps row i of the section's list and returns the intent of the screen it opened. */
    private Intent tap(int listId, int i) {
        list(listId).findViewHolderForAdapterPosition(i).itemView.performClick();
        return nextStarted();
    }

    /** The search requests so far (the rows' images are asked of the server too). */
    private List<String> searches() {
        List<String> out = new ArrayList<>();
        for (String hit : server.hits()) {
            if (hit.startsWith("get.tvapp.example/search")) out.add(hit);
        }
        return out;
    }

    private String lastHit() {
        List<String> hits = searches();
        // Throws IndexOutOfBoundsException when no search has been made yet.
        return hits.get(hits.size() - 1);
    }

    @Test
    public void eachFilterAndGoShowTheirSectionsAndHideTheEmptyOnes() {
        open();
        search("All", "news");
        // 'news' matches channels, live and videos but no movies or music, so those two sections
        // are hidden.
        assertEquals("rl_channels rl_live rl_video", shown());
        assertEquals(3, list(R.id.rv_channel_rightDrawer).getAdapter().getItemCount());
        assertEquals(10, list(R.id.rv_video_rightDrawer).getAdapter().getItemCount());

        // Each case is a filter, its words, the one section expected, and a piece of the last
        // search URL: the channel search path for Channels, and the type id for the others.
        String[][] cases = {{"Channels", "cricket", "rl_channels", "searchchannel?"}, {"Live", "cricket", "rl_live", LIVE},
                {"Movies", "action", "rl_movie", MOVIES}, {"Videos", "biryani", "rl_video", VIDEOS}, {"Music", "rock", "rl_music", MUSIC}};
        for (String[] c : cases) {
            search(c[0], c[1]);
            assertEquals(c[0], c[2], shown());
            // The message shows the URL when either the words or the piece is missing.
            assertTrue(lastHit(), lastHit().contains("words=" + c[1]) && lastHit().contains(c[3]));
        }
        assertEquals(4, list(R.id.rv_movie_rightDrawer).getAdapter().getItemCount());

        search("Movies", "cricket");
        // 'cricket' finds no movies, so no section is shown, not even one an earlier search had
        // shown.
        assertEquals("", shown());
    }

    @Test
    public void wordsThatMatchNoChannelHideTheChannelsAndKeepTheVideos() {
        open();
        // The five answers of "All" come in any order; the videos must stay shown in each.
        for (int round = 0; round < 12; round++) {
            search("All", "paneer");
            // Twelve rounds give the five answers many orderings. An empty channel answer arriving
            // late must never hide the videos.
            assertEquals("round " + round, "rl_video", shown());
        }
    }

    @Test
    public void voiceResultReplacesTheTextAndSearchesAgain() {
        open();
        search("All", "news");
        screen.findViewById(R.id.imv_mic).performClick();
        // The mic starts speech recognition for a result. The test answers it below with two
        // candidates.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());

        int before = searches().size();
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("cricket", "crickets")));
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        // Only the first candidate is used: it replaces the typed text and runs an 'All' search of
        // five requests.
        answered(before, 5);
        assertEquals("cricket", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        assertEquals("rl_channels rl_live", shown());
        // 'cricket' matches one channel.
        assertEquals(1, list(R.id.rv_channel_rightDrawer).getAdapter().getItemCount());
    }

    @Test
    public void loadMoreOpensTheListingWithTheTypeAndTheWords() {
        open();
        search("All", "song");
        int[] buttons = {R.id.tv_loadMore_live, R.id.tv_loadMore_movie, R.id.tv_loadMore_Video, R.id.tv_loadMore_music};
        String[] types = {LIVE, MOVIES, VIDEOS, MUSIC};
        // Each load-more button opens LandingActivity flagged as coming from search, with its
        // section's type id and the words searched.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent listing = nextStarted();
            assertEquals(LandingActivity.class.getName(), listing.getComponent().getClassName());
            assertTrue(listing.getBooleanExtra("comingFromSearch", false));
            assertEquals(types[i], listing.getStringExtra("type_id"));
            assertEquals("song", listing.getStringExtra("words"));
        }
    }

    @Test
    public void channelResultsOpenThePlayerOrTheChannelPageAndContentThePlayer() {
        open();
        search("All", "news");
        // Channels by title: Bollywood Buzz (live only), Daily News 24 (live and 12 videos), World Report.
        Intent player = tap(R.id.rv_channel_rightDrawer, 0);
        // A channel with live only opens the live player with its id as uid, while a channel with
        // videos opens its channel page.
        assertEquals(LiveVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("83b1376f-842a-11e3-9812-1231381b9bfc", player.getStringExtra("uid"));
        Intent page = tap(R.id.rv_channel_rightDrawer, 1);
        assertEquals(ChannelPlaylistActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("83b12973-842a-11e3-9812-1231381b9bfc", page.getStringExtra("channel_id"));

        // Content by date: the live rows carry their DVR id, the video rows their own id.
        Intent live = tap(R.id.rv_live_rightDrawer, 0);
        assertEquals(LiveVideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("dvr-worldreport", live.getStringExtra("dvr"));
        Intent video = tap(R.id.rv_video_rightDrawer, 0);
        assertEquals(LiveVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("video-news-02", video.getStringExtra("video_id"));
    }

    @Test
    public void adultContentIsFoundOnlyWhenTheAdultSwitchIsOn() {
        open();
        search("Live", "lounge");
        // With the adult switch unset, the query carries is18plus=0 and 'lounge' finds nothing.
        assertTrue(lastHit().contains("is18plus=0"));
        assertEquals("", shown());

        // The switch is the string '1' in preferences. The same open screen then shows the live
        // section, so the value is read at search time.
        prefs().edit().putString("isAdult", "1").commit();
        search("Live", "lounge");
        assertEquals("rl_live", shown());
    }

    @Test
    public void emptyBoxAndCancelledVoiceSearchNothing() {
        open();
        screen.findViewById(R.id.imv_go).performClick();
        // An empty box gives a toast and leaves the progress bar hidden.
        assertEquals("Search box is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        screen.findViewById(R.id.imv_mic).performClick();
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("news")));
        // A cancelled recognition leaves the box empty, even though results are attached to it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, spoken);
        TestSupport.settle(300);
        assertEquals("", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        // No request of any kind reached the server, images included.
        assertTrue(server.hits().isEmpty());
    }
}
