/*
 * Robolectric tests start LandingActivity with the same extras other screens use to open it,
 * against the test server from TestSupport.server(). Each test compares what the list shows with
 * what the API returns when asked for the whole list in one request of 100. The helpers build the
 * intent, start the screen with toasts cleared, read the adapter's rows by reflection, and feed
 * fake downward scrolls until the "No more content" toast appears. The server handle records
 * request hits and can be told to fail or answer empty, so tests can check the requests the screen
 * sent and how it handles errors.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import replacement.ReplacementServer;
import retrofit2.Call;

/**
 * The Robolectric runner lets the activity, its views, toasts and started intents run on the JVM,
 * where the shadows can inspect them.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    /**
     * Short aliases for the four content type ids that the tests loop over and pass as type_id.
     */
    private static final String LIVE = Constants.LIVE_ID;
    private static final String VIDEOS = Constants.VIDEOS_ID;
    private static final String MOVIES = Constants.MOVIES_ID;
    private static final String MUSIC = Constants.MUSIC_ID;
    /**
     * The toast the screen shows when a page comes back empty; scrollToEnd stops on it.
     */
    private static final String NO_MORE = "No more content available.";
    /**
     * The toast the screen shows after a request fails.
     */
    private static final String OFFLINE = "Please check your internet connections..";
    /**
     * Used to fetch the expected full lists directly, outside the screen.
     */
    private static final ApiInterface API = RetrofitClient.retrofit.create(ApiInterface.class);

    /** An intent for the screen with the callers' extras as name, value pairs (String or Boolean). */
    private static Intent extras(Object... pairs) {
        // An explicit component intent, so Robolectric builds LandingActivity with exactly these
        // extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class);
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException at
        // pairs[k + 1], and a value that is neither Boolean nor String throws ClassCastException.
        for (int k = 0; k < pairs.length; k += 2) {
            // The unboxing cast picks putExtra(String, boolean), so the screen can read the extra
            // with getBooleanExtra; a bare Boolean would resolve to the Serializable overload
            // instead.
            if (pairs[k + 1] instanceof Boolean) i.putExtra((String) pairs[k], (boolean) (Boolean) pairs[k + 1]);
            else i.putExtra((String) pairs[k], (String) pairs[k + 1]);
        }
        return i;
    }

    /** As HomeContentAdapter's view-more tile of a Trending / Latest rail starts the screen. */
    private static Intent viewMore(String typeId, String contentType) {
        // The rail's label goes into both words and content_type, so "Trending" or "Latest"
        // chooses the tab and the feed the screen loads.
        return extras("type_id", typeId, "words", contentType, "content_type", contentType, "video_id", "x");
    }

    private static LandingActivity start(Intent intent) {
        // Clearing toasts first means getTextOfLatestToast sees only this screen's toasts;
        // otherwise a NO_MORE left over from a previous loop iteration would end scrollToEnd
        // before it scrolls.
        ShadowToast.reset();
        // setup() runs the activity through create, start, postCreate, resume and visible, so the
        // first page request has been issued when this returns.
        return Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
    }

    private static RecyclerView list(LandingActivity screen) {
        return screen.findViewById(R.id.all_content_recycler_view);
    }

    /** The rows the list's adapter holds (both landing adapters keep them in contentList). */
    private static List<HomeContentModel> rows(LandingActivity screen) {
        RecyclerView.Adapter<?> adapter = list(screen).getAdapter();
        // Before the first page arrives the list may have no adapter; returning an empty list lets
        // waitFor keep polling instead of throwing. Reading the private contentList field works
        // for both landing adapters.
        return adapter == null ? Collections.emptyList() : ReflectionHelpers.getField(adapter, "contentList");
    }

    private static List<String> uids(List<HomeContentModel> items) {
        return items.stream().map(HomeContentModel::getUid).collect(Collectors.toList());
    }

    private static List<String> firstPage(LandingActivity screen) {
        // Blocks until the adapter holds at least one row, then returns the uids in list order.
        waitFor(() -> rows(screen).size() > 0);
        return uids(rows(screen));
    }

    /** The whole list as the server orders it (one request of 100). */
    private static List<String> all(Call<? extends List<HomeContentModel>> call) {
        try {
            // execute() runs the request synchronously. The body is copied into an ArrayList
            // because removeIf needs a mutable list; a null body throws here and is rethrown
            // below.
            List<HomeContentModel> items = new ArrayList<>(call.execute().body());
            // Items without a title are dropped, so the expectation holds only the titled items
            // that the tests compare against the screen's rows.
            items.removeIf(c -> c.getTitle() == null);
            return uids(items);
        } catch (Exception e) {
            // IOException and runtime failures become unchecked, so a failed expectation fetch
            // fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView layOut(LandingActivity screen) {
        RecyclerView rv = list(screen);
        // Exact 1080 by 1920 specs give the list a real size, so the layout pass binds view
        // holders for the rows that fit; row() depends on this.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** A layout pass, then a downward scroll delivered to the listeners the screen registered. */
    private static void scroll(LandingActivity screen) {
        // dispatchOnScrolled is not public, so it is called by reflection. A dy of 40 reaches the
        // screen's OnScrollListeners as a downward scroll, with no touch events.
        ReflectionHelpers.callInstanceMethod(layOut(screen), "dispatchOnScrolled",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 40));
    }

    /** Scrolls down page by page until the screen says there is no more; returns every row shown. */
    private static List<String> scrollToEnd(LandingActivity screen) {
        // Each pass loads at most one page. A 50-row list needs four scrolls for pages two to five
        // and a fifth to reach the empty answer, so a longer list leaves the loop without the
        // toast and fails the assertion below.
        for (int n = 0; n < 5 && !NO_MORE.equals(ShadowToast.getTextOfLatestToast()); n++) {
            // The size is captured before scrolling so the wait can tell when the new page has
            // landed; a fresh local per pass keeps the lambda's capture effectively final.
            int before = rows(screen).size();
            scroll(screen);
            // Waits for either a grown list or the end toast, so the last, empty page also ends
            // the wait.
            waitFor(() -> rows(screen).size() > before || NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Reaching this without the toast means all five scrolls ran out before the screen
        // reported the end.
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
        return uids(rows(screen));
    }

    /** Waits for the next activity the screen starts. */
    private static Intent started() {
        // A one-element array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Polls nextStarted until it yields an intent and keeps that intent.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static String header(LandingActivity screen) {
        return ((TextView) screen.findViewById(R.id.text_header)).getText().toString();
    }

    @Test
    public void trendingListOfEachTypePagesByTenToTheEnd() {
        // A fresh server per type keeps each iteration's hits and state separate.
        for (String type : new String[] {LIVE, MOVIES, MUSIC, VIDEOS}) {
            ReplacementServer server = TestSupport.server();
            LandingActivity screen = start(viewMore(type, "Trending"));
            // A size of 100 fetches the whole list in one answer, in the order the screen's pages
            // must follow.
            List<String> expected = all(API.getTrendingContent(type, "", "k", "0", "0", "100"));
            // The first page must be exactly the first ten items in server order.
            assertEquals(expected.subList(0, 10), firstPage(screen));
            assertEquals(expected, scrollToEnd(screen));
            // Proves offset paging: a second-page request went out with from=10, and with size=10
            // as its last query parameter, since endsWith is used.
            assertTrue(server.hits().stream().anyMatch(h -> h.contains("/gettrendsbycontenttype?contenttype=" + type) && h.contains("from=10") && h.endsWith("size=10")));
        }
    }

    @Test
    public void latestListOfEachTypePagesByTenToTheEnd() {
        for (String type : new String[] {LIVE, MOVIES, MUSIC, VIDEOS}) {
            TestSupport.server();
            LandingActivity screen = start(viewMore(type, "Latest"));
            List<String> expected = all(API.getLatestContent(type, "", "k", "0", "s", "0", "100"));
            assertEquals(expected.subList(0, 10), firstPage(screen));
            assertEquals(expected, scrollToEnd(screen));
        }
    }

    @Test
    public void tabsSwitchBetweenTrendingAndLatest() {
        TestSupport.server();
        LandingActivity screen = start(viewMore(VIDEOS, "Trending"));
        // A Trending rail of the Videos type gets the header "Videos".
        assertEquals("Videos", header(screen));
        firstPage(screen);
        TabLayout tabs = screen.findViewById(R.id.category_tabs);
        List<String> latest = all(API.getLatestContent(VIDEOS, "", "k", "0", "s", "0", "100"));
        // Tab 1 is Latest and tab 0 is Trending, as the expected lists show.
        tabs.getTabAt(1).select();
        // Waits for the exact first ten of the other list, because the earlier rows are still
        // present while the new feed loads.
        waitFor(() -> uids(rows(screen)).equals(latest.subList(0, 10)));
        // No toast reset is needed here because Trending had loaded only its first page, so no end
        // toast has been shown yet.
        assertEquals(latest, scrollToEnd(screen));
        List<String> trending = all(API.getTrendingContent(VIDEOS, "", "k", "0", "0", "100"));
        tabs.getTabAt(0).select();
        waitFor(() -> uids(rows(screen)).equals(trending.subList(0, 10)));
        // Latest has already reached its end, so its NO_MORE toast must be cleared before Trending
        // is paged again.
        ShadowToast.reset();
        assertEquals(trending, scrollToEnd(screen));
    }

    @Test
    public void liveSortsAToZAndZToAPagingInThatOrder() {
        // Both sorted lists are fetched once and reused for the two spinner positions.
        List<String> aToZ = all(API.getAtoZContent(LIVE, "", "k", "0", "s", "0", "100"));
        List<String> zToA = all(API.getZtoAContent(LIVE, "", "k", "0", "s", "0", "100"));
        // Spinner position 1 is A to Z and position 2 is Z to A, as the choice of expected list
        // below shows; position 0 is not sorted here.
        for (int position = 1; position <= 2; position++) {
            TestSupport.server();
            LandingActivity screen = start(viewMore(LIVE, "Trending"));
            firstPage(screen);
            Spinner sortBy = screen.findViewById(R.id.sort_by);
            // The sort spinner is shown for the Live type.
            assertEquals(View.VISIBLE, sortBy.getVisibility());
            sortBy.setSelection(position);
            // The spinner may report the selection more than once; let every first page land.
            TestSupport.settle(500);
            List<String> expected = position == 1 ? aToZ : zToA;
            waitFor(() -> uids(rows(screen)).equals(expected.subList(0, 10)));
            assertEquals(expected, scrollToEnd(screen));
        }
    }

    @Test
    public void categoryListsItsTrendingAndLatestContent() {
        TestSupport.server();
        // as CategoriesAdapter starts it for the Videos category "News"
        LandingActivity screen = start(extras("type_id", VIDEOS, "words", "News", "content_type", "Trending", "category_name", "News"));
        // The category name "News" goes in as the category argument of the category feed.
        List<String> trending = all(API.getTrendCatContent("k", "s", "0", "News", "", "0", VIDEOS, "100"));
        assertEquals(trending.subList(0, 10), firstPage(screen));
        assertEquals(trending, scrollToEnd(screen));
        // For a category the header shows the category name.
        assertEquals("News", header(screen));
        List<String> latest = all(API.getLatestCatContent("k", "s", "0", "News", "", "0", VIDEOS, "100"));
        ((TabLayout) screen.findViewById(R.id.category_tabs)).getTabAt(1).select();
        waitFor(() -> uids(rows(screen)).equals(latest.subList(0, 10)));
        ShadowToast.reset();
        assertEquals(latest, scrollToEnd(screen));
        // Twelve items page as ten, then two, then an empty answer that raises NO_MORE.
        assertEquals(12, latest.size());
    }

    @Test
    public void featuredFeedsListTheirChannelsContent() {
        // Each feed pairs the title passed as content_title with the channel id whose content it
        // must list.
        String[][] feeds = {{"News", Constants.NEWSCHANNEL_ID_1}, {"Politoons", Constants.POLITOONSCHANNEL_ID_1},
                {"Music", Constants.MUSICCHANNEL_ID_1}, {"Entertainment", Constants.ENTERTAINMENT_ID_1},
                {"Kids", Constants.KIDSCHANNEL_ID_1}, {"Humor", Constants.HUMORCHANNEL_ID_1}, {"Food", Constants.FOODCHANNEL_ID_1},
                {"Fashion", Constants.FASHIONCHANNEL_ID_1}, {"Bollywood news", Constants.BOLLYNEWSCHANNEL_ID_1},
                {"Devotional", Constants.DEVOTIONALCHANNEL_ID_1}, {"Automobiles", Constants.AUTOMOBILESCHANNEL_ID_1},
                {"Sports", Constants.SPORTSCHANNEL_ID_1}};
        for (String[] feed : feeds) {
            ReplacementServer server = TestSupport.server();
            // as HomeContentAdapter's view-more tile of a featured rail starts it
            LandingActivity screen = start(extras("type_id", VIDEOS, "words", "[news]", "content_type", "Trending",
                    "content_title", feed[0], "video_id", "x", "ifFeatured", true));
            firstPage(screen);
            assertEquals(feed[0], header(screen));
            // At least one row on the first page comes from the feed's own channel.
            assertTrue(feed[0], rows(screen).stream().anyMatch(c -> c.getChannel().equals(feed[1])));
            List<String> shown = scrollToEnd(screen);
            // A uid set as large as the list means no row repeats across pages.
            assertEquals(new HashSet<>(shown).size(), shown.size());
            // The second page was asked of the channel endpoint with offset 10 for this feed's
            // channel.
            assertTrue(feed[0], server.hits().stream().anyMatch(h -> h.contains("/getcontentbychannels?")
                    && h.contains("from=10") && h.contains("channel=" + feed[1])));
        }
    }

    @Test
    public void aFeedPageLostToTheNetworkHidesTheSpinnerAndLoadsOnTheNextScroll() {
        ReplacementServer server = TestSupport.server();
        LandingActivity screen = start(extras("type_id", VIDEOS, "words", "[news]", "content_type", "Trending",
                "content_title", "News", "video_id", "x", "ifFeatured", true));
        List<String> first = firstPage(screen);
        // From here on, requests matching this path fail, so the next page is lost.
        server.failRequests("/getcontentbychannels?");
        scroll(screen);
        waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the paging spinner is hidden and the rows stay as they were.
        assertEquals(View.GONE, screen.findViewById(R.id.scroll_progress).getVisibility());
        assertEquals(first, uids(rows(screen)));

        // null clears the failure rule, so later requests succeed again.
        server.failRequests(null);
        // Hits are counted from here so only the requests made after recovery are examined.
        int before = server.hits().size();
        scroll(screen);
        waitFor(() -> rows(screen).size() > first.size());
        List<String> hits = server.hits();
        List<String> pages = hits.subList(before, hits.size()).stream()
                .filter(h -> h.contains("/getcontentbychannels?")).collect(Collectors.toList());
        // Exactly one page request followed the second scroll.
        assertEquals(1, pages.size());
        // That request again asks for offset 10: the lost page did not advance the offset, so no
        // rows are skipped.
        assertTrue(pages.get(0), pages.get(0).contains("&from=10&"));
    }

    @Test
    public void relatedContentListsTheKeywordsMatchesOfTheType() {
        TestSupport.server();
        // as RelatedVideosAdapter's view-more tile starts it from the player
        Intent intent = extras("type_id", VIDEOS, "words", "[news, india, headlines]", "content_type", "related_videos",
                "content_title", "Daily News 24");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LandingActivity screen = start(intent);
        // The keyword list string given as words becomes the category argument of the
        // latest-by-category request.
        List<String> expected = all(API.getLatestCatContent("k", "s", "0", "[news, india, headlines]", "IN", "0", VIDEOS, "100"));
        assertEquals(expected.subList(0, 10), firstPage(screen));
        // Related content gets a fixed header rather than the content_title extra.
        assertEquals("Related Content", header(screen));
        assertEquals(expected, scrollToEnd(screen));
    }

    @Test
    public void searchLoadMoreOfVideosPagesThroughTheVideosAlone() {
        TestSupport.server();
        LandingActivity screen = start(extras("type_id", VIDEOS, "content_type", "Latest", "words", "news", "comingFromSearch", true));
        List<String> expected = all(API.getSearchContent("0", "", "p", "s", "news", "0", "100"));
        assertEquals(expected.subList(0, 10), firstPage(screen));
        assertEquals(expected, scrollToEnd(screen));
        assertEquals(12, expected.size());
        // Every row shown is of the Videos type.
        assertTrue(rows(screen).stream().allMatch(c -> VIDEOS.equals(c.getType())));
    }

    @Test
    public void searchLoadMoreOfLiveMoviesAndMusicListsThatType() {
        String[][] searches = {{LIVE, "news"}, {MOVIES, "action"}, {MUSIC, "pop"}};
        for (String[] search : searches) {
            TestSupport.server();
            // as RightDrawerActivity's load-more of that section starts it
            LandingActivity screen = start(extras("type_id", search[0], "content_type", "Latest", "words", search[1], "comingFromSearch", true));
            List<String> expected = all(API.getSearchContentLive("p", "s", "0", search[1], "", "0", search[0], "100"));
            // Guards against an empty expectation, for which firstPage would never see a row.
            assertFalse(expected.isEmpty());
            // Matching the whole list on the first page means each of these searches returns at
            // most ten items.
            assertEquals(expected, firstPage(screen));
            assertEquals(expected, scrollToEnd(screen));
        }
    }

    @Test
    public void emptyFirstPageSaysThereIsNothing() {
        TestSupport.server();
        // The Movies category "Devotional" has no content, so the first page is empty and raises
        // NO_MORE.
        LandingActivity screen = start(extras("type_id", MOVIES, "words", "Devotional", "content_type", "Trending", "category_name", "Devotional"));
        waitFor(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(screen).isEmpty());
        screen = start(extras("type_id", VIDEOS, "content_type", "Latest", "words", "zzzz", "comingFromSearch", true));
        // An empty search result shows its own wording instead of NO_MORE.
        waitFor(() -> "No more content regarding search term".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(screen).isEmpty());
    }

    @Test
    public void anEmptyAnswerEndsTheList() {
        ReplacementServer server = TestSupport.server();
        LandingActivity screen = start(extras("type_id", VIDEOS, "content_type", "Latest", "words", "news", "comingFromSearch", true));
        List<String> first = firstPage(screen);
        // From here, search requests answer with an empty list, so the first scroll ends the list
        // at the rows already shown.
        server.answerEmpty("/search?");
        assertEquals(first, scrollToEnd(screen));

        // Set before the feed screen starts, so even its first page comes back empty.
        server.answerEmpty("/getcontentbychannels?");
        screen = start(extras("type_id", VIDEOS, "words", "[news]", "content_type", "Trending", "content_title", "News",
                "video_id", "x", "ifFeatured", true));
        waitFor(() -> NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        // The full-screen progress bar is hidden once the empty first page arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void adultContentIsListedOnlyWith18PlusOn() {
        for (String adult : new String[] {"0", "1"}) {
            TestSupport.server();
            // commit() writes synchronously, so the screen reads the 18+ setting when it starts;
            // the adult live item must appear only with "1".
            prefs().edit().putString("isAdult", adult).commit();
            LandingActivity screen = start(viewMore(LIVE, "Trending"));
            firstPage(screen);
            List<String> shown = scrollToEnd(screen);
            assertEquals(adult.equals("1"), shown.contains("live-latenightlounge"));
        }
    }

    /** Signs ben in as LoginActivity does. */
    private static void signInBen() {
        // Stores the user id and login flag with commit(), so the next screen started finds the
        // user signed in.
        prefs().edit().putString("user_id", "user-ben").putBoolean("islogin", true).commit();
    }

    /** As HomeScreenActivity's drawer item Favorite or Watch Later starts it. */
    private static Intent drawer(String marker) {
        // The marker is both the extra's name and its value; words carries the header text for the
        // drawer list.
        return extras(marker, marker, "type_id", VIDEOS, "content_type", "Trending",
                "words", marker.equals("favorite") ? "Favorite" : "Watch Later");
    }

    private static List<String> contents(LandingActivity screen) {
        // Saved lists are compared by content id, which is what server.favourites and
        // server.watchLater return.
        return rows(screen).stream().map(HomeContentModel::getContent).collect(Collectors.toList());
    }

    @Test
    public void favouritesOfTheSignedInUserPageToTheEnd() {
        ReplacementServer server = TestSupport.server();
        signInBen();
        LandingActivity screen = start(drawer("favorite"));
        firstPage(screen);
        assertEquals("Favorites", header(screen));
        // The first page is the first ten of the user's favourites in server order.
        assertEquals(server.favourites("user-ben").subList(0, 10), contents(screen));
        scrollToEnd(screen);
        assertEquals(server.favourites("user-ben"), contents(screen));
    }

    @Test
    public void watchLaterOfTheSignedInUserPagesToTheEnd() {
        ReplacementServer server = TestSupport.server();
        signInBen();
        LandingActivity screen = start(drawer("watchLater"));
        firstPage(screen);
        assertEquals("Watch Later", header(screen));
        scrollToEnd(screen);
        assertEquals(server.watchLater("user-ben"), contents(screen));
    }

    /** The row at the position, laid out and bound as the list shows it. */
    private static View row(LandingActivity screen, int position) {
        // Lays the list out first, because findViewHolderForAdapterPosition returns null for a
        // position that is not bound.
        return layOut(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void deleteTakesTheRowOutOfFavouritesAndWatchLater() {
        for (String marker : new String[] {"favorite", "watchLater"}) {
            ReplacementServer server = TestSupport.server();
            signInBen();
            LandingActivity screen = start(drawer(marker));
            firstPage(screen);
            scrollToEnd(screen);
            // Content id of the first row, which the delete should remove.
            String gone = contents(screen).get(0);
            row(screen, 0).findViewById(R.id.linear_delete).performClick();
            // Waits until the deleted item is gone and the list has been filled again.
            waitFor(() -> !contents(screen).contains(gone) && !contents(screen).isEmpty());
            assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
            List<String> left = marker.equals("favorite") ? server.favourites("user-ben") : server.watchLater("user-ben");
            assertFalse(left.contains(gone));
            // After a delete the screen reloads from the first page: with 15 items left it shows
            // the first ten, and with 7 left it shows all seven.
            assertEquals(left.subList(0, Math.min(10, left.size())), contents(screen));
        }
    }

    @Test
    public void emptyListShowsItsText() {
        TestSupport.server();
        // signed out, or a user with nothing saved
        LandingActivity screen = start(drawer("favorite"));
        // The empty-list text is shown instead of rows.
        waitFor(() -> screen.findViewById(R.id.tv_no_content).getVisibility() == View.VISIBLE);
        assertTrue(rows(screen).isEmpty());
    }

    @Test
    public void favouritesLostToTheNetworkHideTheProgressBarAndSaySo() {
        ReplacementServer server = TestSupport.server();
        signInBen();
        // The failure is set before the screen starts, so the very first favourites request fails.
        server.failRequests("/getfavoritebyuser?");
        LandingActivity screen = start(drawer("favorite"));
        waitFor(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void rowOpensThePlayerWithItsExtras() {
        TestSupport.server();
        LandingActivity screen = start(viewMore(LIVE, "Trending"));
        firstPage(screen);
        HomeContentModel live = rows(screen).get(0);
        // Clicking a live row opens the live player with the row's dvr id, channel, title, type,
        // tab and keywords.
        row(screen, 0).performClick();
        Intent player = started();
        assertEquals(LiveVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(live.getDvrid(), player.getStringExtra("dvr"));
        assertEquals(live.getChannel(), player.getStringExtra("channel_id"));
        assertEquals(live.getTitle(), player.getStringExtra("content_title"));
        assertEquals(LIVE, player.getStringExtra("type_id"));
        assertEquals("Trending", player.getStringExtra("content_type"));
        // The keywords are passed as their list's toString form, the same bracketed form the words
        // extra takes elsewhere.
        assertEquals(live.getKeywords().toString(), player.getStringExtra("words"));

        screen = start(viewMore(MOVIES, "Latest"));
        firstPage(screen);
        // The second row is used to show that the clicked row's own data is passed, not the first
        // row's.
        HomeContentModel movie = rows(screen).get(1);
        row(screen, 1).performClick();
        player = started();
        assertEquals(movie.getUid(), player.getStringExtra("video_id"));
        assertEquals(movie.getTitle(), player.getStringExtra("content_title"));
        // A movie row opens the player with its uid and no dvr extra.
        assertNull(player.getStringExtra("dvr"));
    }

    @Test
    public void savedRowOpensThePlayerWithTheContentFetchedById() {
        ReplacementServer server = TestSupport.server();
        signInBen();
        LandingActivity screen = start(drawer("watchLater"));
        firstPage(screen);
        row(screen, 0).performClick();
        Intent player = started();
        // Before opening the player, the saved row's content is fetched by its id, as the recorded
        // hit shows.
        assertTrue(server.hits().contains("get.tvapp.example/getcontentbyid?content=video-news-01"));
        assertEquals(LiveVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video-news-01", player.getStringExtra("video_id"));
        assertEquals(VIDEOS, player.getStringExtra("type_id"));
        // The player gets the type and channel from the fetched content, not from the saved entry.
        assertEquals(Constants.NEWSCHANNEL_ID_1, player.getStringExtra("channel_id"));
    }

    @Test
    public void backOpensHome() {
        TestSupport.server();
        LandingActivity screen = start(viewMore(MUSIC, "Latest"));
        screen.findViewById(R.id.back_btn).performClick();
        // Back starts the home screen and finishes this one.
        assertEquals(HomeScreenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adBannerCountsItsImpressionAndItsClickOpensTheOffer() {
        ReplacementServer server = TestSupport.server();
        LandingActivity screen = start(viewMore(MOVIES, "Latest"));
        waitFor(() -> screen.findViewById(R.id.banner_image).getVisibility() == View.VISIBLE);
        // The banner's impression for the ad is reported once the banner is visible.
        waitFor(() -> server.hits().contains("ads.oneaxcess.com/impression?ad=ad-1"));
        screen.findViewById(R.id.banner_image).performClick();
        Intent offer = started();
        // The click is tracked before the offer opens in an ACTION_VIEW intent carrying the ad's
        // link.
        assertTrue(server.hits().contains("ads.oneaxcess.com/clicktracking?ad=ad-1"));
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.tvapp.example/offers", offer.getDataString());
    }
}
