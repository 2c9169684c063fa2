/*
 * Robolectric tests for ChannelPlaylistActivity, run against the replacement server that each test
 * starts with TestSupport.server() before it opens the screen. The helpers build the activity from
 * an intent carrying the extras a channel tile sends. They then poll with waitFor until the web
 * player's last loaded URL and the grid's adapter count show that the page has loaded. The tests
 * tap views and scroll the nested scroll view. They read the outcome from intents popped by
 * nextStarted, from the latest toast, from the server's recorded hits and stored favourites and
 * watch-later lists, and from events read off the message queue. Every test that needs a signed-in
 * user calls signIn before the screen opens.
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

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.adapters.ChannelPlayListAdapter;
import com.obvilia.zengatv.utils.Constants;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

/**
 * Each test builds its own activity and server, so no state is carried between tests except
 * through TestSupport and its preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlaylistActivityTest {

    /**
     * Used both as the channel extra sent to the screen and as the value expected back in
     * published events and started intents.
     */
    private static final String NEWS = Constants.NEWSCHANNEL_ID_1;
    /**
     * Prefix of the broker-settings request; counting it shows how many votes tried to publish
     * (one fetch per vote, none when signed out).
     */
    private static final String MQ_SETTINGS = "streamco-config.example/RabiitMq/mqHostConn.json";

    /** The channel page opened as ChannelsAdapter opens it: "Live" for a channel with live and videos, else "Videos". */
    private static ChannelPlaylistActivity open(String channel, String title, String contentType) {
        // The activity comes back already through setup, so it has already started its network
        // requests; callers must still wait for results.
        return controller(channel, title, contentType).get();
    }

    /**
     * Returns the controller rather than the activity so a test can call recreate on it.
     */
    private static ActivityController<ChannelPlaylistActivity> controller(String channel, String title, String contentType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelPlaylistActivity.class)
                .putExtra("channel_id", channel)
                .putExtra("channel_name", title)
                .putExtra("content_type", contentType)
                .putExtra("words", "[news, india, headlines]")
                .putExtra("content_desc", title + " channel")
                .putExtra("content_title", title);
        // setup takes the activity through create, start, resume and making it visible in one
        // call.
        return Robolectric.buildActivity(ChannelPlaylistActivity.class, intent).setup();
    }

    /** Daily News 24 (live and videos, so its callers open it as "Live"), once its stream and first page are in. */
    private static ChannelPlaylistActivity openNews() {
        ChannelPlaylistActivity screen = open(NEWS, "Daily News 24", "Live");
        // Waits for both the DVR stream URL and the first page of ten videos, so any test can act
        // on either as soon as this returns.
        waitFor(() -> played(screen).contains("Dvrid=") && rows(screen) == 10);
        return screen;
    }

    /** Travel Diaries: two videos, no live, so its callers open it as "Videos". */
    private static ChannelPlaylistActivity openTravel() {
        ChannelPlaylistActivity screen = open("ch-travel", "Travel Diaries", "Videos");
        // Two rows is the channel's whole video list, so no paging follows.
        waitFor(() -> rows(screen) == 2);
        return screen;
    }

    private static void signIn() {
        // commit, not apply, so the values are written before the activity that the caller opens
        // next reads them.
        prefs().edit().putString("user_id", "user-asha").putBoolean("islogin", true).commit();
    }

    private static String played(ChannelPlaylistActivity screen) {
        // String.valueOf turns a null last URL (nothing loaded yet) into "null", so contains and
        // startsWith checks inside waitFor fail quietly instead of throwing.
        return String.valueOf(shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static RecyclerView grid(ChannelPlaylistActivity screen) {
        return screen.findViewById(R.id.all_content_recycler_view);
    }

    private static int rows(ChannelPlaylistActivity screen) {
        // Before the first page arrives the grid has no adapter, which counts as zero rows.
        return grid(screen).getAdapter() == null ? 0 : grid(screen).getAdapter().getItemCount();
    }

    private static String text(ChannelPlaylistActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the grid as a user does (the grid is laid out inside the scroll view). */
    private static void tapRow(ChannelPlaylistActivity screen, int position) {
        // The pause lets the grid lay out; without it findViewHolderForAdapterPosition can return
        // null and the click throws.
        TestSupport.settle(100);
        grid(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void scrollToBottom(ChannelPlaylistActivity screen) {
        // The offset is far past the content; the scroll view clamps it to the bottom, which is
        // where the grid asks for its next page.
        TestSupport.settle(100);
        ((NestedScrollView) screen.findViewById(R.id.nested_scroll)).scrollTo(0, 100000);
    }

    private static long count(ReplacementServer server, String prefix) {
        // Hits are recorded as host and path without a scheme, so prefixes here start with the
        // host name.
        return server.hits().stream().filter(h -> h.startsWith(prefix)).count();
    }

    private static void tapAddTo(ChannelPlaylistActivity screen, int option) {
        screen.findViewById(R.id.add_to_image).performClick();
        TestSupport.settle(100);
        // The dialog is looked up through the platform fragment manager under the tag "addTo", so
        // a cast failure or null here means it was shown another way.
        DialogAddTo dialog = (DialogAddTo) screen.getFragmentManager().findFragmentByTag("addTo");
        // option is a view id inside the dialog, either tv_setFav or tv_setWatchLater in these
        // tests.
        dialog.getDialog().findViewById(option).performClick();
    }

    @Test
    public void liveChannelPlaysItsDvrStream() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        // The first argument is the failure message, so a mismatch prints the URL that was
        // actually loaded.
        assertTrue(played(screen), played(screen).startsWith("https://player.videohub.example/#/Liveplayer?Dvrid=dvr-dailynews24&"));
        assertTrue(played(screen).contains("&livechanneluid=" + NEWS + "&"));
        assertEquals("Live stream of Daily News 24", text(screen, R.id.content_description));
        assertEquals("8K", text(screen, R.id.total_views));
        // The watch-live button stays invisible while the live stream itself is playing.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.watch_live_btn).getVisibility());
    }

    @Test
    public void videosGridPagesOnScrollUntilTheEnd() {
        ReplacementServer server = TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        scrollToBottom(screen);
        // First page of 10 plus a second page of 2 gives 12 rows.
        waitFor(() -> rows(screen) == 12);
        scrollToBottom(screen);
        // The next request (from=20) comes back empty, and that empty page raises the
        // end-of-content toast.
        waitFor(() -> "No more content available.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(screen));
        // One more scroll after the end must not send a request.
        scrollToBottom(screen);
        TestSupport.settle(300);
        // Three requests in total: from 0, from 10 and from 20; a fourth would mean the end was
        // not remembered.
        assertEquals(3, count(server, "get.tvapp.example/getchannelcontent?"));
        assertTrue(server.hits().stream().anyMatch(h -> h.startsWith("get.tvapp.example/getchannelcontent?") && h.contains("&from=20&")));
    }

    @Test
    public void tappingAVideoPlaysItOnThePage() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        tapRow(screen, 3);
        // Grid position 3 holds video-news-11, so the player switches from the DVR stream to a
        // content URL.
        assertTrue(played(screen), played(screen).startsWith("https://player.videohub.example/#/Liveplayer?contentuid=video-news-11&"));
        // The header joins channel name and video title with a ">".
        assertEquals("Daily News 24>Late Edition", text(screen, R.id.text_header));
        assertEquals("Late Edition from Daily News 24", text(screen, R.id.content_description));
        assertEquals("236", text(screen, R.id.total_likes));
    }

    @Test
    public void aPickedVideoKeepsPlayingWhenMoreVideosLoad() {
        TestSupport.server();
        ChannelPlaylistActivity screen = open("ch-cinemax", "CineMax", "Videos");
        waitFor(() -> rows(screen) == 10);
        tapRow(screen, 3);
        // The URL of the tapped video is kept so the test can see that loading the next page does
        // not replace it.
        String picked = played(screen);
        scrollToBottom(screen);
        waitFor(() -> rows(screen) > 10);
        // The extra pause gives any late reload of the player time to happen before the
        // comparison.
        TestSupport.settle(300);
        assertEquals(picked, played(screen));
    }

    @Test
    public void playlistsTabPagesAndATapOpensThePlaylistPlayer() {
        ReplacementServer server = TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        ((TabLayout) screen.findViewById(R.id.channels_category)).getTabAt(1).select();
        // Selecting tab 1 swaps the grid's adapter to the playlist adapter, so waiting on the
        // adapter type shows the switch is done.
        waitFor(() -> grid(screen).getAdapter() instanceof ChannelPlayListAdapter);
        // The first playlist page has 3 rows, fewer than the page size of 10, yet the screen still
        // asks for from=10, and that request's empty answer gives the toast.
        assertEquals(3, rows(screen));
        scrollToBottom(screen);
        waitFor(() -> "No more content available.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.hits().contains("get.tvapp.example/getplaylistbychannel?from=10&channel=" + NEWS + "&size=10"));

        // Row 1 is the playlist whose id is checked below.
        tapRow(screen, 1);
        Intent player = nextStarted();
        assertEquals(PlayListPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("pl-news-morning", player.getStringExtra("playlist_id"));
        assertEquals(NEWS, player.getStringExtra("channel_id"));
        assertEquals("Daily News 24", player.getStringExtra("channel_name"));
        // The player gets "Videos" even though this page was opened as "Live".
        assertEquals("Videos", player.getStringExtra("content_type"));
        // The page's type as getLiveDvrApi leaves it once the stream plays.
        assertEquals("live", player.getStringExtra("isLive"));
        assertEquals("[news, india, headlines]", player.getStringExtra("words"));
    }

    @Test
    public void socialLinksOpenTheirPages() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        // The channel name shows once the channel details arrive, and the social links come with
        // those details.
        waitFor(() -> "Daily News 24".equals(text(screen, R.id.channel_name)));
        int[] buttons = {R.id.facebook_link, R.id.twitter_link, R.id.google_plus_link};
        List<String> names = Arrays.asList("facebook", "twitter", "googleplus");
        // buttons and names are in the same order, so index i pairs each button with its expected
        // page.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("https://www.tvapp.example/social/" + names.get(i) + "/dailynews24"), view.getData());
        }
        // Spice Kitchen has a Facebook page alone.
        ChannelPlaylistActivity kitchen = open(Constants.FOODCHANNEL_ID_1, "Spice Kitchen", "Live");
        waitFor(() -> "Spice Kitchen".equals(text(kitchen, R.id.channel_name)));
        kitchen.findViewById(R.id.twitter_link).performClick();
        // With no twitter link for this channel, tapping the button starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void likeAndDislikeArePublishedAndDisableTheirButton() throws Exception {
        ReplacementServer server = TestSupport.server();
        signIn();
        ChannelPlaylistActivity screen = openNews();
        // The operator name is set after the screen opens, and the event below still carries it,
        // so it is read when the vote is sent.
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Jio");
        View like = screen.findViewById(R.id.like_image);
        View dislike = screen.findViewById(R.id.dislike_image);
        // The queue is emptied first so that published reads this test's event and not an earlier
        // one.
        Channel queue = TestSupport.emptiedQueue();
        // try-with-resources closes the broker connection even when an assertion fails.
        try (Connection broker = queue.getConnection()) {
            dislike.performClick();
            // A vote disables only its own button; the other stays usable.
            assertFalse(dislike.isEnabled());
            assertTrue(like.isEnabled());
            JsonObject event = TestSupport.published(queue);
            assertEquals(1, event.get("dislikes").getAsInt());
            assertEquals(NEWS, event.get("channel").getAsString());
            assertEquals("Live", event.get("contenttype").getAsString());
            assertEquals("NA", event.get("partner").getAsString());
            assertEquals("Jio", event.get("operator").getAsString());
            // Each vote fetches the broker settings once, so the count goes from 1 here to 2 after
            // the like.
            waitFor(() -> count(server, MQ_SETTINGS) == 1);
            like.performClick();
            assertFalse(like.isEnabled());
            assertEquals(1, TestSupport.published(queue).get("likes").getAsInt());
            waitFor(() -> count(server, MQ_SETTINGS) == 2);
        }
    }

    @Test
    public void likeTheBrokerRefusesSaysSo() {
        ReplacementServer server = TestSupport.server();
        // The broker settings the server hands out now carry a bad password, so the connection the
        // like needs is refused.
        server.mq().addProperty("password", "wrong");
        signIn();
        ChannelPlaylistActivity screen = openNews();
        screen.findViewById(R.id.like_image).performClick();
        waitFor(() -> "Connection Error....Please try again!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likeButtonsFollowTheUsersVoteOnThePlayingVideo() {
        ReplacementServer server = TestSupport.server();
        // Recorded stats for this user and video make the screen disable dislike once they load,
        // as the next wait checks.
        server.setStats("user-asha", "video-travel-01", 0, 1);
        signIn();
        ChannelPlaylistActivity screen = openTravel();
        View like = screen.findViewById(R.id.like_image);
        View dislike = screen.findViewById(R.id.dislike_image);
        waitFor(() -> !dislike.isEnabled());
        assertTrue(like.isEnabled());
        // Row 1 is a different video with no recorded vote, so both buttons become enabled again.
        tapRow(screen, 1);
        waitFor(dislike::isEnabled);
        assertTrue(like.isEnabled());
    }

    @Test
    public void signedOutActionsOpenSignInAndSendNothing() {
        ReplacementServer server = TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        // Each vote button, when signed out, opens the sign-in screen instead of voting.
        for (int button : new int[]{R.id.like_image, R.id.dislike_image}) {
            screen.findViewById(button).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        for (int option : new int[]{R.id.tv_setFav, R.id.tv_setWatchLater}) {
            tapAddTo(screen, option);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The pause lets any request the taps might have queued reach the server before the counts
        // are checked.
        TestSupport.settle(300);
        assertEquals(0, count(server, MQ_SETTINGS));
        assertEquals(0, count(server, "put.tvapp.example/"));
        assertTrue(server.favourites("user-asha").isEmpty());
    }

    @Test
    public void addToDialogTheSystemRecreatedClosesOnATap() {
        ReplacementServer server = TestSupport.server();
        signIn();
        ActivityController<ChannelPlaylistActivity> controller = controller("ch-travel", "Travel Diaries", "Videos");
        waitFor(() -> rows(controller.get()) == 2);
        controller.get().findViewById(R.id.add_to_image).performClick();
        TestSupport.settle(100);
        // recreate destroys the activity and builds a new one; the fragment manager brings the
        // dialog back under the same tag.
        controller.recreate();
        TestSupport.settle(100);
        DialogAddTo dialog = (DialogAddTo) controller.get().getFragmentManager().findFragmentByTag("addTo");
        dialog.getDialog().findViewById(R.id.tv_setFav).performClick();
        // The restored dialog closes on a tap even though its option does nothing.
        assertFalse(dialog.getDialog().isShowing());
        TestSupport.settle(300);
        // Nothing is stored: the dialog restored by the system adds no favourite.
        assertTrue(server.favourites("user-asha").isEmpty());
    }

    @Test
    public void favouriteAndWatchLaterKeepThePlayingVideo() {
        ReplacementServer server = TestSupport.server();
        signIn();
        ChannelPlaylistActivity screen = openTravel();
        // A videos channel plays its latest video as soon as the grid shows it.
        assertTrue(played(screen), played(screen).startsWith("https://player.videohub.example/#/Liveplayer?contentuid=video-travel-01&"));
        tapAddTo(screen, R.id.tv_setFav);
        waitFor(() -> "Added to Favourite Successfully".equals(ShadowToast.getTextOfLatestToast()));
        tapAddTo(screen, R.id.tv_setWatchLater);
        waitFor(() -> "Added to watch later.".equals(ShadowToast.getTextOfLatestToast()));
        // Both lists hold just the one video, so each option stored exactly one entry.
        assertEquals(Arrays.asList("video-travel-01"), server.favourites("user-asha"));
        assertEquals(Arrays.asList("video-travel-01"), server.watchLater("user-asha"));
    }

    @Test
    public void favouriteTakesTheLiveStreamUntilAVideoIsPickedAndRefusesRepeats() {
        ReplacementServer server = TestSupport.server();
        signIn();
        ChannelPlaylistActivity screen = openNews();
        // Before any row is picked, the favourite taken is the live stream's id.
        tapAddTo(screen, R.id.tv_setFav);
        waitFor(() -> server.favourites("user-asha").size() == 1);
        // Row 0 is video-news-02, the second favourite expected below.
        tapRow(screen, 0);
        tapAddTo(screen, R.id.tv_setFav);
        waitFor(() -> server.favourites("user-asha").size() == 2);
        // A third tap repeats video-news-02; the server refuses it and the list stays at two.
        tapAddTo(screen, R.id.tv_setFav);
        waitFor(() -> "Already added in favorites".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("live-dailynews24", "video-news-02"), server.favourites("user-asha"));
    }

    @Test
    public void shareSendsThePlayingVideosAddress() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openTravel();
        screen.findViewById(R.id.share_image).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://m.videohub.example/traveldiaries.html?v=video-travel-01&t=videos", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsOpenThePageOfWhatIsShowing() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        screen.findViewById(R.id.facebook_comments).performClick();
        Intent comments = nextStarted();
        assertEquals(FbCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // With the live stream showing, the comments page is the live page for the channel's live
        // id.
        assertEquals("http://www.videohub.example/live/live-dailynews24.html", comments.getStringExtra("url"));
    }

    @Test
    public void watchLiveAfterAVideoOpensTheChannelsLivePlayer() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        // Picking a video makes the watch-live button visible again.
        tapRow(screen, 0);
        View watchLive = screen.findViewById(R.id.watch_live_btn);
        assertEquals(View.VISIBLE, watchLive.getVisibility());
        watchLive.performClick();
        Intent live = nextStarted();
        assertEquals(LiveVideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(NEWS, live.getStringExtra("uid"));
        assertEquals(NEWS, live.getStringExtra("channel_id"));
        assertEquals("dvr-dailynews24", live.getStringExtra("dvr"));
        assertEquals("Live", live.getStringExtra("content_type"));
        // initUid true, and the channel id sent as both uid and channel_id, are what the live
        // player gets from this button.
        assertTrue(live.getBooleanExtra("initUid", false));
        // The channel page finishes itself after starting the live player.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backInFullScreenLeavesFullScreenOnly() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openTravel();
        WebChromeClient chrome = shadowOf((WebView) screen.findViewById(R.id.webView)).getWebChromeClient();
        boolean[] hidden = new boolean[1];
        // Entering full screen through the chrome client; the callback records when the screen
        // asks to leave it.
        chrome.onShowCustomView(new View(screen), () -> hidden[0] = true);
        // The first back press leaves full screen only: it calls the callback, hides the custom
        // view container and shows the web view again.
        screen.onBackPressed();
        assertTrue(hidden[0]);
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.customViewContainer).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        // With full screen gone, the second back press finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readMoreOpensAndClosesTheDescription() {
        TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        TextView readMore = screen.findViewById(R.id.read_more);
        TextView description = screen.findViewById(R.id.content_description);
        readMore.performClick();
        assertEquals("Read Less", readMore.getText().toString());
        // Integer.MAX_VALUE means no line limit; collapsing sets the limit back to 2.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        readMore.performClick();
        assertEquals("Read More...", readMore.getText().toString());
        assertEquals(2, description.getMaxLines());
    }

    @Test
    public void adBannerCountsItsImpressionAndItsClick() {
        ReplacementServer server = TestSupport.server();
        ChannelPlaylistActivity screen = openNews();
        View banner = screen.findViewById(R.id.banner_image);
        // The banner becomes visible only once an ad has been loaded for it.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        waitFor(() -> server.hits().contains("ads.adnetwork.example/impression?ad=ad-1"));
        banner.performClick();
        waitFor(() -> server.hits().contains("ads.adnetwork.example/clicktracking?ad=ad-1"));
        // nextStarted pops one intent per call, so the poll skips any other started intent until
        // it finds the one opening the offers page.
        waitFor(() -> {
            Intent offer = nextStarted();
            return offer != null && Uri.parse("https://www.tvapp.example/offers").equals(offer.getData());
        });
    }

    @Test
    public void channelWithNoVideosPlaylistsOrLinksSaysSoAndHidesTheLinks() {
        TestSupport.server();
        // A channel the server holds no videos, playlists or links for.
        ChannelPlaylistActivity screen = open("83b12a76-842a-11e3-9812-1231381b9bfc", "World Report", "Live");
        waitFor(() -> "No Videos available for this channel".equals(ShadowToast.getTextOfLatestToast()));
        // With no content the grid gets no adapter at all, not an empty one.
        assertNull(grid(screen).getAdapter());
        waitFor(() -> screen.findViewById(R.id.social_link).getVisibility() == View.GONE);
        ((TabLayout) screen.findViewById(R.id.channels_category)).getTabAt(1).select();
        waitFor(() -> "No playlist available for this channel".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(grid(screen).getAdapter());
    }

    @Test
    public void adultVideoAsksGuestsToSignInFirst() {
        TestSupport.server();
        // isAdult is set before the screen opens so the adult item is in the channel's list.
        prefs().edit().putString("isAdult", "1").commit();
        ChannelPlaylistActivity screen = open("ch-latenight", "Late Night Lounge", "Live");
        // The channel's single row is the adult video.
        waitFor(() -> rows(screen) == 1);
        tapRow(screen, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // For a guest, the tap opens sign-in and closes the channel page.
        assertTrue(screen.isFinishing());
    }
}
