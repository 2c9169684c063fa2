/*
 * Robolectric tests for the player screen. Each test builds the launch Intent that a content row
 * (vod, news) or a channel row (live) would send and drives the activity through setup. It then
 * checks what was loaded into the WebView, which activity was started next, and what the local
 * test server or the message broker received. Preferences written through signIn or prefs() fix
 * the signed-in and adult state before open is called. The helpers click, addTo and tapRelated
 * reach controls the way a user would, while waitFor and settle cover work that completes after
 * setup returns.
 */
package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.settle;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.utils.Constants;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoPlayerActivityTest {

    /**
     * Aliases for app constants: LIVE and VIDEOS go into type_id, and NEWS is the channel id used
     * by news() and by the live news tests.
     */
    private static final String LIVE = Constants.LIVE_ID;
    private static final String VIDEOS = Constants.VIDEOS_ID;
    private static final String MOVIES = Constants.MOVIES_ID;
    private static final String MUSIC = Constants.MUSIC_ID;
    private static final String NEWS = Constants.NEWSCHANNEL_ID_1;

    /**
     * Marks a user as signed in by writing the user id and the login flag. commit() writes
     * synchronously, so both values are in place before the next activity opens.
     */
    private static void signIn(String uid) {
        prefs().edit().putString("user_id", uid).putBoolean("islogin", true).commit();
    }

    /** The extras a content row (DrawerRightAdapter, no DVR) puts for an on-demand item. */
    private static Intent vod(String uid, String typeId, String title, String channel, String channelName, String words, String adult) {
        // The adult argument goes into is_18_plus. With "0" the player URL carries is18plus=0;
        // with "1" and nobody signed in, the player sends the user to login. video_id repeats uid.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class);
        i.putExtra("channel_id", channel);
        i.putExtra("content_desc", title + " description");
        i.putExtra("content_title", title);
        i.putExtra("uid", uid);
        i.putExtra("words", words);
        i.putExtra("type_id", typeId);
        i.putExtra("is_eighteen", typeId);
        i.putExtra("channel_name", channelName);
        i.putExtra("is_18_plus", adult);
        i.putExtra("content_type", "Trending");
        i.putExtra("video_id", uid);
        return i;
    }

    /**
     * A fixed, non-adult item on channel NEWS with the keywords news and india; the related list
     * built from these words has eight rows.
     */
    private static Intent news(String uid) {
        return vod(uid, VIDEOS, "Morning Headlines", NEWS, "Daily News 24", "[news, india]", "0");
    }

    /** The extras a channel row (ChannelsAdapter, one live and no videos) puts. */
    private static Intent live(String channel, String name, String words) {
        // initUid set to true together with type LIVE marks a channel rather than an item. The
        // player then looks up the channel's content to find a Dvrid before anything is loaded.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPlayerActivity.class);
        i.putExtra("uid", channel);
        i.putExtra("channel_id", channel);
        i.putExtra("initUid", true);
        i.putExtra("words", words);
        i.putExtra("content_type", "Live");
        i.putExtra("type_id", LIVE);
        i.putExtra("channel_name", name);
        i.putExtra("content_desc", name + " channel");
        i.putExtra("content_title", name);
        return i;
    }

    private static LiveVideoPlayerActivity open(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views are attached and
        // listeners are set before any test touches them.
        return Robolectric.buildActivity(LiveVideoPlayerActivity.class, intent).setup().get();
    }

    private static String url(LiveVideoPlayerActivity a) {
        // Null until the activity has loaded something into the WebView, which is how the tests
        // tell an item that is not playing from one that is.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static boolean hit(ReplacementServer server, String part) {
        // True when any recorded request contains part as a substring, so a host, a path or a
        // single query pair can be matched.
        return server.hits().stream().anyMatch(h -> h.contains(part));
    }

    private static void click(LiveVideoPlayerActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps Add to, then one option of DialogAddTo. */
    private static void addTo(LiveVideoPlayerActivity a, int option) {
        click(a, R.id.add_to_image);
        // Runs the transaction committed by the click now; without it, findFragmentByTag would
        // still return null.
        a.getFragmentManager().executePendingTransactions();
        DialogAddTo dialog = (DialogAddTo) a.getFragmentManager().findFragmentByTag("addTo");
        dialog.getDialog().findViewById(option).performClick();
    }

    /** Waits for the related list, lays it out and taps its row at position; answers the row's title. */
    private static String tapRelated(LiveVideoPlayerActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.related_recycler_view);
        waitFor(() -> rv.getAdapter() != null);
        // Scroll first, so that the target position falls inside the window that the layout below
        // binds.
        rv.scrollToPosition(position);
        // Robolectric runs no layout pass on its own. Measuring and laying out at a fixed 1080 by
        // 600 makes the RecyclerView bind view holders; otherwise findViewHolderForAdapterPosition
        // returns null and itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.list_item).performClick();
        // The title is read from the same row view after the click, so callers can compare it with
        // what the player shows.
        return ((TextView) row.findViewById(R.id.content_title)).getText().toString();
    }

    @Test
    public void vodPlaysTheItemForTheStoredUser() {
        TestSupport.server();
        signIn("user-asha");
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        // Each URL part traces back to its source: contentuid comes from uid, user_id from the
        // stored user, and is18plus from is_18_plus "0".
        assertTrue(url(a), url(a).startsWith("https://player.streamsite.example/#/Liveplayer?contentuid=video-news-01&user_id=user-asha&is18plus=0&"));
        assertEquals("Morning Headlines", ((TextView) a.findViewById(R.id.channel_title)).getText().toString());
    }

    @Test
    public void livePlaysTheDvrIdOfTheChannel() {
        ReplacementServer server = TestSupport.server();
        LiveVideoPlayerActivity a = open(live(NEWS, "Daily News 24", "[news, india, headlines]"));
        // The URL appears only after the channel lookup, not during setup, so the test waits for
        // it.
        waitFor(() -> url(a) != null);
        assertTrue(hit(server, "get.tvapp.example/getcontentbychannel?") && hit(server, "channel=" + NEWS));
        // user_id is empty because nobody signed in. The Dvrid comes from the lookup's answer, not
        // from the intent.
        assertTrue(url(a), url(a).startsWith("https://player.streamsite.example/#/Liveplayer?Dvrid=dvr-dailynews24&user_id=&is18plus=0&livechanneluid=" + NEWS + "&"));
        // The description is not the intent's "Daily News 24 channel", so the lookup's result
        // replaces it.
        assertEquals("Live stream of Daily News 24", ((TextView) a.findViewById(R.id.content_description)).getText().toString());
    }

    @Test
    public void adultLiveAsksToConfirmThenPlaysForTheSignedInUser() {
        TestSupport.server();
        signIn("user-asha");
        LiveVideoPlayerActivity a = open(live("ch-latenight", "Late Night Lounge", "[lounge, adult]"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Nothing plays while the confirmation dialog is open.
        assertNull(url(a));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> url(a) != null);
        // Accepting stores isAdult "1", and the URL then carries is18plus=1 together with the
        // signed-in user.
        assertEquals("1", prefs().getString("isAdult", null));
        assertTrue(url(a), url(a).contains("?Dvrid=dvr-latenightlounge&user_id=user-asha&is18plus=1&livechanneluid=ch-latenight&"));
    }

    @Test
    public void adultGateSendsSignedOutUsersToLoginAndNoCloses() {
        TestSupport.server();
        LiveVideoPlayerActivity vod = open(vod("video-adult-01", VIDEOS, "After Hours Special", "ch-latenight", "Late Night Lounge", "[lounge, talk]", "1"));
        // An item flagged adult, with nobody signed in, goes straight to login; the player closes
        // and loads nothing.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(vod.isFinishing());
        assertNull(url(vod));

        LiveVideoPlayerActivity declined = open(live("ch-latenight", "Late Night Lounge", "[lounge, adult]"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(declined::isFinishing);

        // Clears the remembered dialog. Otherwise the next waitFor would pass at once on the
        // dialog already answered, and the click would land on that old dialog.
        ShadowAlertDialog.reset();
        LiveVideoPlayerActivity accepted = open(live("ch-latenight", "Late Night Lounge", "[lounge, adult]"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(accepted::isFinishing);
        // Accepting without a signed-in user still leads to login, and nothing is loaded.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(url(accepted));
    }

    @Test
    public void relatedItemPlaysInPlace() {
        ReplacementServer server = TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        String title = tapRelated(a, 1);
        // The keywords go out without the list's brackets.
        String search = server.hits().stream().filter(h -> h.contains("/searchwithtypenew?")).findFirst().get();
        assertTrue(search, search.contains("&words=news%2C%20india%2C%5D&"));
        // The item changes inside the same activity: the title view and the URL take the new row,
        // nothing finishes and no activity is started.
        assertFalse(title.equals("Morning Headlines"));
        assertEquals(title, ((TextView) a.findViewById(R.id.channel_title)).getText().toString());
        assertTrue(url(a), url(a).contains("?contentuid=video-news-") && url(a).contains("&Contenttitle=" + title + "&"));
        assertFalse(a.isFinishing());
        assertNull(nextStarted());
        // Share carries the new item's title as well as its id.
        click(a, R.id.share_image);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link name is the title with every run of non-ASCII-letters removed, then
        // lower-cased; for example, "Morning Headlines" becomes "morningheadlines".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://m.streamsite.example/" + title.replaceAll("[^A-Za-z]+", "").toLowerCase() + ".html?v=video-news-"));
    }

    @Test
    public void aSignedOutUserNeedsLoginForAnAdultRelatedRowAlone() {
        TestSupport.server();
        // isAdult "1" is stored with nobody signed in, so the stored flag alone does not let an
        // adult row play.
        prefs().edit().putString("isAdult", "1").commit();
        // First row Budget Analysis, fifth After Hours Special (18+).
        LiveVideoPlayerActivity news = open(vod("video-news-01", VIDEOS, "Morning Headlines", NEWS, "Daily News 24", "[news, lounge]", "0"));
        assertEquals("After Hours Special", tapRelated(news, 4));
        // Tapping the adult row sends the user to login and closes the player.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(news.isFinishing());

        // First row After Hours Special (18+), second Office Pranks.
        LiveVideoPlayerActivity comedy = open(vod("video-news-01", VIDEOS, "Morning Headlines", NEWS, "Daily News 24", "[comedy, lounge]", "0"));
        // An adult row elsewhere in the list does not gate the other rows: Office Pranks plays in
        // place under its own id.
        assertEquals("Office Pranks", tapRelated(comedy, 1));
        assertNull(nextStarted());
        assertFalse(comedy.isFinishing());
        assertTrue(url(comedy), url(comedy).contains("?contentuid=video-humor-01&"));
    }

    @Test
    public void viewMoreOpensTheRelatedListing() {
        TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        RecyclerView rv = a.findViewById(R.id.related_recycler_view);
        waitFor(() -> rv.getAdapter() != null);
        // Eight rows; the last one, at position 7, opens the full listing instead of playing.
        assertEquals(8, rv.getAdapter().getItemCount());
        tapRelated(a, 7);
        Intent next = nextStarted();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("related_videos", next.getStringExtra("content_type"));
        assertEquals(VIDEOS, next.getStringExtra("type_id"));
        // The words are passed on unchanged, brackets included, unlike in the search request
        // checked in relatedItemPlaysInPlace.
        assertEquals("[news, india]", next.getStringExtra("words"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void likeAndDislikeArePublishedToTheBroker() throws Exception {
        TestSupport.server();
        signIn("user-asha");
        // The test starts from an emptied queue, so each published() call reads a message from
        // this test. try-with-resources closes the broker connection at the end.
        Channel queue = TestSupport.emptiedQueue();
        try (Connection broker = queue.getConnection()) {
            LiveVideoPlayerActivity a = open(news("video-news-02"));
            // The operator name is set before the click, so the published message carries it.
            shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Jio");
            // Like stays disabled until the item's like state has come back from the server.
            waitFor(() -> a.findViewById(R.id.like_image).isEnabled());
            click(a, R.id.like_image);
            JsonObject like = TestSupport.published(queue);
            assertEquals(1, like.get("likes").getAsInt());
            assertEquals(0, like.get("dislikes").getAsInt());
            assertEquals("video-news-02", like.get("content").getAsString());
            assertEquals("user-asha", like.get("user").getAsString());
            assertEquals(NEWS, like.get("channel").getAsString());
            assertEquals("Trending", like.get("contenttype").getAsString());
            assertEquals("Jio", like.get("operator").getAsString());
            assertEquals("NA", like.get("partner").getAsString());
            // After a like, the like button is disabled; dislike is still available and publishes
            // 0 likes and 1 dislike.
            assertFalse(a.findViewById(R.id.like_image).isEnabled());
            click(a, R.id.dislike_image);
            JsonObject dislike = TestSupport.published(queue);
            assertEquals(0, dislike.get("likes").getAsInt());
            assertEquals(1, dislike.get("dislikes").getAsInt());
            assertEquals(NEWS, dislike.get("channel").getAsString());
            assertEquals("Trending", dislike.get("contenttype").getAsString());
            assertEquals("Jio", dislike.get("operator").getAsString());
        }
    }

    @Test
    public void likeStateComesFromTheServer() {
        ReplacementServer server = TestSupport.server();
        signIn("user-asha");
        LiveVideoPlayerActivity liked = open(news("video-news-01"));
        // For user-asha, the server already counts a like on video-news-01: dislike turns on while
        // like stays off.
        waitFor(() -> liked.findViewById(R.id.dislike_image).isEnabled());
        assertFalse(liked.findViewById(R.id.like_image).isEnabled());

        // Giving video-news-02 a dislike from this user flips the result, so like turns on while
        // dislike stays off.
        server.setStats("user-asha", "video-news-02", 0, 1);
        LiveVideoPlayerActivity disliked = open(news("video-news-02"));
        waitFor(() -> disliked.findViewById(R.id.like_image).isEnabled());
        assertFalse(disliked.findViewById(R.id.dislike_image).isEnabled());

        // Signed out, the state request still goes out, but after it returns and settle(200) both
        // buttons stay disabled.
        prefs().edit().putBoolean("islogin", false).commit();
        LiveVideoPlayerActivity signedOut = open(news("video-news-03"));
        waitFor(() -> hit(server, "content=video-news-03"));
        settle(200);
        assertFalse(signedOut.findViewById(R.id.like_image).isEnabled());
        assertFalse(signedOut.findViewById(R.id.dislike_image).isEnabled());
    }

    @Test
    public void favouriteAndWatchLaterAreKeptForTheUser() {
        ReplacementServer server = TestSupport.server();
        signIn("user-asha");
        LiveVideoPlayerActivity movie = open(vod("movie-02", MOVIES, "Broken Bridges", "ch-cinemax", "Cinemax", "[movie, drama]", "0"));
        addTo(movie, R.id.tv_setFav);
        // Each option adds the item to its own list, and afterwards the server holds exactly that
        // one id.
        waitFor(() -> "Added to Favourite Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("movie-02"), server.favourites("user-asha"));

        LiveVideoPlayerActivity song = open(vod("music-05", MUSIC, "Electric Soul", "a017dbd7-1385-4775-84dd-9ac44ec987d9", "Rock Nation", "[song, rock]", "0"));
        addTo(song, R.id.tv_setWatchLater);
        waitFor(() -> "Added to Watch Later Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("music-05"), server.watchLater("user-asha"));
    }

    @Test
    public void alreadyAddedShowsNoMessage() {
        ReplacementServer server = TestSupport.server();
        signIn("user-ben");
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        addTo(a, R.id.tv_setWatchLater);
        // user-ben already has video-news-01 in Watch Later; the request still reaches the server.
        waitFor(() -> hit(server, "put.tvapp.example/watchlater"));
        // settle gives a late toast time to appear before the test asserts that none did. The list
        // keeps its two entries in their order.
        settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("video-news-01", "music-05"), server.watchLater("user-ben"));
    }

    @Test
    public void signedOutActionsOpenLogin() {
        ReplacementServer server = TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-02"));
        // nextStarted is read after each action, so each entry records the activity started by
        // that action alone.
        List<String> started = new ArrayList<>();
        click(a, R.id.like_image);
        started.add(nextStarted().getComponent().getClassName());
        click(a, R.id.dislike_image);
        started.add(nextStarted().getComponent().getClassName());
        addTo(a, R.id.tv_setFav);
        started.add(nextStarted().getComponent().getClassName());
        addTo(a, R.id.tv_setWatchLater);
        started.add(nextStarted().getComponent().getClassName());
        assertEquals(List.of(LoginActivity.class.getName(), LoginActivity.class.getName(), LoginActivity.class.getName(), LoginActivity.class.getName()), started);
        assertFalse(a.isFinishing());
        settle(200);
        // Nothing was written to the server, and no request matched mqHostConn.
        assertFalse(hit(server, "put.tvapp.example") || hit(server, "mqHostConn"));
    }

    @Test
    public void shareSendsTheItemLink() {
        TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        click(a, R.id.share_image);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps an ACTION_SEND whose text is built from the title slug, the item id in
        // v, and t=videos.
        assertEquals("http://m.streamsite.example/morningheadlines.html?v=video-news-01&t=videos", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsOpenTheItemsCommentsPage() {
        TestSupport.server();
        LiveVideoPlayerActivity a = open(vod("movie-02", MOVIES, "Broken Bridges", "ch-cinemax", "Cinemax", "[movie, drama]", "0"));
        click(a, R.id.facebook_comments);
        Intent next = nextStarted();
        assertEquals(FbCommentsActivity.class.getName(), next.getComponent().getClassName());
        // The comments URL is built from the movies section and the item id.
        assertEquals("http://www.streamsite.example/movies/movie-02.html", next.getStringExtra("url"));
    }

    @Test
    public void channelNameOpensTheChannelPage() {
        TestSupport.server();
        LiveVideoPlayerActivity vod = open(news("video-news-01"));
        click(vod, R.id.channel_name);
        Intent next = nextStarted();
        assertEquals(ChannelPlaylistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEWS, next.getStringExtra("channel_id"));
        // From an item, the channel page opens on Videos and the player closes.
        assertEquals("Videos", next.getStringExtra("content_type"));
        assertTrue(vod.isFinishing());

        LiveVideoPlayerActivity live = open(live(NEWS, "Daily News 24", "[news, india, headlines]"));
        click(live, R.id.channel_name);
        next = nextStarted();
        assertEquals(NEWS, next.getStringExtra("channel_id"));
        // From a live channel, the page opens on Live and also receives channel_name.
        assertEquals("Live", next.getStringExtra("content_type"));
        assertEquals("Daily News 24", next.getStringExtra("channel_name"));
    }

    @Test
    public void readMoreExpandsAndCollapses() {
        TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        TextView more = a.findViewById(R.id.read_more);
        TextView description = a.findViewById(R.id.content_description);
        more.performClick();
        assertEquals("Read Less", more.getText().toString());
        // Read More toggles between no line limit, shown as Integer.MAX_VALUE, and two lines.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        more.performClick();
        assertEquals("Read More...", more.getText().toString());
        assertEquals(2, description.getMaxLines());
    }

    @Test
    public void adBannerCountsItsImpressionAndClick() {
        ReplacementServer server = TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        View banner = a.findViewById(R.id.banner_image);
        // The banner must be visible and its impression counted before it is clicked.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && hit(server, "ads.adnetwork.example/impression?ad=ad-1"));
        banner.performClick();
        waitFor(() -> hit(server, "ads.adnetwork.example/clicktracking?ad=ad-1"));
        // A one-element array lets the lambda keep the started intent for the asserts below.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        // A click is reported to the ad server and then opened as an ACTION_VIEW of the ad's
        // target.
        assertEquals("https://www.tvapp.example/offers", next[0].getDataString());
    }

    @Test
    public void playerFullscreenTakesTheScreenInLandscapeUntilHidden() {
        TestSupport.server();
        LiveVideoPlayerActivity a = open(news("video-news-01"));
        // Full screen is driven through the WebChromeClient that the activity set, the same way
        // the page would trigger it.
        WebChromeClient chrome = shadowOf((WebView) a.findViewById(R.id.webView)).getWebChromeClient();
        boolean[] hidden = new boolean[1];
        View video = new View(a);
        // The callback flips hidden, which shows whether the activity calls it when full screen
        // ends.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        View container = a.findViewById(R.id.customViewContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.webView).getVisibility());
        // While the custom view is shown, the WebView is hidden and the orientation is forced to
        // landscape; hiding the view restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.webView).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

        // Back in full screen leaves it alone; back again closes the player.
        hidden[0] = false;
        chrome.onShowCustomView(new View(a), () -> hidden[0] = true);
        a.onBackPressed();
        // Back calls the hide path, so the callback runs and the container and orientation are
        // restored.
        assertTrue(hidden[0]);
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
