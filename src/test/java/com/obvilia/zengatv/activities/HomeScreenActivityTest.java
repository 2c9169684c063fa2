/*
 * Robolectric tests for HomeScreenActivity, run against the replacement server started by
 * TestSupport.server() before each start. start builds the screen with an empty intent, waits for
 * three start-up rails, and drains the intents that start-up opened. Later nextStarted calls
 * therefore see only what a tap opens. Because the screen is not laid out on its own, row and
 * titles force a layout pass at 1080 pixels wide before reading view holders. The tests select
 * tabs, tap rows, the drawer and dialogs, then check the started intents, the preferences, alert
 * dialogs, toasts and the server's recorded hits. start may run more than once in a test; each run
 * replaces home and controller, so the helpers always act on the newest screen.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

/** The jobs of HomeScreenActivity (gaps.md A.2), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    private static final String LIVE = Constants.LIVE_ID;
    private static final String VIDEOS = Constants.VIDEOS_ID;
    private static final String MOVIES = Constants.MOVIES_ID;
    /**
     * The order matters: a test compares this list with what the screen requests, element by
     * element.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set by each test; every helper reads these fields, so they must be assigned before the first
     * helper call.
     */
    private ReplacementServer server;
    private HomeScreenActivity home;
    private ActivityController<HomeScreenActivity> controller;

    // ---- helpers ----

    /** Starts Home as SplashScreenActivity does (no extras) and waits for its start-up rails. */
    private HomeScreenActivity start() {
        // setup takes the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(HomeScreenActivity.class, new Intent()).setup();
        home = controller.get();
        // Start-up is done once the trending videos, trending live and featured movie rails each
        // have at least one row.
        waitFor(() -> rows(R.id.trending_videos_recycler_view) > 0 && rows(R.id.trending_live_recycler_view) > 0
                && rows(R.id.featuredMovieRv) > 0);
        // nextStarted returns null once no started intent is left, which ends the loop.
        while (nextStarted() != null) {
            // drops what start-up opened (the system's permission request)
        }
        return home;
    }

    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private int rows(int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The laid-out row at this adapter position (scrolled into place). */
    private View row(int list, int position) {
        RecyclerView rv = view(list);
        // The row is scrolled into view and a tall layout pass binds it, so its view holder exists
        // when looked up.
        rv.scrollToPosition(position);
        layout(1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title of each laid-out row of a list, in adapter order. */
    private List<String> titles(int list) {
        RecyclerView rv = view(list);
        layout(1920);
        List<String> out = new ArrayList<>();
        // The loop stops at the first position with no laid-out holder, so titles lists only rows
        // laid out in this pass, not the whole adapter.
        for (int p = 0; rv.findViewHolderForAdapterPosition(p) != null; p++) {
            View row = rv.findViewHolderForAdapterPosition(p).itemView;
            // Every one of these ids found in a row adds a string, so one row can contribute more
            // than one title.
            for (int id : new int[]{R.id.content_title, R.id.channel_name, R.id.category_name, R.id.title}) {
                if (row.findViewById(id) != null) out.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    private void waitForTitles(int list, String... first) {
        waitFor(() -> {
            List<String> shown = titles(list);
            // A prefix match: the list may hold more titles after the expected ones.
            return shown.size() >= first.length && shown.subList(0, first.length).equals(asList(first));
        });
    }

    /** Opens the Live tab's Trending list and waits for these titles in it. */
    private void trendingLive(String... titles) {
        // The Live tab must show its categories before its sub-tabs are used, and the pause lets
        // its first rail load finish before the switch to sub-tab 1.
        tab(R.id.tab_bar, 1);
        waitForTitles(R.id.categories_recycler_view, "News");
        TestSupport.settle(300);
        tab(R.id.live_cat_tab, 1);
        waitForTitles(R.id.trending_live_recycler_view, titles);
    }

    private void tab(int bar, int position) {
        ((TabLayout) view(bar)).getTabAt(position).select();
    }

    private void click(int list, int position, int clickable) {
        row(list, position).findViewById(clickable).performClick();
    }

    private Intent waitForStarted() {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the popped intent for the caller.
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private static void assertOpens(Class<?> screen, Intent intent, String... extras) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // extras are key and value pairs; values are compared as text through String.valueOf, so
        // numbers and booleans are written as "9075" or "true", and a missing extra reads as
        // "null".
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
    }

    private String header() {
        return ((TextView) view(R.id.text_header)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** A layout pass of the screen at 1080 px wide and the given height. */
    private void layout(int height) {
        View decor = home.getWindow().getDecorView();
        // Both dimensions are EXACTLY, so the window is measured at 1080 by height whatever the
        // views ask for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, height);
    }

    /** A layout pass, then a scroll to the bottom of the page, where the channel grid asks for its next page. */
    private void scrollToTheBottom() {
        // The short 480-pixel height keeps the content taller than the window, so the scroll can
        // reach a real bottom.
        layout(480);
        ((NestedScrollView) view(R.id.nested_scroll)).scrollTo(0, 100000);
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the handler that the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private void setLastKnownLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The location is set on the GPS provider, so only code that asks that provider finds it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    // ---- main tabs and sub-tabs ----

    @Test
    public void mainTabsShowTheirSectionWithItsCategories() {
        server = TestSupport.server();
        start();
        // On start the home sections show and the category list does not.
        assertTrue(shown(R.id.featured_news_layout) && !shown(R.id.categories_layout));

        // Each row gives the tab index, the header expected, then the categories in display order.
        String[][] sections = {
                {"1", "Live", "News", "Entertainment", "Lifestyle", "Sports", "Devotional"},
                {"2", "Movies", "Action", "Drama", "Comedy", "Romance"},
                {"3", "Music", "Pop", "Rock", "Devotional"},
                {"4", "Videos", "News", "Cooking", "Comedy", "Travel"}};
        int[] layouts = {R.id.live_layout, R.id.movies_layout, R.id.music_layout, R.id.videos_layout};
        for (int s = 0; s < sections.length; s++) {
            tab(R.id.tab_bar, Integer.parseInt(sections[s][0]));
            // Drops the tab index and the header, leaving only the categories.
            String[] categories = asList(sections[s]).subList(2, sections[s].length).toArray(new String[0]);
            waitForTitles(R.id.categories_recycler_view, categories);
            assertEquals(categories.length, rows(R.id.categories_recycler_view));
            assertEquals(sections[s][1], header());
            // Only the layout of the selected section is shown; the section name labels a failure.
            for (int l = 0; l < layouts.length; l++) assertEquals(sections[s][1], l == s, shown(layouts[l]));
            assertFalse(shown(R.id.featured_news_layout) || shown(R.id.channels_layout));
        }

        // Tab 5 switches to the channel grid, which hides the category and section layouts.
        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24", "CineMax");
        assertEquals("Channels", header());
        assertTrue(shown(R.id.channels_layout) && !shown(R.id.categories_layout) && !shown(R.id.videos_layout));

        // Back on tab 0 every home section shows again.
        tab(R.id.tab_bar, 0);
        waitFor(() -> shown(R.id.nested_scroll));
        assertEquals("Home", header());
        for (int id : new int[]{R.id.live_layout, R.id.featured_Movie_layout, R.id.featured_news_layout, R.id.featured_sports_layout,
                R.id.movies_layout, R.id.music_layout, R.id.videos_layout}) {
            assertTrue(shown(id));
        }
        assertFalse(shown(R.id.channels_layout) || shown(R.id.categories_layout));
    }

    @Test
    public void subTabsLoadFeaturedTrendingAndLatest() {
        server = TestSupport.server();
        start();
        trendingLive("Runway TV Live", "Daily News 24 Live", "Star Drama Live");
        tab(R.id.live_cat_tab, 2);
        waitForTitles(R.id.trending_live_recycler_view, "Politoons Live", "World Report Live", "Mangalmay Live");
        // Returning to sub-tab 0 reloads its list rather than leaving the last sub-tab's titles.
        tab(R.id.live_cat_tab, 0);
        waitForTitles(R.id.trending_live_recycler_view, "Daily News 24", "Melody Hits", "Toon Town", "Spice Kitchen", "Sports Arena");

        tab(R.id.tab_bar, 2);
        waitForTitles(R.id.categories_recycler_view, "Action");
        waitForTitles(R.id.trending_movies_recycler_view, "Golden Hour", "Hidden Truth", "Iron Will");
        tab(R.id.movies_cat_tab, 1);
        waitForTitles(R.id.trending_movies_recycler_view, "Hidden Truth", "City of Lights", "Jungle Quest");
        tab(R.id.movies_cat_tab, 0);
        // Movies sub-tab 0 shows again the same titles it showed when the Movies tab opened.
        waitForTitles(R.id.trending_movies_recycler_view, "Golden Hour", "Hidden Truth", "Iron Will");
    }

    // ---- channel grid ----

    @Test
    public void channelGridShowsTopOrLatestChannelsSortedAToZOrZToA() {
        server = TestSupport.server();
        start();
        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24", "CineMax", "Melody Hits");
        tab(R.id.channels_cat_tab, 1);
        waitForTitles(R.id.channels_recycler_view, "World Report", "CineMax", "Laugh Factory");
        Spinner sort = view(R.id.sort_by);
        // Index 1 sorts A to Z and index 2 sorts Z to A, as the first titles of each show.
        sort.setSelection(1);
        waitForTitles(R.id.channels_recycler_view, "Auto Drive", "Bhakti Sagar", "Bollywood Buzz");
        sort.setSelection(2);
        waitForTitles(R.id.channels_recycler_view, "World Report", "Travel Diaries", "Toon Town");
        // The Z to A order comes from its own server request rather than from reordering the rows
        // already shown.
        assertTrue(server.hits().stream().anyMatch(h -> h.contains("/getchannelbydesc?")));
        // The sorted grid still holds a single page of 10.
        assertEquals(10, rows(R.id.channels_recycler_view));
    }

    @Test
    public void channelGridLoadsTheNextPageOnScrollUntilNoMoreContent() {
        server = TestSupport.server();
        start();
        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24");
        assertEquals(10, rows(R.id.channels_recycler_view));
        scrollToTheBottom();
        // A first page of 10 plus a second page of 8 gives 18 rows.
        waitFor(() -> rows(R.id.channels_recycler_view) == 18);
        assertEquals(asList("Daily News 24", "CineMax", "Melody Hits", "Rock Nation", "Bhakti Sagar", "Travel Diaries", "Runway TV",
                "Star Drama", "World Report", "Spice Kitchen", "Bollywood Buzz", "Filmy Gossip", "Laugh Factory", "Toon Town",
                "Mangalmay", "Auto Drive", "Politoons", "Sports Arena"), titles(R.id.channels_recycler_view));
        // A short page does not end paging; the load-more spinner stays shown.
        assertTrue(shown(R.id.channels_load_more));

        ((NestedScrollView) view(R.id.nested_scroll)).scrollTo(0, 0);
        scrollToTheBottom();
        waitFor(() -> "No more content available.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(R.id.channels_load_more));
        assertEquals(18, rows(R.id.channels_recycler_view));
        // The third request, from=20, is the one that came back with nothing.
        assertTrue(server.hits().stream().anyMatch(h -> h.contains("/gettopchannel?") && h.contains("from=20")));
    }

    @Test
    public void anEmptyChannelPageEndsTheGrid() {
        server = TestSupport.server();
        start();
        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24");
        // From now on the server answers the channel-page request with an empty list.
        server.answerEmpty("/gettopchannel?");
        scrollToTheBottom();
        waitFor(() -> "No more content available.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(R.id.channels_load_more));
        assertEquals(10, rows(R.id.channels_recycler_view));
    }

    @Test
    public void aChannelPageLostToTheNetworkHidesTheScrollSpinner() {
        server = TestSupport.server();
        start();
        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24");
        // The next channel-page request fails at the network level.
        server.failRequests("/gettopchannel?");
        ShadowToast.reset();
        scrollToTheBottom();
        waitFor(() -> "Please check your internet connections..".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure the scroll spinner is hidden and the 10 rows already shown stay.
        assertFalse(shown(R.id.scroll_progress));
        assertEquals(10, rows(R.id.channels_recycler_view));
    }

    // ---- taps on tiles and rail items ----

    @Test
    public void railItemsOpenThePlayerOrTheChannelPage() {
        server = TestSupport.server();
        start();
        click(R.id.trending_videos_recycler_view, 0, R.id.list_item);
        Intent video = nextStarted();
        assertOpens(LiveVideoPlayerActivity.class, video, "video_id", "video-news-08", "content_title", "Interview Hour",
                "type_id", VIDEOS, "content_type", "Trending", "channel_id", Constants.NEWSCHANNEL_ID_1, "channel_name", "Daily News 24",
                "words", "[news, india]", "is_18_plus", "0", "total_views", "9075");
        // An ordinary video is opened without a DVR id.
        assertFalse(video.hasExtra("dvr"));

        // Row 0 is a channel with both live and videos, so it opens the channel page; row 2 has
        // live only and opens the live player directly.
        click(R.id.trending_live_recycler_view, 0, R.id.list_item);
        assertOpens(ChannelPlaylistActivity.class, nextStarted(), "channel_id", Constants.NEWSCHANNEL_ID_1,
                "channel_name", "Daily News 24", "content_type", "Live", "words", "[news, india, headlines]");
        click(R.id.trending_live_recycler_view, 2, R.id.list_item);
        assertOpens(LiveVideoPlayerActivity.class, nextStarted(), "channel_id", Constants.KIDSCHANNEL_ID_1,
                "uid", Constants.KIDSCHANNEL_ID_1, "content_type", "Live", "type_id", LIVE, "content_title", "Toon Town");

        // Featured items open only after a content lookup, so the wait polls for the intent rather
        // than reading it at once.
        click(R.id.featuredMovieRv, 0, R.id.list_item);
        assertOpens(LiveVideoPlayerActivity.class, waitForStarted(), "video_id", "movie-02", "content_title", "Black River",
                "is_featured", "true", "type_id", MOVIES, "channel_name", "CineMax");
        click(R.id.featuredNewsRv, 0, R.id.list_item);
        assertOpens(LiveVideoPlayerActivity.class, waitForStarted(), "video_id", "live-worldreport", "is_featured", "true",
                "channel_id", Constants.NEWSCHANNEL_ID_2);

        // From the Live tab's trending list, the live row opens the player with its DVR id.
        trendingLive("Runway TV Live");
        click(R.id.trending_live_recycler_view, 0, R.id.list_item);
        assertOpens(LiveVideoPlayerActivity.class, nextStarted(), "dvr", "dvr-runwaytv", "video_id", "live-runwaytv", "type_id", LIVE);

        tab(R.id.tab_bar, 5);
        waitForTitles(R.id.channels_recycler_view, "Daily News 24", "CineMax");
        click(R.id.channels_recycler_view, 1, R.id.list_item);
        assertOpens(ChannelPlaylistActivity.class, nextStarted(), "channel_id", "ch-cinemax", "content_type", "Videos");
    }

    @Test
    public void entertainmentRowListsTheContentOfEachOfItsChannels() {
        server = TestSupport.server();
        start();
        waitForTitles(R.id.featuredEntertainmentRv, "Star Drama Live", "Filmy Gossip Live", "Prime Soaps Live");
    }

    @Test
    public void aFeaturedItemLostToTheNetworkSaysSoAndOpensNothing() {
        server = TestSupport.server();
        start();
        // Failing the content lookup shows that featured taps depend on it.
        server.failRequests("/getcontentbyid?");
        ShadowToast.reset();
        click(R.id.featuredMovieRv, 0, R.id.list_item);
        waitFor(() -> "Please check your internet connections..".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void categoryTileAndViewMoreOpenTheListing() {
        server = TestSupport.server();
        start();
        // The movie rail holds 10 rows; row 9 is the last.
        assertEquals(10, rows(R.id.trending_movies_recycler_view));
        click(R.id.trending_movies_recycler_view, 9, R.id.list_item);
        assertOpens(LandingActivity.class, nextStarted(), "type_id", MOVIES, "words", "Trending", "content_type", "Trending",
                "video_id", "movie-07");

        tab(R.id.tab_bar, 1);
        waitForTitles(R.id.categories_recycler_view, "News", "Entertainment");
        click(R.id.categories_recycler_view, 1, R.id.category_item);
        // A category tile opens the listing with the category as both words and category_name.
        assertOpens(LandingActivity.class, nextStarted(), "type_id", LIVE, "words", "Entertainment", "content_type", "Trending",
                "category_name", "Entertainment");
    }

    // ---- left drawer and search ----

    @Test
    public void leftDrawerOpensItsSectionsInfoFavoriteAndWatchLater() {
        server = TestSupport.server();
        start();
        // Drawer order; the indices used below are 3 for Music, 6 Info, 7 Watch Later, 8 Favorite
        // and 0 Home.
        assertEquals(asList("Home", "Live", "Movies", "Music", "Videos", "Channels", "Info", "Watch Later", "Favorite"),
                titles(R.id.left_list_slidermenu));
        DrawerLayout drawer = view(R.id.activity_home_screen);
        // The drawer's open animation only advances as it is drawn, so each poll runs the looper
        // for 50 ms and draws onto this bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        view(R.id.left_drawer_btn).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.getRootView().draw(canvas);
            return drawer.isDrawerOpen(view(R.id.leftDrawer));
        });

        click(R.id.left_list_slidermenu, 3, R.id.list_item);
        waitForTitles(R.id.categories_recycler_view, "Pop", "Rock", "Devotional");
        assertEquals("Music", header());
        assertTrue(shown(R.id.music_layout) && !shown(R.id.live_layout) && !shown(R.id.featured_news_layout));

        click(R.id.left_list_slidermenu, 6, R.id.list_item);
        assertOpens(InfoActivity.class, nextStarted());
        click(R.id.left_list_slidermenu, 8, R.id.list_item);
        assertOpens(LandingActivity.class, nextStarted(), "favorite", "favorite", "type_id", VIDEOS, "content_type", "Trending",
                "words", "Favorite");
        click(R.id.left_list_slidermenu, 7, R.id.list_item);
        assertOpens(LandingActivity.class, nextStarted(), "watchLater", "watchLater", "type_id", VIDEOS, "content_type", "Trending",
                "words", "Watch Later");

        click(R.id.left_list_slidermenu, 0, R.id.list_item);
        waitFor(() -> shown(R.id.featured_news_layout) && "Home".equals(header()));
        assertFalse(shown(R.id.categories_layout));

        view(R.id.search_btn).performClick();
        assertOpens(RightDrawerActivity.class, nextStarted());
    }

    // ---- sign in / sign out, 18+ ----

    @Test
    public void signInOpensLoginAndSignOutForgetsTheStoredUser() {
        server = TestSupport.server();
        start();
        assertEquals("SIGN IN", ((TextView) view(R.id.tv_signin)).getText().toString());
        view(R.id.tv_signin).performClick();
        assertOpens(LoginActivity.class, nextStarted());

        // These preferences are written before the second start, which reads them to show the
        // signed-in state.
        prefs().edit().putBoolean("islogin", true).putString("user_id", "user-asha").putString("username", "Asha Rao")
                .putString("loginVia", "obvilia").commit();
        start();
        assertEquals("SIGN OUT", ((TextView) view(R.id.tv_signin)).getText().toString());
        assertEquals("Asha Rao", ((TextView) view(R.id.tv_userName)).getText().toString());
        view(R.id.tv_signin).performClick();
        assertOpens(LoginActivity.class, nextStarted());
        assertFalse(prefs().getBoolean("islogin", false));
        assertNull(prefs().getString("user_id", null));
        // A plain sign-out logs nothing under the LoginManager tag.
        assertTrue(ShadowLog.getLogsForTag("LoginManager").isEmpty());
        // The label is refreshed on resume, so pausing and resuming shows SIGN IN again.
        controller.pause().resume();
        assertEquals("SIGN IN", ((TextView) view(R.id.tv_signin)).getText().toString());
    }

    @Test
    public void facebookSignOutAlsoLogsOutOfFacebook() {
        server = TestSupport.server();
        prefs().edit().putBoolean("islogin", true).putString("user_id", "user-asha").putString("loginVia", "facebook")
                .putString("FacebookId", "fb-4242").commit();
        start();
        // start replaces user_id with the stored FacebookId value.
        assertEquals("fb-4242", prefs().getString("user_id", null));
        view(R.id.tv_signin).performClick();
        // The first LoginManager log entry is the log-out call made by this sign-out.
        assertEquals("logOut", ShadowLog.getLogsForTag("LoginManager").get(0).msg);
        assertNull(prefs().getString("loginVia", null));
        assertOpens(LoginActivity.class, nextStarted());
    }

    @Test
    public void ageToggleStoresOneOrZeroAndTheRailsFollowIt() {
        server = TestSupport.server();
        start();
        // start stores "0" when nothing was set, and the toggle flips it between "0" and "1".
        assertEquals("0", prefs().getString("isAdult", null));
        view(R.id.toggleAge).performClick();
        assertEquals("1", prefs().getString("isAdult", null));

        tab(R.id.tab_bar, 4);
        waitForTitles(R.id.trending_videos_recycler_view, "Interview Hour", "Himalayan Trek", "Justice Files", "Morning Headlines",
                "After Hours Special");
        // With the toggle on, the trending request asks for adult content.
        assertTrue(server.hits().stream().anyMatch(h -> h.contains("/gettrendsbycontenttype?contenttype=" + VIDEOS) && h.contains("is18plus=1")));

        // Row 4 is the adult item; a guest tapping it is sent to sign in and the home screen
        // finishes.
        click(R.id.trending_videos_recycler_view, 4, R.id.list_item);
        assertOpens(LoginActivity.class, nextStarted());
        assertTrue(home.isFinishing());

        view(R.id.toggleAge).performClick();
        assertEquals("0", prefs().getString("isAdult", null));
    }

    @Test
    public void adultRecordingsAndFeaturedMoviesAskASignedOutUserToSignInFirst() {
        server = TestSupport.server();
        start();
        // Featured movie row 5 needs sign-in, and tapping it finishes the home screen.
        click(R.id.featuredMovieRv, 5, R.id.list_item);
        assertOpens(LoginActivity.class, waitForStarted());
        assertTrue(home.isFinishing());

        // The first screen has finished, so a new one is started for the second half.
        start();
        view(R.id.toggleAge).performClick();
        trendingLive("Late Night Lounge Live");
        click(R.id.trending_live_recycler_view, 0, R.id.list_item);
        assertOpens(LoginActivity.class, nextStarted());
        assertTrue(home.isFinishing());
    }

    // ---- banners ----

    @Test
    public void bannerCarouselPagesThroughTheBanners() {
        server = TestSupport.server();
        start();
        ViewPager pager = view(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && shown(R.id.banner));
        assertEquals(3, pager.getAdapter().getCount());
        Set<Integer> seen = new HashSet<>();
        // seen.add is false for a page already seen, so the wait ends only when a third distinct
        // page is added.
        waitFor(() -> seen.add(pager.getCurrentItem()) && seen.size() == 3);
    }

    @Test
    public void bannerCarouselRunsOneTimerThatEndsWithTheScreen() {
        server = TestSupport.server();
        // Timer threads are named "Timer-" plus a number, and this snapshot excludes those already
        // running.
        Set<Thread> before = timerThreads();
        start();
        // Leaving the home tab and coming back must not start a second carousel timer.
        tab(R.id.tab_bar, 1);
        tab(R.id.tab_bar, 0);
        waitFor(() -> shown(R.id.nested_scroll));
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        controller.pause().stop().destroy();
        // Destroying the screen must end the timer thread it started.
        waitFor(() -> started.stream().noneMatch(Thread::isAlive));
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) timers.add(t);
        return timers;
    }

    @Test
    public void adBannerReportsItsImpressionAndATapOpensTheClickThroughAfterTracking() {
        server = TestSupport.server();
        start();
        waitFor(() -> shown(R.id.banner_image_channel) && server.hits().contains("ads.example/impression?ad=ad-1"));
        assertTrue(server.hits().stream().anyMatch(h -> h.startsWith("ads.example/banner?")));

        view(R.id.banner_image_channel).performClick();
        // The tap does not open the offer at once; it waits for the click-tracking request first.
        assertNull(nextStarted());
        Intent offer = waitForStarted();
        assertTrue(server.hits().contains("ads.example/clicktracking?ad=ad-1"));
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.tvapp.example/offers", offer.getDataString());
    }

    // ---- force update ----

    @Test
    public void forceUpdateDialogOpensTheStoreWhenAnotherVersionIsRequired() {
        server = TestSupport.server();
        // The server requires an update to version 2.0, which the tests treat as a version other
        // than the installed one.
        server.remoteConfig().addProperty("force_update_required", "true");
        server.remoteConfig().addProperty("force_update_current_version", "2.0");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://www.tvapp.example/store/zengatv", store.getDataString());
        // Opening the store also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void noForceUpdateDialogForTheInstalledVersionOrWhenNotRequired() {
        // The first pair requires the installed version, the second turns the check off; neither
        // should show the dialog.
        String[][] configs = {{"true", "1.0"}, {"false", "2.0"}};
        for (String[] config : configs) {
            server = TestSupport.server();
            server.remoteConfig().addProperty("force_update_required", config[0]);
            server.remoteConfig().addProperty("force_update_current_version", config[1]);
            start();
            // The wait ensures the config has been fetched, and the pause lets any dialog it would
            // cause appear.
            waitFor(() -> server.hits().contains("streamco-config.example/remoteconfig.json"));
            TestSupport.settle(300);
            assertNull(config[0] + " " + config[1], ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    // ---- location, country code, public IP, MAC address ----

    @Test
    public void locationCountryCodePublicIpAndMacAddressLandInPreferences() {
        server = TestSupport.server();
        shadowOf(app()).grantPermissions(LOCATION_PERMISSIONS);
        setLastKnownLocation(19.076, 72.8777);
        start();
        // network_ip is the address the replacement server sees, the loopback address in these
        // tests.
        waitFor(() -> prefs().contains("lat") && prefs().contains("country_code") && "127.0.0.1".equals(prefs().getString("network_ip", null)));
        assertEquals("19.076", prefs().getString("lat", null));
        assertEquals("72.8777", prefs().getString("long", null));
        assertEquals(Build.MODEL, prefs().getString("device_name", null));
        assertEquals(Build.VERSION.RELEASE, prefs().getString("os_version", null));
        assertEquals("IN", prefs().getString("country_code", null));
        // Six lowercase hex pairs joined by colons.
        assertTrue(prefs().getString("mac_address", "").matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        // With a known location no GPS prompt is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutAKnownLocationTheGpsPromptOpensLocationSettingsOnce() {
        server = TestSupport.server();
        shadowOf(app()).grantPermissions(LOCATION_PERMISSIONS);
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("For better experience, please turn ON your GPS location.", shadowOf(prompt).getMessage().toString());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        assertFalse(prompt.isShowing());

        ShadowAlertDialog.reset();
        // A stored latitude stops the GPS prompt on the next start.
        prefs().edit().putString("lat", "19.076").commit();
        start();
        TestSupport.settle(300);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void missingLocationPermissionsAreRequestedAndTheLocationReadOnceGranted() {
        server = TestSupport.server();
        start();
        // Without granted permissions the screen requests all three in this order and reads no
        // location.
        assertEquals(asList(LOCATION_PERMISSIONS), asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        assertFalse(prefs().contains("lat"));

        shadowOf(app()).grantPermissions(LOCATION_PERMISSIONS);
        setLastKnownLocation(28.61, 77.2);
        // Request code 1 with three zero results, zero being PERMISSION_GRANTED, stands in for the
        // user granting all three.
        home.onRequestPermissionsResult(1, LOCATION_PERMISSIONS, new int[]{0, 0, 0});
        waitFor(() -> prefs().contains("lat"));
        assertEquals("28.61", prefs().getString("lat", null));
        assertEquals("77.2", prefs().getString("long", null));
    }
}
