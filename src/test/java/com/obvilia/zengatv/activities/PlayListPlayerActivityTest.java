/*
 * Robolectric tests for the playlist player screen. Each test gets a ReplacementServer from
 * TestSupport and opens PlayListPlayerActivity with the extras the playlist adapter sends. It then
 * drives the screen with clicks, scrolls and tab selections, and checks the WebView's last loaded
 * URL, the grid's row count, started intents, toasts and the request paths the server recorded.
 * open returns only after the WebView has loaded a URL, so every test starts with the first video
 * in the player. layout must run before tapRow or a scroll, because without a measure and layout
 * pass the grid has no view holders to click and the page cannot scroll. Signed-in tests write the
 * user to shared preferences before the screen is opened.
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
import android.telephony.TelephonyManager;
import android.view.View;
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

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PlayListPlayerActivityTest {

    /**
     * NEWS and KITCHEN are the two channel ids the tests open. PLAYER is the prefix of every video
     * URL handed to the WebView, and the content id and an '&' follow it.
     */
    private static final String NEWS = Constants.NEWSCHANNEL_ID_1;
    private static final String KITCHEN = "83b13a61-842a-11e3-9812-1231381b9bfc";
    private static final String PLAYER = "https://player.streamsite.example/#/Liveplayer?contentuid=";

    /** Opens the screen with the extras that ChannelPlayListAdapter puts, and waits for the first video. */
    private PlayListPlayerActivity open(String playlist, String channel, String channelName, String title, String isLive) {
        // Every extra is a string. content_type is always 'Videos', and isLive is passed through:
        // 'live' makes the watch-live button visible and 'videos' does not, as the last test
        // checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayListPlayerActivity.class)
                .putExtra("playlist_id", playlist).putExtra("channel_id", channel).putExtra("channel_name", channelName)
                .putExtra("content_type", "Videos").putExtra("isLive", isLive).putExtra("words", "news|india")
                .putExtra("playlist_name", title).putExtra("content_desc", "Every clip").putExtra("content_title", title);
        // setup() takes the activity through create, start, resume and visible, so the screen's
        // first requests are made here.
        PlayListPlayerActivity screen = Robolectric.buildActivity(PlayListPlayerActivity.class, i).setup().get();
        // Returns only once the WebView has a last loaded URL; a null URL means no video has
        // reached the player yet.
        waitFor(() -> url(screen) != null);
        return screen;
    }

    private PlayListPlayerActivity openAllNews() {
        return open("pl-news-all", NEWS, "Daily News 24", "All News Clips", "videos");
    }

    private static String url(PlayListPlayerActivity screen) {
        // The Robolectric WebView shadow records loadUrl calls instead of rendering, and this
        // reads the latest one, or null before any load.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static RecyclerView grid(PlayListPlayerActivity screen) {
        return screen.findViewById(R.id.all_content_recycler_view);
    }

    private static String text(PlayListPlayerActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A layout pass of the whole screen, so the grid makes its rows and the page can scroll. */
    private static void layout(PlayListPlayerActivity screen) {
        View root = screen.getWindow().getDecorView();
        // Exact 1080 x 1920 specs give the scroll view a fixed viewport. A later scrollTo(0,
        // 100000) is then clamped to the real bottom of the page.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void tapRow(PlayListPlayerActivity screen, int position) {
        layout(screen);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so the
        // layout pass above is needed. Positions are zero-based, so 3 is the fourth video.
        grid(screen).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void signIn() {
        // commit() writes synchronously, so a screen opened afterwards reads the user id and the
        // login flag.
        prefs().edit().putString("user_id", "user-asha").putBoolean("islogin", true).commit();
    }

    /** Taps "add to", then the dialog's option. */
    private static void addTo(PlayListPlayerActivity screen, int option) {
        screen.findViewById(R.id.add_to_image).performClick();
        // The dialog is added to the platform FragmentManager under the tag 'addTo'. The test
        // waits for it before clicking an option inside its dialog.
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("addTo") != null);
        DialogAddTo dialog = (DialogAddTo) screen.getFragmentManager().findFragmentByTag("addTo");
        dialog.getDialog().findViewById(option).performClick();
        // The short settle lets the option's handling run before the caller checks a started
        // intent or a toast.
        TestSupport.settle(50);
    }

    private static String startedClass() {
        // Dereferences the result of nextStarted, so it is only used where a screen must have been
        // started.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void playlistVideosLoadThePlayerAndPageOnScroll() {
        ReplacementServer server = TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        // The header joins the channel name and the playlist title with '>'. The first page holds
        // ten videos, and the player starts on the first one, video-news-01.
        assertEquals("Daily News 24>All News Clips", text(screen, R.id.text_header));
        assertEquals(10, grid(screen).getAdapter().getItemCount());
        assertTrue(url(screen).startsWith(PLAYER + "video-news-01&"));

        NestedScrollView page = screen.findViewById(R.id.nested_scroll);
        layout(screen);
        // A scroll to the bottom asks for the next page from=10, after the ten rows already shown.
        // That page brings two more videos, so the grid reaches 12.
        page.scrollTo(0, 100000);
        waitFor(() -> grid(screen).getAdapter().getItemCount() == 12);
        assertTrue(server.hits().stream().anyMatch(h -> h.contains("/getplaylistcontent?playlist=pl-news-all&from=10&")));

        layout(screen);
        // A second scroll to the bottom after 12 rows finds nothing left: the screen shows the
        // no-more toast and the grid keeps 12 rows.
        page.scrollTo(0, 100000);
        waitFor(() -> "No more content available.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, grid(screen).getAdapter().getItemCount());
    }

    @Test
    public void aPageLostToTheNetworkLoadsOnTheNextScroll() {
        ReplacementServer server = TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        NestedScrollView page = screen.findViewById(R.id.nested_scroll);
        // From here, any request whose path contains the second-page query fails, so the scroll
        // below ends in the network toast instead of new rows.
        server.failRequests("playlist=pl-news-all&from=10&");
        layout(screen);
        page.scrollTo(0, 100000);
        waitFor(() -> "Please check your internet connections..".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the scroll progress indicator is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.scroll_progress).getVisibility());

        // Passing null stops the failures. Scrolling to the top and back down gives a fresh scroll
        // to the bottom, and the lost page must then load and bring the grid to 12 rows.
        server.failRequests(null);
        page.scrollTo(0, 0);
        page.scrollTo(0, 100000);
        waitFor(() -> grid(screen).getAdapter().getItemCount() == 12);
    }

    @Test
    public void aTappedVideoPlaysWithItsTitleAndCounts() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        // Tapping the fourth row loads video-news-04 and fills the title, description, view count
        // and like count from that row. The view count shows as '4K'.
        tapRow(screen, 3);
        assertTrue(url(screen).startsWith(PLAYER + "video-news-04&"));
        assertEquals("Election Watch", text(screen, R.id.published_date));
        assertEquals("Election Watch from Daily News 24", text(screen, R.id.content_description));
        assertEquals("4K", text(screen, R.id.total_views));
        assertEquals("377", text(screen, R.id.total_likes));
    }

    @Test
    public void anotherPlaylistOfTheChannelReplacesTheVideosInPlace() {
        ReplacementServer server = TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        TabLayout tabs = screen.findViewById(R.id.channels_category);
        // Selecting tab 1 shows the channel's other playlists. The grid's adapter is swapped for a
        // ChannelPlayListAdapter holding three playlists.
        tabs.getTabAt(1).select();
        waitFor(() -> grid(screen).getAdapter() instanceof ChannelPlayListAdapter);
        assertEquals(3, grid(screen).getAdapter().getItemCount());

        // Hits are counted before the tap, so only the requests caused by choosing a playlist are
        // inspected below.
        int before = server.hits().size();
        tapRow(screen, 1);
        // Choosing a playlist puts videos back in the same grid: the adapter is no longer the
        // playlist adapter, and the morning playlist holds three videos.
        waitFor(() -> grid(screen).getAdapter().getItemCount() == 3 && !(grid(screen).getAdapter() instanceof ChannelPlayListAdapter));
        TestSupport.settle(300);
        // The tabs return to the first tab, and the header now names the chosen playlist.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("Daily News 24>Morning Briefs", text(screen, R.id.text_header));
        List<String> after = server.hits().subList(before, server.hits().size());
        assertTrue(after.stream().anyMatch(h -> h.contains("playlist=pl-news-morning&from=0&")));
        // The first playlist must not be requested again; if it is, the message lists the new
        // hits.
        assertFalse(after.toString(), after.stream().anyMatch(h -> h.contains("playlist=pl-news-all")));
        layout(screen);
        // The player must end on video-news-01 for the new playlist too, after a layout pass of
        // the replaced grid.
        waitFor(() -> url(screen).startsWith(PLAYER + "video-news-01&"));
    }

    @Test
    public void socialLinksOpenTheChannelsPages() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        // The channel's details fill in separately from the videos, so the test waits for the
        // channel name before using the social buttons.
        waitFor(() -> text(screen, R.id.channel_name).equals("Daily News 24"));
        int[] buttons = {R.id.facebook_link, R.id.twitter_link, R.id.google_plus_link};
        String[] pages = {"facebook", "twitter", "googleplus"};
        // Buttons and page names are paired by index. Each click must start a VIEW intent for that
        // network's page of the channel.
        for (int n = 0; n < 3; n++) {
            screen.findViewById(buttons[n]).performClick();
            Intent open = nextStarted();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://www.tvapp.example/social/" + pages[n] + "/dailynews24", open.getDataString());
        }

        // A channel with a Facebook page alone: the other two buttons open nothing.
        PlayListPlayerActivity kitchen = open("pl-food-recipes", KITCHEN, "Spice Kitchen", "Recipes", "videos");
        waitFor(() -> text(kitchen, R.id.channel_name).equals("Spice Kitchen"));
        kitchen.findViewById(R.id.twitter_link).performClick();
        kitchen.findViewById(R.id.google_plus_link).performClick();
        // nextStarted gives null here because neither click started anything. For a channel with
        // only one page, the other two buttons stay inert.
        assertNull(nextStarted());
        kitchen.findViewById(R.id.facebook_link).performClick();
        assertEquals("https://www.tvapp.example/social/facebook/spicekitchen", nextStarted().getDataString());
    }

    /** Needs the RabbitMQ broker on localhost:5672 (run as root, not in a private network namespace). */
    @Test
    public void likeAndDislikeWhenSignedInArePublishedToTheBroker() throws Exception {
        TestSupport.server();
        signIn();
        PlayListPlayerActivity screen = openAllNews();
        View likeButton = screen.findViewById(R.id.like_image);
        View dislikeButton = screen.findViewById(R.id.dislike_image);
        // The user has liked the first video already; the second one is still to be liked.
        waitFor(() -> !likeButton.isEnabled());
        // Moving to row 1, the second video, enables the like button again, since that video has
        // not been liked.
        tapRow(screen, 1);
        waitFor(likeButton::isEnabled);
        // The operator name set on the shadow TelephonyManager must come back in the published
        // message's operator field.
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Jio");
        // The queue is taken just before the clicks, and each message read from it below is
        // checked against the click just made.
        Channel queue = TestSupport.emptiedQueue();
        // try-with-resources closes the channel's broker connection even when an assertion fails.
        try (Connection broker = queue.getConnection()) {
            likeButton.performClick();
            // The button disables at once on click, before the message is read back.
            assertFalse(likeButton.isEnabled());
            JsonObject like = TestSupport.published(queue);
            assertEquals("video-news-02", like.get("content").getAsString());
            assertEquals("user-asha", like.get("user").getAsString());
            // A like carries likes 1 and dislikes 0, and a dislike the reverse. Channel, content
            // type and operator are the same in both.
            assertEquals(1, like.get("likes").getAsInt());
            assertEquals(0, like.get("dislikes").getAsInt());
            assertEquals(NEWS, like.get("channel").getAsString());
            assertEquals("Videos", like.get("contenttype").getAsString());
            assertEquals("Jio", like.get("operator").getAsString());
            assertEquals("NA", like.get("partner").getAsString());

            dislikeButton.performClick();
            assertFalse(dislikeButton.isEnabled());
            JsonObject dislike = TestSupport.published(queue);
            assertEquals(0, dislike.get("likes").getAsInt());
            assertEquals(1, dislike.get("dislikes").getAsInt());
            assertEquals(NEWS, dislike.get("channel").getAsString());
            assertEquals("Videos", dislike.get("contenttype").getAsString());
            assertEquals("Jio", dislike.get("operator").getAsString());
        }
        // Another video shows its own state again.
        tapRow(screen, 3);
        waitFor(() -> likeButton.isEnabled() && dislikeButton.isEnabled());
    }

    @Test
    public void signedOutLikeDislikeAndAddToAskForLogin() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        String login = LoginActivity.class.getName();
        // With no user signed in, each of the four actions must start LoginActivity. startedClass
        // takes one started intent per check, so they do not pile up.
        screen.findViewById(R.id.like_image).performClick();
        assertEquals(login, startedClass());
        screen.findViewById(R.id.dislike_image).performClick();
        assertEquals(login, startedClass());
        addTo(screen, R.id.tv_setFav);
        assertEquals(login, startedClass());
        addTo(screen, R.id.tv_setWatchLater);
        assertEquals(login, startedClass());
        // The like button stays enabled because no like was recorded.
        assertTrue(screen.findViewById(R.id.like_image).isEnabled());
    }

    @Test
    public void favouriteAndWatchLaterKeepTheVideoForTheUser() {
        ReplacementServer server = TestSupport.server();
        signIn();
        PlayListPlayerActivity screen = openAllNews();
        // The fourth video is chosen so that the stored id, video-news-04, shows the current video
        // is saved and not the first one.
        tapRow(screen, 3);
        addTo(screen, R.id.tv_setFav);
        waitFor(() -> "Added to Favourite Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // favourites and watchLater read back what the server holds for that user after each
        // option.
        assertTrue(server.favourites("user-asha").contains("video-news-04"));
        addTo(screen, R.id.tv_setWatchLater);
        waitFor(() -> "Added to watch later.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.watchLater("user-asha").contains("video-news-04"));
    }

    @Test
    public void backLeavesFullScreenFirstThenClosesTheScreen() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        boolean[] hidden = new boolean[1];
        // Calling onShowCustomView on the WebChromeClient the screen installed stands in for the
        // player going full screen. The callback only records that it was asked to hide.
        shadowOf((WebView) screen.findViewById(R.id.webView)).getWebChromeClient().onShowCustomView(new View(screen), () -> hidden[0] = true);
        // The first back press must leave full screen: the callback runs, the custom view
        // container is hidden, the WebView is shown again, and the activity stays open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(hidden[0]);
        assertEquals(View.GONE, screen.findViewById(R.id.customViewContainer).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.webView).getVisibility());
        // With no full-screen view left, the second back press finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheChannelLinkOfTheVideo() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        // Share wraps a SEND intent in a chooser. The shared text carries the current video's id
        // and the type 'videos'.
        screen.findViewById(R.id.share_image).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://m.streamsite.example/dailynews.html?v=video-news-01&t=videos", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsOpenThePageOfTheVideo() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        screen.findViewById(R.id.facebook_comments).performClick();
        Intent comments = nextStarted();
        // The comments button opens FbCommentsActivity, with a url extra built from the video's
        // id.
        assertEquals(FbCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("http://www.streamsite.example/Videos/video-news-01.html", comments.getStringExtra("url"));
    }

    @Test
    public void readMoreOpensAndClosesTheDescription() {
        TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        TextView description = screen.findViewById(R.id.content_description);
        // Read more toggles the description between unlimited lines and two lines, and the label
        // switches on each click.
        screen.findViewById(R.id.read_more).performClick();
        assertEquals("Read Less", text(screen, R.id.read_more));
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        screen.findViewById(R.id.read_more).performClick();
        assertEquals("Read More...", text(screen, R.id.read_more));
        assertEquals(2, description.getMaxLines());
    }

    @Test
    public void adBannerCountsItsImpressionAndAClickOpensTheAdvertiser() {
        ReplacementServer server = TestSupport.server();
        PlayListPlayerActivity screen = openAllNews();
        View banner = screen.findViewById(R.id.banner_image);
        // The banner becomes visible once the ad is loaded, and its impression must then reach the
        // server.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        waitFor(() -> server.hits().contains("ads.adnetwork.example/impression?ad=ad-1"));
        banner.performClick();
        Intent[] advertiser = new Intent[1];
        // The array holds the intent set inside the lambda, since a lambda can only assign through
        // an effectively final reference. The advertiser page may start some time after the click,
        // so the test polls for it.
        waitFor(() -> (advertiser[0] = nextStarted()) != null);
        // The click must be tracked at the server as well as opening the advertiser page.
        assertTrue(server.hits().contains("ads.adnetwork.example/clicktracking?ad=ad-1"));
        assertEquals(Intent.ACTION_VIEW, advertiser[0].getAction());
        assertEquals("https://www.tvapp.example/offers", advertiser[0].getDataString());
    }

    @Test
    public void watchLiveIsOfferedForALiveChannelOnlyAndOpensTheLivePlayer() {
        TestSupport.server();
        // With isLive 'videos', the button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, openAllNews().findViewById(R.id.watch_live_btn).getVisibility());

        PlayListPlayerActivity screen = open("pl-news-all", NEWS, "Daily News 24", "All News Clips", "live");
        View watchLive = screen.findViewById(R.id.watch_live_btn);
        assertEquals(View.VISIBLE, watchLive.getVisibility());
        watchLive.performClick();
        Intent live = nextStarted();
        assertEquals(LiveVideoPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(NEWS, live.getStringExtra("uid"));
        assertEquals("Live", live.getStringExtra("content_type"));
        // Watch live opens LiveVideoPlayerActivity with the channel id as uid and the content type
        // 'Live', and it finishes this screen.
        assertTrue(screen.isFinishing());
    }
}
