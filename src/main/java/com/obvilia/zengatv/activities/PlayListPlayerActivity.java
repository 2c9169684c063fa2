/*
 * Shows one playlist's videos in a two-column grid under an embedded web player, with a second tab
 * that lists the channel's other playlists. onCreate builds the views, reads the intent extras,
 * fills the header and counters, wires the clicks, then starts the banner-ad fetch and the first
 * page of playlist videos; a non-failed video page in turn triggers the social-links fetch.
 * Through ChannelInterface, getVideoId loads a chosen video into the WebView and refreshes its
 * counters and like state, while getPlayListVideos switches to another playlist. Both tabs share
 * the paging fields and the single scroll-listener slot of the NestedScrollView, so each tab load
 * resets them and installs its own listener. A fullscreen view requested by the page is moved into
 * customViewContainer and shown in landscape until the page hides it or back is pressed.
 */
package com.obvilia.zengatv.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.ChannelPlayListAdapter;
import com.obvilia.zengatv.adapters.ChannelsVideoAdapter;
import com.obvilia.zengatv.Interface.ChannelInterface;
import com.obvilia.zengatv.models.APIError;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.ChannelPlaylistModel;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.models.LikesDislikesModel;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.models.SocialLinksModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.network.RetrofitClientPut;
import com.obvilia.zengatv.rabbitMq.IUstatsRequest;
import com.obvilia.zengatv.rabbitMq.RabbitMq;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class PlayListPlayerActivity extends BaseActivity implements ChannelInterface {
    /**
     * Filled from the intent extras in initViews; playListId and playListName are replaced later
     * by getPlayListVideos when another playlist is chosen.
     */
    private String playListId, channelId, channelTitle, keywords, description, title, contentType, playListName;
    /**
     * Set only by getLiveDvrApi, and only when the server returns an id other than "NA".
     */
    private String dvrId;
    /**
     * Offset of the next video page, sent as a string. It grows by 10 before each page request, is
     * rolled back by 10 when that request fails, and is zeroed whenever a tab is selected.
     */
    private int videoStartRange;
    /**
     * Snapshots of the grid layout manager's counts, taken inside the scroll listeners and
     * compared against previousTotal and viewThreshold to decide whether to ask for another page.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * playListStartRange is the paging offset of the playlist tab and follows the same rules as
     * videoStartRange: +10 per request, -10 on failure, 0 on tab selection.
     */
    private int startRange = 0, playListStartRange = 0;
    private int count = 0;
    /**
     * Counts taken from the intent extras with a default of 0, shown through convertDigits in
     * initData until a video is chosen.
     */
    private int views, likes, dislikes;
    private ImageView likeBtn, dislikeBtn, addToBtn;

    private FrameLayout customViewContainer;
    private ChannelsVideoAdapter channelsVideoAdapter;
    private ChannelPlayListAdapter channelPlayListAdapter;
    /**
     * The activity itself; used for toasts, intents and the Activity cast that shows the add-to
     * dialog.
     */
    private Context context = this;
    WebView webview;
    /**
     * Blocks a further page request until the grid's item count has grown past previousTotal.
     * Example: after asking for the second page with 10 items shown, previousTotal is 10; while
     * the count stays 10 nothing is requested, and once addImages brings it to 20 the flag clears
     * and previousTotal becomes 20.
     */
    private boolean isLoading = true;
    private int previousTotal = 0;
    /**
     * A new page is requested once the items left beyond the first visible one fall to this many
     * or fewer. Example: 20 items, 6 visible, first visible at 5 gives 20 - 6 = 14 <= 5 + 10 = 15,
     * so a page is requested.
     */
    private int viewThreshold = 10;
    private RecyclerView contentRecyclerView;

    TextView publishedDate, channelName, contentDescription,
            readMore, textHeader,
            videoLikes, videoDislikes, channelViews;

    TabLayout contentTabLayout;
    GridLayoutManager contentGridLayoutManager;

    private ImageView bannerImage, googlePlusBtn, twitterBtn, backBtn,
            facebookBtn, facebookComments, watchLiveBtn, shareBtn,
            channelImage;
    private ProgressBar progressBar, scrollProgress, playlistProgress;
    private LinearLayout socialLinks, ll_addTo;
    String countryCode;
    private NestedScrollView nestedScrollView;
    private ImageView channelBanner;
    private String facebookLink, googlePlusLink, twitterLink;
    /**
     * Filled from the first banner of the ad response in getBannerUrl, each with all whitespace
     * removed; clickTrackingApi reads the tracking URL and then the redirect URL.
     */
    String bannerRedirectUrl, impressionGetUrl, clickTrackingGetUrl;
    /**
     * New random value for each activity creation, sent with the banner request.
     */
    String uniqueID;
    Spinner sortBy;
    /**
     * Non-null mCustomView means a fullscreen view from the page is showing; it and
     * customViewCallback are set in onShowCustomView and cleared by onHideCustomView or
     * onBackPressed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    List<BannerXmlModel> bannerListXml;
    private View mCustomView;
    private Gson gson;
    private ReadPref readPref;
    /**
     * Created once in initViews, so every like or dislike event sent from this screen carries the
     * time the screen was opened, not the time of the tap.
     */
    private Date date;
    private TimeZone timeZone;
    /**
     * Rebuilt by addDataToJsonForFavourite or addDataToJsonForWatchLater just before each request,
     * and read right after by setFavourite or watchLater.
     */
    private JsonObject user;
    private JsonArray jsonArray;

    String[] sortByArray = {
            "Sort By -",
            "A-Z",
            "Z-A",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_list_player);
        // initViews must run before initData and setListener, because they use the views it looks
        // up and the extras it reads.
        initViews();
        initData();
        setListener();
        // The banner request and the first video page run in parallel; neither waits for the
        // other.
        getBannerUrl();
        // The first tab's initial selection does not reach the tab listener, so the first page is
        // requested here directly.
        playListVideosApi(playListId);
    }

    @Override
    protected void onPause() {
        // When the screen is closing, a blank page replaces the player so playback stops at once;
        // otherwise the WebView and its timers are only paused. pauseTimers applies to all
        // WebViews of the process, and onResume undoes it.
        if (isFinishing()) {
            webview.loadUrl("about:blank");
        } else {
            webview.onPause();
            webview.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Pauses again on stop, guarded because onDestroy sets webview to null.
        super.onStop();
        if (webview != null) {
            webview.onPause();
            webview.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
    }

    @Override
    public void initViews() {
        ViewGroup v = findViewById(android.R.id.content);
        // Replaces the font on the views present under the content root at this moment; views
        // created later, such as grid items, are not covered by this call.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts(v);
        readPref = new ReadPref(context);
        uniqueID = UUID.randomUUID().toString();
        bannerImage = findViewById(R.id.banner_image);
        shareBtn = findViewById(R.id.share_image);
        addToBtn = findViewById(R.id.add_to_image);
        // getExtras must be non-null. "words" and "content_type" must also be present, because
        // they are dereferenced here, and so must "isLive", which getVideoId dereferences.
        playListId = getIntent().getExtras().getString("playlist_id");
        channelId = getIntent().getExtras().getString("channel_id");
        channelTitle = getIntent().getExtras().getString("channel_name");
        // Pipe characters are removed from the keyword string before it is stored; the cleaned
        // form is what watch-live and the playlist adapter receive.
        keywords = getIntent().getExtras().getString("words").replace("|", "");
        description = getIntent().getExtras().getString("content_desc");
        title = getIntent().getExtras().getString("content_title");
        contentType = getIntent().getExtras().getString("content_type");
        playListName=getIntent().getExtras().getString("playlist_name");
        scrollProgress = findViewById(R.id.scroll_progress);
        ll_addTo = findViewById(R.id.ll_addTo);
        // Counter extras default to 0 when absent, which convertDigits shows as "0".
        views=getIntent().getIntExtra("total_views",0);
        likes=getIntent().getIntExtra("total_likes",0);
        dislikes=getIntent().getIntExtra("total_dislikes",0);
        timeZone = new GregorianCalendar().getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        date = new Date();
        likeBtn = findViewById(R.id.like_image);
        dislikeBtn = findViewById(R.id.dislike_image);
        contentType.equals("Live");
        contentTabLayout = findViewById(R.id.channels_category);
        readMore = findViewById(R.id.read_more);
        publishedDate = findViewById(R.id.published_date);
        contentDescription = findViewById(R.id.content_description);
        contentRecyclerView = findViewById(R.id.all_content_recycler_view);
        contentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 15, true, 0));
        textHeader = findViewById(R.id.text_header);
        facebookComments = findViewById(R.id.facebook_comments);
        backBtn = findViewById(R.id.back_btn);
        socialLinks = findViewById(R.id.social_link);
        channelBanner = findViewById(R.id.channel_banner);
        nestedScrollView = findViewById(R.id.nested_scroll);
        facebookBtn = findViewById(R.id.facebook_link);
        twitterBtn = findViewById(R.id.twitter_link);
        googlePlusBtn = findViewById(R.id.google_plus_link);
        watchLiveBtn = findViewById(R.id.watch_live_btn);
        channelImage = findViewById(R.id.channel_image);
        channelViews=findViewById(R.id.total_views);
        channelName = findViewById(R.id.channel_name);
        videoDislikes=findViewById(R.id.total_dislikes);
        videoLikes= findViewById(R.id.total_likes);
        progressBar = findViewById(R.id.progress_bar);
        playlistProgress = findViewById(R.id.playlist_progress_bar);
        // Two columns; the item count this reports is what the scroll listeners page against.
        contentGridLayoutManager = new GridLayoutManager(this, 2);
        contentRecyclerView.setLayoutManager(contentGridLayoutManager);
        customViewContainer = findViewById(R.id.customViewContainer);
        webview = findViewById(R.id.webView);
        myWebViewClient mWebViewClient = new myWebViewClient();
        // The client defers to the default behaviour, so links followed inside the player stay in
        // this WebView.
        webview.setWebViewClient(mWebViewClient);
        myWebChromeClient mWebChromeClient = new myWebChromeClient();
        // The chrome client handles the page's fullscreen requests; see myWebChromeClient.
        webview.setWebChromeClient(mWebChromeClient);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSaveFormData(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // Country taken from the device locale; the network requests in this class send
        // readPref.getCountryCode() instead.
        countryCode = context.getResources().getConfiguration().locale.getCountry();
        // With nested scrolling off the grid scrolls as part of the NestedScrollView, which is why
        // paging is driven by the NestedScrollView's scroll listener rather than a RecyclerView
        // listener.
        contentRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {
        // Tab positions are fixed: 0 is the playlist's videos and 1 is the channel's playlists;
        // onTabSelected and getPlayListVideos depend on this order.
        TabLayout.Tab tabVideos = contentTabLayout.newTab();
        tabVideos.setText("Videos");
        contentTabLayout.addTab(tabVideos);
        contentDescription.setText(description);
        publishedDate.setText("By- "+channelTitle);
        textHeader.setText(channelTitle+">"+playListName);
        // Shows the counts passed in the intent until getVideoId replaces them with the chosen
        // video's counts.
        convertDigits(views,likes,dislikes);

        TabLayout.Tab playListTab= contentTabLayout.newTab();
        playListTab.setText("playlist");
        contentTabLayout.addTab(playListTab);
        // Registered after both tabs exist, so the automatic selection of the first tab on adding
        // does not fire it; only user taps and getPlayListVideos do.
        contentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both cases hide the grid behind the playlist spinner, clear the paging counters
                // and both offsets, then load page one of their list; the response handlers show
                // the grid again.
                switch (tab.getPosition()) {
                    case 0:
                        playlistProgress.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.GONE);
                        pastVisibleItems =0;
                        visibleItemCount=0;
                        totalItemCount=0;
                        previousTotal=0;
                        videoStartRange=0;
                        playListStartRange=0;
                        // The video tab reloads the current playlistId from offset 0, replacing
                        // the adapter.
                        playListVideosApi(playListId);
                        break;
                    case 1:
                        playlistProgress.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.GONE);
                        pastVisibleItems =0;
                        visibleItemCount=0;
                        totalItemCount=0;
                        previousTotal=0;
                        videoStartRange=0;
                        playListStartRange=0;
                        // The playlist tab loads the channel's playlists from offset 0 and takes
                        // over the scroll listener for its own paging.
                        channelsPlaylistApi();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void setListener() {
        // Every clickable view shares m_click, which tells them apart by identity.
        backBtn.setOnClickListener(m_click);
        facebookBtn.setOnClickListener(m_click);
        twitterBtn.setOnClickListener(m_click);
        googlePlusBtn.setOnClickListener(m_click);
        watchLiveBtn.setOnClickListener(m_click);
        readMore.setOnClickListener(m_click);
        facebookComments.setOnClickListener(m_click);
        shareBtn.setOnClickListener(m_click);
        addToBtn.setOnClickListener(m_click);
        likeBtn.setOnClickListener(m_click);
        dislikeBtn.setOnClickListener(m_click);
        ll_addTo.setOnClickListener(m_click);
        bannerImage.setOnClickListener(m_click);
    }

    /**
     * Branches are tried in order on view identity. The three social buttons do nothing until
     * socialLinksApi has stored their link, and stay inert for any network the channel has no link
     * for.
     */
    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backBtn) {
                finish();
            } else if (view == facebookBtn && facebookLink != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLink));
                startActivity(browserIntent);
            } else if (view == twitterBtn && twitterLink != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterLink));
                startActivity(browserIntent);
            } else if (view == googlePlusBtn && googlePlusLink != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlusLink));
                startActivity(browserIntent);
            } else if (view == watchLiveBtn) {
                // Opens the channel's live player, passing the channel id as both "uid" and
                // "channel_id" and fixed values for live type and adult flag, then finishes so
                // this screen is not left on the back stack.
                Intent intent = new Intent(context, LiveVideoPlayerActivity.class);
                intent.putExtra("uid", channelId);
                intent.putExtra("channel_id", channelId);
                intent.putExtra("initUid", true);
                intent.putExtra("content_type", "Live");
                intent.putExtra("channel_name", channelTitle);
                intent.putExtra("is_18_plus", "0");
                intent.putExtra("type_id", Constants.LIVE_ID);
                intent.putExtra("content_desc", description);
                intent.putExtra("content_title", title);
                intent.putExtra("words",keywords);
                startActivity(intent);
                finish();
            } else if (view == readMore) {
                // The toggle is decided by the label text, so both setText strings below must keep
                // matching the one compared here; expanding lifts the line limit and collapsing
                // restores 2 lines.
                if (readMore.getText().toString().equalsIgnoreCase("Read More...")) {
                    contentDescription.setMaxLines(Integer.MAX_VALUE);
                    readMore.setText("Read Less");
                } else {
                    contentDescription.setMaxLines(2);
                    readMore.setText("Read More...");
                }
            } else if (view == facebookComments) {
                Intent intent = new Intent(context, FbCommentsActivity.class);
                // Opens the comments screen for the page built from the content type and the
                // current videoId.
                intent.putExtra("url", "http://www.streamsite.example/" + contentType + "/" + videoId + ".html");
                startActivity(intent);
            } else if (view == shareBtn) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                // The channel part of the shared URL keeps letters only, lowercased: "News 24
                // Live" becomes "newslive".
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://m.streamsite.example/" + channelTitle.replaceAll("[^A-Za-z]+", "").toLowerCase() + ".html?v=" + videoId + "&t=videos");
                startActivity(Intent.createChooser(sharingIntent, "Share URL"));
            } else if (view == likeBtn) {
                // Liking needs a logged-in user; otherwise the login screen opens and nothing is
                // sent.
                if (readPref.islogin()) {
                    hitLike();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (view == dislikeBtn) {
                if (readPref.islogin()) {
                    hitDislike();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (view == addToBtn) {
                DialogAddTo dialogAddTo = new DialogAddTo();
                // The dialog is shown before its listener is set; both choices require a login and
                // otherwise open the login screen.
                dialogAddTo.show(((Activity) context)
                        .getFragmentManager(), "addTo");
                dialogAddTo.setListener(new DialogAddTo.SelectedListener() {
                    @Override
                    public void onFavouritePressed() {
                        if (readPref.islogin()) {
                            setFavourite();
                        } else {
                            goLogIn();
                        }
                    }

                    @Override
                    public void onwatchLaterPressed() {
                        if (readPref.islogin()) {
                            watchLater();
                        } else {
                            goLogIn();
                        }
                    }
                });
            } else if (view == bannerImage) {
                // The click is reported first; the redirect only opens after the tracking call
                // succeeds.
                clickTrackingApi();
            }
        }
    };

    /**
     * Requests 10 videos of the given playlist starting at videoStartRange, then installs the
     * bottom-of-scroll listener that pages the same playlist. The listener is set at once,
     * independent of the response, and replaces any listener from the playlist tab.
     */
    public void playListVideosApi(String playListId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getRelatedPlayList(
                playListId,
                String.valueOf(videoStartRange),
                readPref.getCountryCode(),
                Constants.PLATFORM_ID,
                Constants.STATE_ID,
                readPref.isAdult(),
                "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The first element decides: a null title on it is read as "no videos" and the
                    // previous adapter stays in place.
                    if(response.body().get(0).getTitle()!=null) {
                        // A new adapter replaces the old one, so a fresh load resets the grid
                        // instead of appending to it.
                        channelsVideoAdapter = new ChannelsVideoAdapter(nestedScrollView,contentType,
                                PlayListPlayerActivity.this,"Channel", context, response.body(),response.body().size());
                        contentRecyclerView.setAdapter(channelsVideoAdapter);
                    }else{
                        Toast.makeText(context, "No Videos available for this playlist", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        // Shows the HTTP status message of the raw response.
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after both success and error responses: the loading spinners go, the
                // content shows, and the channel's social links and images are fetched, so they
                // are requested again on every video-tab load.
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                contentRecyclerView.setVisibility(View.VISIBLE);
                socialLinksApi();
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom reached when scrollY is at least the last child's height minus the
                // viewport height, and only while scrolling down. Example: child 3000 px, viewport
                // 1800 px, so any downward scroll with scrollY >= 1200 counts.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        visibleItemCount = contentGridLayoutManager.getChildCount();
                        totalItemCount = contentGridLayoutManager.getItemCount();
                        pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)
                                <= (pastVisibleItems + viewThreshold)) {
                            // The offset moves forward before the request so
                            // channelVideosPagination asks for the next 10, and isLoading is set
                            // afterwards to hold further requests until that page arrives.
                            videoStartRange += 10;
                            channelVideosPagination();
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the page at the current videoStartRange and appends it to channelsVideoAdapter, so
     * it relies on playListVideosApi having created that adapter first.
     */
    public void channelVideosPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getRelatedPlayList(playListId, String.valueOf(videoStartRange),
                readPref.getCountryCode(),
                Constants.PLATFORM_ID,
                Constants.STATE_ID,
                readPref.isAdult(),
                "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A null title on the first element means the playlist has no more videos; a
                    // message is shown and the offset is left where it is.
                    if (response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> allContentModel = response.body();
                        channelsVideoAdapter.addImages(allContentModel);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        // Unlike the first-page handler, this shows the message parsed from the
                        // error body.
                        Toast.makeText(context, apiError.message(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The page did not arrive: the next bottom scroll asks for the same offset again.
                scrollProgress.setVisibility(View.GONE);
                videoStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Playlist-tab counterpart of playListVideosApi: requests 10 of the channel's playlists from
     * playListStartRange, builds a new ChannelPlayListAdapter, and installs a scroll listener that
     * pages through channelPlayListPagination.
     */
    public void channelsPlaylistApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<ChannelPlaylistModel>> call = apiInterface.getChannelPlayList(String.valueOf(playListStartRange),
                channelId, "10");
        call.enqueue(new Callback<ArrayList<ChannelPlaylistModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelPlaylistModel>> call,
                                   Response<ArrayList<ChannelPlaylistModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // The adapter gets "playListPlayer" as its origin tag along with the
                        // channel data it forwards; it also receives this activity as the
                        // ChannelInterface that getPlayListVideos is reached through.
                        channelPlayListAdapter = new ChannelPlayListAdapter(nestedScrollView, PlayListPlayerActivity.this, "playListPlayer",
                                contentType,channelTitle,  channelId, keywords, context, response.body(), response.body().size());
                        contentRecyclerView.setAdapter(channelPlayListAdapter);
                    } else {
                        Toast.makeText(context, "No playlist available for this channel", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        playlistProgress.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after success and error alike, so the grid is shown even when there is
                // nothing new in it.
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                contentRecyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelPlaylistModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        // Same bottom test and isLoading handshake as the video listener, but advancing
        // playListStartRange.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        visibleItemCount = contentGridLayoutManager.getChildCount();
                        totalItemCount = contentGridLayoutManager.getItemCount();
                        pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)
                                <= (pastVisibleItems + viewThreshold)) {
                            playListStartRange += 10;
                            channelPlayListPagination();
                            isLoading = true;
                        }
                    }
                }
            }
        });

    }

    /**
     * Appends the next 10 playlists to channelPlayListAdapter, which channelsPlaylistApi must have
     * created.
     */
    public void channelPlayListPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelPlaylistModel>> call = apiInterface.getChannelPlayList(String.valueOf(playListStartRange), channelId, "10");
        call.enqueue(new Callback<ArrayList<ChannelPlaylistModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelPlaylistModel>> call, Response<ArrayList<ChannelPlaylistModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelPlaylistModel> allContentModel = response.body();
                        channelPlayListAdapter.addImages(allContentModel);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Unlike the other handlers, parsing the error body here is not wrapped in a
                    // try block.
                    APIError apiError = ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, apiError.message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelPlaylistModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                // A failed page rolls the offset back and clears isLoading, so the next bottom
                // scroll asks for the same page again.
                playListStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the channel's social links; a successful response also fills the channel name, cover
     * banner and round logo, whose image URLs are built from channelId.
     */
    public void socialLinksApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<SocialLinksModel>> call = apiInterface.getSocialLinks(channelId);
        call.enqueue(new Callback<ArrayList<SocialLinksModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SocialLinksModel>> call, Response<ArrayList<SocialLinksModel>> response) {
                if (response.isSuccessful()) {
                    nestedScrollView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    playlistProgress.setVisibility(View.GONE);
                    channelName.setText(channelTitle);
                    // Placeholder images from the app's resources show as thumbnails while the
                    // remote images load.
                    Glide.with(getApplicationContext())
                            .load("https://cdn.streamsite.example/images/1060x175/" + channelId + ".jpg")
                            .thumbnail(Glide.with(getApplicationContext()).load(R.mipmap.channel_cover))
                            .into(channelBanner);

                    Glide.with(getApplicationContext())
                            .load("https://cdn.streamsite.example/images/320x180/" + channelId + ".jpg")
                            .thumbnail(Glide.with(getApplicationContext()).load(R.mipmap.placeholder))
                            .apply(RequestOptions.circleCropTransform())
                            .into(channelImage);

                    // A null social type on the first entry is taken as "no links" and hides the
                    // whole social bar.
                    if (response.body().get(0).getSocialtype() != null) {
                        // Each entry is matched against the three known types; an entry of another
                        // type is ignored, and a later entry of the same type overwrites the
                        // earlier link.
                        for (int i = 0; i < response.body().size(); i++) {
                            if (response.body().get(i).getSocialtype().equals(Constants.FACEBOOK_UID)) {
                                facebookLink = response.body().get(i).getUrl();
                            } else if (response.body().get(i).getSocialtype().equals(Constants.TWITTER_UID)) {
                                twitterLink = response.body().get(i).getUrl();
                            } else if (response.body().get(i).getSocialtype().equals(Constants.GOOGLE_PLUS_UID)) {
                                googlePlusLink = response.body().get(i).getUrl();
                            }
                        }
                    } else {
                        socialLinks.setVisibility(View.GONE);
                    }


                } else {
                    APIError apiError = ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    playlistProgress.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SocialLinksModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Id of the video now in the player; null until getVideoId runs. Likes, favourites,
     * watch-later, sharing, comments and the reload in getPlayListVideos all read it.
     */
    private String videoId;

    @Override
    public void getVideoId(String videoTitle, String videoDescription, String videoUid,int totalViews, int totalLikes, int totalDislikes) {
        convertDigits(totalViews,totalLikes,totalDislikes);
        if (getIntent().getExtras().getString("isLive").equalsIgnoreCase("Live")) {
            watchLiveBtn.setVisibility(View.VISIBLE);
        } else {
            watchLiveBtn.setVisibility(View.INVISIBLE);
        }
        publishedDate.setText(videoTitle);
        contentDescription.setText(videoDescription);
        // videoId must be set before getLikesDislikesApi, which reads it to query this video's
        // like state.
        videoId = videoUid;
        getLikesDislikesApi();
        // The player page receives the content id and user, network and location values from the
        // stored preferences as query parameters.
        webview.loadUrl("https://player.streamsite.example/#/Liveplayer?contentuid="+
                videoUid+"&user_id="
                +readPref.getUserId()+"&ip="+
                readPref.getNetworkIp()+
                "&deviceversion="+readPref.getOsVersion()+
                "&longitude="+readPref.getLong()+"&country="+
                readPref.getCountryCode()+"&latitude="+readPref.getLat());
    }

    /**
     * Switches the screen to another playlist: the header and playListId are updated before tab 0
     * is selected, so the video tab's load uses the new id.
     */
    @Override
    public void getPlayListVideos(String playListName,String playListId) {
        this.playListName=playListName;
        textHeader.setText(channelTitle+">"+playListName);
        this.playListId=playListId;
        // If tab 0 is already selected, select() reaches only the empty onTabReselected, so the
        // explicit load below is what refreshes the grid; coming from tab 1, onTabSelected also
        // starts a load of the same playlist.
        contentTabLayout.getTabAt(0).select();
        playListVideosApi(playListId);
        // Reloads the player with the current videoId, in the same URL form as getVideoId.
        webview.loadUrl("https://player.streamsite.example/#/Liveplayer?contentuid="+
                videoId+"&user_id="+
                readPref.getUserId()+"&ip="+
                readPref.getNetworkIp()+
                "&deviceversion="+readPref.getOsVersion()+"&longitude="+
                readPref.getLong()+"&country="+
                readPref.getCountryCode()+"&latitude="
                +readPref.getLat());
    }

    /**
     * Asks for the channel's live entry and, when its dvr id is neither null nor "NA", hides the
     * watch-live button and points the player at that live stream.
     */
    public void getLiveDvrApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getChannelDvrId(
                Constants.PLATFORM_ID, Constants.STATE_ID, "0",
                readPref.getCountryCode(), readPref.isAdult(), channelId,
                Constants.LIVE_ID, "1");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call,
                                   Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A null id hides the live button; "NA" leaves the button as it is and the
                    // player unchanged.
                    if (response.body().get(0).getDvrid() != null) {
                        if (!response.body().get(0).getDvrid().equals("NA")) {
                            watchLiveBtn.setVisibility(View.INVISIBLE);
                            dvrId = response.body().get(0).getDvrid();
                            webview.loadUrl("https://player.streamsite.example/#/Liveplayer?Dvrid="
                                    +dvrId+"&ip="+
                                    readPref.getNetworkIp()+"&deviceversion="+
                                    readPref.getOsVersion()+"&longitude="+
                                    readPref.getLong()+"&country="+
                                    readPref.getCountryCode()+"&latitude="+
                                    readPref.getLat()+"&user_id="+readPref.getUserId());
                        }
                    } else {
                        watchLiveBtn.setVisibility(View.INVISIBLE);
                    }
                } else {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        Toast.makeText(context, apiError.message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Disables the like button before sending, so repeated taps do not send more events;
     * getLikesDislikesApi is what enables it again, when the server reports no like.
     */
    public void hitLike() {
        likeBtn.setEnabled(false);
        // Each event gets its own random id.
        String idStr = UUID.randomUUID().toString();

        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        iUstatsRequest.setContent(videoId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(idStr);
        iUstatsRequest.setPlatform(Constants.PLATFORM_ID);
        iUstatsRequest.setPlaybacklocation("Android_App");
        iUstatsRequest.setDevice(readPref.getDeviceName());
        iUstatsRequest.setSearchterm("NA");
        iUstatsRequest.setIsp("NA");
        iUstatsRequest.setLikes(1);
        iUstatsRequest.setDislikes(0);
        iUstatsRequest.setIp(readPref.getNetworkIp());
        // Combines the short zone name and the zone id, for example "IST Timezon id ::
        // Asia/Kolkata".
        iUstatsRequest.setTimezone(String.valueOf(timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID()));
        iUstatsRequest.setLat(readPref.getLat());
        iUstatsRequest.setLon(readPref.getLong());
        iUstatsRequest.setBandwith(readPref.getLong());
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name comes from the TelephonyManager.
        iUstatsRequest.setOperator(manager.getNetworkOperatorName());
        iUstatsRequest.setMacaddress(readPref.getMacAddress());
        // Channel and content type are read again from the intent extras, not from the fields.
        iUstatsRequest.setChannel(getIntent().getExtras().getString("channel_id"));
        iUstatsRequest.setPartner("NA");
        iUstatsRequest.setDate(String.valueOf(date));
        iUstatsRequest.setUser(readPref.getUserId());
        iUstatsRequest.setCountry(readPref.getCountryCode());
        iUstatsRequest.setGender("NA");
        iUstatsRequest.setReferral("NA");
        iUstatsRequest.setTrafficsource("Android App Player");
        iUstatsRequest.setAgegroup("NA");
        iUstatsRequest.setContenttype(getIntent().getExtras().getString("content_type"));
        iUstatsRequest.setCampaign("NA");
        iUstatsRequest.setCampaignname("NA");
        iUstatsRequest.setCampaigntype("NA");
        iUstatsRequest.setBandwith("NA");
        iUstatsRequest.setUser_agent("NA");
        iUstatsRequest.setBrowser("NA");
        // The event is serialized with Gson and handed to RabbitMq as a JSON string.
        gson = new Gson();
        String jsonStr = gson.toJson(iUstatsRequest);
        RabbitMq.getRabitMqJson(context, jsonStr);
    }

    /**
     * Mirror of hitLike with likes 0 and dislikes 1; it disables the dislike button instead.
     */
    public void hitDislike() {
        dislikeBtn.setEnabled(false);
        String idStr = UUID.randomUUID().toString();

        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        iUstatsRequest.setContent(videoId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(idStr);
        iUstatsRequest.setPlatform(Constants.PLATFORM_ID);
        iUstatsRequest.setPlaybacklocation("Android_App");
        iUstatsRequest.setDevice(readPref.getDeviceName());
        iUstatsRequest.setSearchterm("NA");
        iUstatsRequest.setIsp("NA");
        iUstatsRequest.setLikes(0);
        iUstatsRequest.setDislikes(1);
        iUstatsRequest.setIp(readPref.getNetworkIp());
        iUstatsRequest.setTimezone(String.valueOf(timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID()));
        iUstatsRequest.setLat(readPref.getLat());
        iUstatsRequest.setLon(readPref.getLong());
        iUstatsRequest.setBandwith(readPref.getLong());
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        iUstatsRequest.setOperator(manager.getNetworkOperatorName());
        iUstatsRequest.setMacaddress(readPref.getMacAddress());
        iUstatsRequest.setChannel(getIntent().getExtras().getString("channel_id"));
        iUstatsRequest.setPartner("NA");
        iUstatsRequest.setDate(String.valueOf(date));
        iUstatsRequest.setUser(readPref.getUserId());
        iUstatsRequest.setCountry(readPref.getCountryCode());
        iUstatsRequest.setGender("NA");
        iUstatsRequest.setReferral("NA");
        iUstatsRequest.setTrafficsource("Android App Player");
        iUstatsRequest.setAgegroup("NA");
        iUstatsRequest.setContenttype(getIntent().getExtras().getString("content_type"));
        iUstatsRequest.setCampaign("NA");
        iUstatsRequest.setCampaignname("NA");
        iUstatsRequest.setCampaigntype("NA");
        iUstatsRequest.setBandwith("NA");
        iUstatsRequest.setUser_agent("NA");
        iUstatsRequest.setBrowser("NA");
        gson = new Gson();
        String jsonStr = gson.toJson(iUstatsRequest);
        RabbitMq.getRabitMqJson(context, jsonStr);
    }

    /**
     * Sets the like and dislike buttons from the server's record for this video and user. Only
     * logged-in users' buttons change; for others they stay as they are and a tap leads to login.
     */
    public void getLikesDislikesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<LikesDislikesModel>> call = apiInterface.checkLikes(videoId, readPref.getUserId());
        call.enqueue(new Callback<ArrayList<LikesDislikesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LikesDislikesModel>> call,
                                   Response<ArrayList<LikesDislikesModel>> response) {
                if (response.isSuccessful()) {
                    if (readPref.islogin()) {
                        // A null count or any value other than 1 leaves the button enabled;
                        // exactly 1 means already liked and disables it. The same rule holds for
                        // dislikes below.
                        if (response.body().get(0).getLikes() == null) {
                            likeBtn.setEnabled(true);
                        } else {
                            if (response.body().get(0).getLikes() == 1) {
                                likeBtn.setEnabled(false);
                            } else {
                                likeBtn.setEnabled(true);
                            }
                        }
                        if (response.body().get(0).getDislikes() == null) {
                            dislikeBtn.setEnabled(true);
                        } else {
                            if (response.body().get(0).getDislikes() == 1) {
                                dislikeBtn.setEnabled(false);
                            } else {
                                dislikeBtn.setEnabled(true);
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<LikesDislikesModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the one-element JSON array, then sends it through the PUT client.
     */
    private void watchLater() {
        addDataToJsonForWatchLater();
        ApiInterface apiInterface = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = apiInterface.watchLater(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {
                    // A null or empty error on the first element means success; "301" and "304"
                    // get their own messages; any other code, or a failed HTTP response, shows
                    // nothing.
                    if (response.body().get(0).getError() == null || response.body().get(0).getError().isEmpty()) {
                        Toast.makeText(context, "Added to watch later.",
                                Toast.LENGTH_SHORT).show();
                    } else if (response.body().get(0).getError().equals("301")) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (response.body().get(0).getError().equals("304")) {
                        Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", "" + t);
                Toast.makeText(context, "Please check your internet connections..",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goLogIn() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Same flow as watchLater, with the favourites endpoint and message.
     */
    private void setFavourite() {
        addDataToJsonForFavourite();
        ApiInterface apiInterface = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = apiInterface.addFavourite(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getError() == null || response.body().get(0).getError().isEmpty()) {
                        Toast.makeText(context, "Added to Favourite Successfully",
                                Toast.LENGTH_SHORT).show();
                    } else if (response.body().get(0).getError().equals("301")) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (response.body().get(0).getError().equals("304")) {
                        Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", "" + t);
                Toast.makeText(context, "Please check your internet connections..",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Packs the current video and user, with fixed values for the creator, date and duration
     * fields, into a new one-element array stored in jsonArray. The two builders differ only in
     * the watchedduration value.
     */
    private void addDataToJsonForFavourite() {
        user = new JsonObject();
        try {
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("content",videoId );
            user.addProperty("user", readPref.getUserId());
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            user.addProperty("watchedduration", "2876");
            jsonArray = new JsonArray();
            jsonArray.add(user);
        } catch (JsonIOException iox) {
            iox.printStackTrace();
        }
    }

    private void addDataToJsonForWatchLater() {
        user = new JsonObject();
        try {
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("content", videoId);
            user.addProperty("user", readPref.getUserId());
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            user.addProperty("watchedduration", "876");
            jsonArray = new JsonArray();
            jsonArray.add(user);
        } catch (JsonIOException iox) {
            iox.printStackTrace();
        }
    }

    /**
     * Shortens each count by integer division. The test is strictly greater than 1, so the
     * suffixes start at 2,000,000 and 2,000: 1,500,000 gives 1 million, which fails, then 1500
     * thousand, so "1500K"; 2,500,000 gives "2M"; 45,600 gives "45K" (truncated); 1,999 stays
     * "1999".
     */
    public void convertDigits(int views,int likes,int dislikes) {
        // The "N/A" starting values are always replaced by one of the branches below.
        String convertedViews="N/A";
        int viewsPart=views/1000000;
        if(Math.abs(viewsPart)>1){
            convertedViews=String.valueOf(viewsPart)+"M";
        }else{
            viewsPart=views/1000;
            if(Math.abs(viewsPart)>1){
                convertedViews=String.valueOf(viewsPart)+"K";
            }else{
                convertedViews= String.valueOf(views);
            }
        }
        int likesPart=likes/1000000;
        String convertedLikes="N/A";
        if(Math.abs(likesPart)>1){
            convertedLikes=String.valueOf(likesPart)+"M";
        }else{
            likesPart=likes/1000;
            if(Math.abs(likesPart)>1){
                convertedLikes=String.valueOf(likesPart)+"K";
            }else{
                convertedLikes= String.valueOf(likes);
            }
        }
        int dislikesPart=dislikes/1000000;
        String converteddislikes="N/A";
        if(Math.abs(dislikesPart)>1){
            converteddislikes=String.valueOf(dislikesPart)+"M";
        }else{
            dislikesPart=dislikes/1000;
            if(Math.abs(dislikesPart)>1){
                converteddislikes=String.valueOf(dislikesPart)+"K";
            }else{
                converteddislikes= String.valueOf(dislikes);
            }
        }
        channelViews.setText(convertedViews);
        videoLikes.setText(convertedLikes);
        videoDislikes.setText(converteddislikes);
    }

    /**
     * Asks the ad server for a banner through its own Retrofit instance with a fresh OkHttpClient
     * and the Simple XML converter, since the response is XML; most query values are fixed
     * strings.
     */
    private void getBannerUrl(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://ads.adnetwork.example/")
                .client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BannerXmlParser> call= apiInterface.getBanner( readPref.getAdId(),
                Constants.BANNER_TYPE_ID,
                Constants.AD_PLATFORM_ID,
                "2018-06-27 06:29:14.557648",
                readPref.getNetworkIp(),
                "StreamSite-permotion-page",
                uniqueID,
                "StreamSite",
                "com.obvilia.zengatv",
                "Mobile%20Browser",
                "Moto",
                "Android",
                "7.0",
                "NA");
        call.enqueue(new Callback<BannerXmlParser>() {
            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser> response) {
                // Everything reads the first banner; a null body, an empty list or a missing field
                // throws, is caught, and leaves the banner hidden, because it only becomes visible
                // after all four values were read.
                try {
                    bannerListXml=response.body().bannerXmlModel;
                    List<BannerXmlModel> bannerXmlModelList=new ArrayList<>(bannerListXml);
                    String imageUrl=bannerXmlModelList.get(0).getImageUrl();
                    bannerRedirectUrl=bannerXmlModelList.get(0).getClickThroughUrl().replaceAll("\\s","");
                    impressionGetUrl=bannerXmlModelList.get(0).getImpressions().replaceAll("\\s","");
                    clickTrackingGetUrl=bannerXmlModelList.get(0).getClickTracking().replaceAll("\\s","");
                    Glide.with(getApplicationContext()).load(imageUrl.replaceAll("\\s","")).into(bannerImage);
                    bannerImage.setVisibility(View.VISIBLE);
                    // The impression is reported only after the banner image has been requested
                    // and the banner made visible.
                    hitImpression(impressionGetUrl);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // A failed banner request is ignored silently.
            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the impression request to the full URL from the banner response; only an error or a
     * failure is reported to the user.
     */
    public void hitImpression(String impressionUrl){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> call= apiInterface.getImpression(impressionUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if(!response.isSuccessful()) {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports the banner click to the tracking URL; the click-through address opens in a browser
     * only after that call succeeds and only if it is non-empty.
     */
    public void clickTrackingApi(){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> call= apiInterface.bannerClickTracking(clickTrackingGetUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if(response.isSuccessful()) {
                    if(bannerRedirectUrl!=null && !bannerRedirectUrl.equals("")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(browserIntent);
                    }
                }else {
                    try {
                        APIError apiError = ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * When a fullscreen view is showing, back only leaves it: this repeats the teardown from
     * onHideCustomView, including notifying the player and returning to portrait. Otherwise back
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mCustomView == null) {
            super.onBackPressed();
            return;
        } else {
            webview.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            customViewContainer.removeView(mCustomView);
            customViewCallback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mCustomView = null;
        }

    }

    /**
     * Static, so it holds no reference to the activity; returning the default result lets the
     * WebView itself load the links it follows.
     */
    static class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Inner class, because showing and hiding fullscreen changes the activity's views, orientation
     * and fullscreen fields.
     */
    class myWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The form with an orientation hint forwards to the two-argument form, so the hint is
            // dropped and landscape is always used.
            onShowCustomView(view, callback);

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The page's fullscreen view takes over: the WebView and the scroll content are
            // hidden, the view goes into customViewContainer, and the callback is kept to release
            // it later.
            mCustomView = view;
            webview.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // The guard makes a second hide a no-op, since onBackPressed may already have torn the
            // view down and cleared mCustomView.
            super.onHideCustomView();

            if (mCustomView == null)
                return;
            else {
                webview.setVisibility(View.VISIBLE);
                customViewContainer.setVisibility(View.GONE);
                mCustomView.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                customViewContainer.removeView(mCustomView);
                customViewCallback.onCustomViewHidden();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mCustomView = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super, and the field is cleared so the null checks in
        // onStop and onResume skip it afterwards.
        webview.destroy();
        webview = null;
        super.onDestroy();
    }
}
