/*
 * Shows one channel's page: a WebView player, a two-tab grid of the channel's videos and
 * playlists, view and vote counters, social links and one banner ad. onCreate builds the views and
 * then starts asynchronous Retrofit requests for the banner, the first video page and the live DVR
 * lookup, and social links are requested once the video page answers, so their callbacks update
 * the screen in whatever order they return. Both tabs share one RecyclerView, one NestedScrollView
 * scroll listener and one set of paging counters, which a tab switch resets before loading page
 * one again. Picking a video through the ChannelInterface callback loads it into the player and
 * refreshes the like and dislike buttons. Like and dislike send the picked video id, while
 * favourite and watch later send the live content id until a video is picked.
 */
package com.obvilia.zengatv.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.ChannelPlayListAdapter;
import com.obvilia.zengatv.adapters.ChannelsVideoAdapter;
import com.obvilia.zengatv.Interface.ChannelInterface;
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
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Activity for one channel, named by the channel_id extra. It passes itself as the
 * ChannelInterface argument when it builds either grid adapter, and getVideoId is where a picked
 * video is loaded.
 */
@SuppressWarnings("ALL")
public class ChannelPlaylistActivity extends BaseActivity implements ChannelInterface {

    private static final String TAG = ChannelPlaylistActivity.class.getSimpleName();

    /**
     * Kept as a field so the Retrofit callbacks and the click listener can build toasts and
     * intents; the Add To branch casts it back to Activity to reach the fragment manager.
     */
    private Context context = this;
    private NestedScrollView nestedScrollView;
    private RecyclerView contentRecyclerView;
    /**
     * channelId comes from the launch extras and never changes. videoId is set only by getVideoId.
     * favnWatchLiveId and dvrId are set by the live lookup in getLiveDvrApi, and getVideoId clears
     * favnWatchLiveId. contentType and facebookContentId are overwritten by both of those methods.
     */
    private String channelId, sChannelTitle, keywords, description, title, contentType, facebookLink, twitterLink, googlePlusLink,
            facebookContentId, videoId, favnWatchLiveId, dvrId;
    TabLayout contentTabLayout;
    TextView readMore, publishedDate, contentDescription, textHeader, channelViews, channelName, videoDislikes, videoLikes;
    private ImageView backBtn, facebookBtn, twitterBtn, googlePlusBtn, watchLiveBtn, facebookComments, shareBtn, bannerImage, addToBtn,
            likeBtn, dislikeBtn, channelImage, channelBanner;
    private LinearLayout socialLinks, ll_addTo;
    WebView webview;
    Spinner sortBy;
    private ChannelsVideoAdapter channelsVideoAdapter;
    private ChannelPlayListAdapter channelPlayListAdapter;
    private ProgressBar progressBar, playlistProgress, scrollProgress;


    private Gson gson;
    private JsonArray jsonArray;
    private JsonObject user;


    String[] sortByArray = {
            "Sort By -",
            "A-Z",
            "Z-A"
    };

    private int startRange = 0, count = 0, playListStartRange = 0;
    /**
     * Paging state shared by both tabs' scroll listeners: the three item counts are read from the
     * grid layout manager on each downward scroll at the bottom, and viewThreshold is the slack,
     * in items, allowed before the next page is requested.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems, viewThreshold = 10;
    /**
     * True while a page is in flight. It starts true, so the first bottom-reached scroll only
     * records the current item count in previousTotal; it turns false only when the item count
     * grows past previousTotal.
     */
    private boolean isLoading = true;
    private int previousTotal = 0;
    GridLayoutManager contentGridLayoutManager;
    private ReadPref readPref;

    String uniqueID;
    private Date date;
    private TimeZone timeZone;
    /**
     * Counter values from the launch extras, shown by initData before any network answer.
     */
    private int views, likes, dislikes;
    /**
     * Offset sent with each video page request; it grows by 10 per page and is reset to 0 on a tab
     * switch.
     */
    private int videoStartRange;


    /**
     * Non-null only while the player is in full screen; the chrome client and onBackPressed both
     * test it to decide what to do.
     */
    private View mCustomView;
    private FrameLayout customViewContainer;
    /**
     * Saved in onShowCustomView so the page can be told when full screen ends, whether that
     * happens through onHideCustomView or the back key.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Filled from the first banner of the ad response in getBannerUrl. clickTrackingApi later
     * reads clickTrackingGetUrl and bannerRedirectUrl.
     */
    List<BannerXmlModel> bannerListXml;
    String impressionGetUrl, clickTrackingGetUrl, countryCode, bannerRedirectUrl;

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, or Android throws, so this
        // order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for as long as this screen is shown, so playback is not cut by
        // the screen timeout.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_channel_playlist);
        FirebaseCrashlytics.getInstance();
        // initViews must run first, because initData and setListener dereference the views it
        // looks up.
        initViews();
        initData();
        setListener();
        // These calls only enqueue requests and return at once, so onCreate finishes before any of
        // their results arrive.
        getBannerUrl();
        channelsVideosApi();

        getLiveDvrApi();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is closing, loading a blank page stops the player page's media and
        // scripts before onDestroy destroys the WebView; otherwise the page is only paused so it
        // can resume.
        if (isFinishing()) {
            webview.loadUrl("about:blank");
        } else {
            webview.onPause();
            // pauseTimers is process-wide and pauses script timers for every WebView in the app,
            // which is why onResume must call resumeTimers.
            webview.pauseTimers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check guards against use after onDestroy has cleared the field.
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
            // Undoes the process-wide pauseTimers from onPause and onStop.
            webview.resumeTimers();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {

        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts(this.findViewById(android.R.id.content));
        readPref = new ReadPref(context);
        // requireNonNull throws if the activity was started with no extras at all; the channel_id
        // value itself may still be null.
        channelId = Objects.requireNonNull(getIntent().getExtras()).getString("channel_id");
        scrollProgress = findViewById(R.id.scroll_progress);
        sChannelTitle = getIntent().getExtras().getString("channel_name");
        keywords = getIntent().getExtras().getString("words");
        // The words extra must be present or this throws. Every "|" is removed, so "news|sports"
        // becomes "newssports" before it is passed on to the playlist adapter and the live player
        // screen.
        keywords = Objects.requireNonNull(keywords).replace("|", "");
        description = getIntent().getExtras().getString("content_desc");
        title = getIntent().getExtras().getString("content_title");
        // content_type must be present, because equals is called on it just below and getVideoId
        // calls equalsIgnoreCase on it later.
        contentType = getIntent().getExtras().getString("content_type");
        // Missing counter extras default to 0, which convertDigits shows as "0".
        views = getIntent().getIntExtra("total_views", 0);
        likes = getIntent().getIntExtra("total_likes", 0);
        dislikes = getIntent().getIntExtra("total_dislikes", 0);

        // The device default time zone; like and dislike events send its short name and id.
        timeZone = new GregorianCalendar().getTimeZone();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // Captured once, when the screen is created, so every like or dislike event carries this
        // creation time rather than the time of the tap.
        date = new Date();


        if (contentType.equals("Live")) {

        }
        // One random id per screen instance, sent with the banner request.
        uniqueID = UUID.randomUUID().toString();

        backBtn = findViewById(R.id.back_btn);
        nestedScrollView = findViewById(R.id.nested_scroll);
        socialLinks = findViewById(R.id.social_link);
        channelBanner = findViewById(R.id.channel_banner);


        bannerImage = findViewById(R.id.banner_image);
        facebookBtn = findViewById(R.id.facebook_link);
        twitterBtn = findViewById(R.id.twitter_link);
        googlePlusBtn = findViewById(R.id.google_plus_link);
        watchLiveBtn = findViewById(R.id.watch_live_btn);
        shareBtn = findViewById(R.id.share_image);
        ImageView eighteenPlusImage = findViewById(R.id.eighteen_plus_image);
        readMore = findViewById(R.id.read_more);
        contentTabLayout = findViewById(R.id.channels_category);
        publishedDate = findViewById(R.id.published_date);
        contentDescription = findViewById(R.id.content_description);
        contentRecyclerView = findViewById(R.id.all_content_recycler_view);
        // RecyclerView decorations accumulate, so this is added only here; adding it again would
        // double the spacing.
        contentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 12, true, 0));
        textHeader = findViewById(R.id.text_header);
        facebookComments = findViewById(R.id.facebook_comments);
        likeBtn = findViewById(R.id.like_image);
        dislikeBtn = findViewById(R.id.dislike_image);
        addToBtn = findViewById(R.id.add_to_image);
        channelImage = findViewById(R.id.channel_image);
        channelViews = findViewById(R.id.total_views);
        channelName = findViewById(R.id.channel_name);
        videoDislikes = findViewById(R.id.total_dislikes);
        videoLikes = findViewById(R.id.total_likes);
        ll_addTo = findViewById(R.id.ll_addTo);
        progressBar = findViewById(R.id.progress_bar);
        playlistProgress = findViewById(R.id.playlist_progress_bar);

        // Two columns. Both pagination listeners read their item counts from this manager, so it
        // must stay the grid's layout manager.
        contentGridLayoutManager = new GridLayoutManager(this, 2);
        contentRecyclerView.setLayoutManager(contentGridLayoutManager);

        customViewContainer = findViewById(R.id.customViewContainer);
        webview = findViewById(R.id.webView);

        myWebViewClient myWebViewClient = new myWebViewClient();
        // With a WebViewClient set, links inside the player page open in this WebView instead of
        // being handed to another app.
        webview.setWebViewClient(myWebViewClient);

        myWebChromeClient myWebChromeClient = new myWebChromeClient();
        // The chrome client is what receives the full-screen requests from the player page's
        // video.
        webview.setWebChromeClient(myWebChromeClient);

        @SuppressLint("SetJavaScriptEnabled")
        WebSettings webSettings = webview.getSettings();
        // The player URLs put their parameters after a "#/" route in the fragment, which is never
        // sent to the server, so only script on the page can read them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(true);

        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

        // The country of the device locale. This is separate from readPref.getCountryCode(), which
        // is the value sent in every request.
        countryCode = context.getResources().getConfiguration().locale.getCountry();

        // With nested scrolling off, the grid scrolls as part of the outer NestedScrollView, which
        // is why paging listens for scroll events on the NestedScrollView and not on the
        // RecyclerView.
        contentRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void initData() {

        //setting channel category
        TabLayout.Tab tab = contentTabLayout.newTab();
        tab.setText("Videos");
        contentTabLayout.addTab(tab);
        contentDescription.setText(description);
        publishedDate.setText("By- " + title);
        textHeader.setText(title);

        // Shows the launch counters until the live lookup or a picked video replaces them.
        convertDigits(views, likes, dislikes);

        TabLayout.Tab tab2 = contentTabLayout.newTab();
        tab2.setText("playlist");
        contentTabLayout.addTab(tab2);

        // TabLayout selects its first tab while that tab is added, before this listener exists, so
        // the start-up selection does not fire a second video request; onCreate loads videos
        // directly instead.
        contentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Both branches hide the grid behind a progress bar and zero every paging counter,
                // so the new tab starts at offset 0 with a fresh bottom-detection state before its
                // first page is requested.
                switch (position) {
                    case 0:
                        playlistProgress.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.GONE);
                        pastVisibleItems = 0;
                        visibleItemCount = 0;
                        totalItemCount = 0;
                        previousTotal = 0;
                        videoStartRange = 0;
                        playListStartRange = 0;
                        channelsVideosApi();
                        break;
                    case 1:
                        playlistProgress.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.GONE);
                        pastVisibleItems = 0;
                        visibleItemCount = 0;
                        totalItemCount = 0;
                        previousTotal = 0;
                        videoStartRange = 0;
                        playListStartRange = 0;
                        channelsPlaylistApi();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void setListener() {
        // Every clickable view shares the single m_click listener, which tells them apart by
        // reference.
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
     * Branches are tested in order, and the first one whose view matches and whose extra condition
     * holds runs. A tap on a social button with a null link matches no later branch either, so
     * nothing happens.
     */
    View.OnClickListener m_click = view -> {
        if (view == backBtn) {
            finish();
        } else if (view == facebookBtn && facebookLink != null) {
            // facebookLink, twitterLink and googlePlusLink stay null until socialLinksApi fills
            // them, and a button with no link does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLink));
            startActivity(intent);
        } else if (view == twitterBtn && twitterLink != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterLink));
            startActivity(intent);
        } else if (view == googlePlusBtn && googlePlusLink != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlusLink));
            startActivity(intent);
        } else if (view == watchLiveBtn) {
            Intent intent = new Intent(context, LiveVideoPlayerActivity.class);
            // The channel id goes out as both uid and channel_id. dvrId is null unless the live
            // lookup found a DVR id. finish() then closes this screen, so back from the live
            // player does not return here.
            intent.putExtra("uid", channelId);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("initUid", true);
            intent.putExtra("dvr", dvrId);
            intent.putExtra("channel_name", sChannelTitle);
            intent.putExtra("content_type", "Live");
            intent.putExtra("type_id", Constants.LIVE_ID);
            intent.putExtra("content_desc", description);
            intent.putExtra("content_title", sChannelTitle);
            intent.putExtra("words", keywords);
            startActivity(intent);
            finish();
        } else if (view == readMore) {
            // The toggle is keyed on the label text, so the label must read "Read More..." (case
            // ignored) to expand. Collapsing goes back to two lines.
            if (readMore.getText().toString().equalsIgnoreCase("Read More...")) {
                contentDescription.setMaxLines(Integer.MAX_VALUE);
                readMore.setText("Read Less");
            } else {
                contentDescription.setMaxLines(2);
                readMore.setText("Read More...");
            }
        } else if (view == facebookComments) {
            Intent fbIntent = new Intent(context, FbCommentsActivity.class);
            // The comments page path is built from contentType and facebookContentId, which are
            // "live" and the live uid after the live lookup, or "videos" and the picked video id
            // after getVideoId.
            fbIntent.putExtra("url", "http://www.videohub.example/" + contentType + "/" + facebookContentId + ".html");
            startActivity(fbIntent);
        } else if (view == shareBtn) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
            // The channel title is stripped of everything but letters and lowercased, so "Music TV
            // 1" becomes "musictv". sChannelTitle must be non-null here.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://m.videohub.example/" + sChannelTitle.replaceAll("[^A-Za-z]+", "").toLowerCase() + ".html?v=" + videoId + "&t=videos");
            startActivity(Intent.createChooser(shareIntent, "Share URL"));
        } else if (view == likeBtn) {
            // Voting requires a login; without one the tap only opens the login screen.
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
            // The dialog is shown first and its listener attached right after. Both of its choices
            // check the login before calling the server.
            DialogAddTo dialogAddTo = new DialogAddTo();
            dialogAddTo.show(((Activity) context).getFragmentManager(), "addTo");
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
            // The tap only sends the click-tracking request; the redirect happens in that
            // request's callback.
            clickTrackingApi();
        }
    };

    /**
     * Loads the page at videoStartRange, 10 items per page, and each call builds a new adapter
     * that replaces the grid's contents. It is used for the first page and after a switch back to
     * the Videos tab.
     */
    public void channelsVideosApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> apiResponceCall = mService.getChannelVideos(Constants.PLATFORM_ID,
                Constants.STATE_ID, String.valueOf(videoStartRange), readPref.getCountryCode(), readPref.isAdult(), channelId, "10");
        apiResponceCall.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A response whose first item has a null title is treated as "no videos", and
                    // the grid keeps its previous adapter.
                    if (response.body().get(0).getTitle() != null) {
                        // The adapter receives contentType as it stands when the response arrives,
                        // which may already be "live" if the live lookup answered first.
                        channelsVideoAdapter = new ChannelsVideoAdapter(nestedScrollView, contentType, ChannelPlaylistActivity.this, "Channel", context, response.body(), response.body().size());
                        contentRecyclerView.setAdapter(channelsVideoAdapter);
                    } else {
                        Toast.makeText(context, "No Videos available for this channel", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // Runs for any HTTP response, success or error, so the progress bars are always
                // cleared and the content shown.
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.VISIBLE);
                contentRecyclerView.setVisibility(View.VISIBLE);
                // Social links are requested only after the video request gets an HTTP response;
                // on a network failure they are never fetched and the social buttons keep null
                // links.
                socialLinksApi();
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                playlistProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // A NestedScrollView holds only one scroll listener, so this replaces the playlist pager
        // set by channelsPlaylistApi, and only the current tab pages.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child is the scrolled content. The bottom is reached when scrollY is at
                // least its height minus the viewport height; for example, a 3000 px child in a
                // 1800 px viewport counts from scrollY 1200.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Only downward scrolls can trigger a page, so bouncing back up at the
                        // bottom cannot request twice.
                        if (scrollY > oldScrollY) {
                            visibleItemCount = contentGridLayoutManager.getChildCount();
                            totalItemCount = contentGridLayoutManager.getItemCount();
                            pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                            // After a page adds items, total exceeds previousTotal. For example,
                            // 10 items against previousTotal 0 clears isLoading and stores 10. If
                            // a page adds nothing, the count never grows, isLoading stays true,
                            // and paging stops for good.
                            if (isLoading) {
                                if (totalItemCount > previousTotal) {
                                    isLoading = false;
                                    previousTotal = totalItemCount;
                                }
                            }
                            // With 10 items, 10 of them laid out and the first at position 0, the
                            // test is 0 <= 10, so the offset moves to 10 and the next page is
                            // requested. isLoading is set right away so further scroll events wait
                            // for the count to grow.
                            if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                                videoStartRange += 10;
                                channelVideosPagination();
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });


    }

    /**
     * Appends the page at videoStartRange to the adapter made by channelsVideosApi, which must
     * exist first.
     */
    public void channelVideosPagination() {
        // The page is requested with the offset the scroll listener has already advanced. Its
        // items are appended to the existing adapter rather than replacing it.
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> apiResponceCall = mService.getChannelVideos(Constants.PLATFORM_ID,
                Constants.STATE_ID, String.valueOf(videoStartRange), readPref.getCountryCode(), readPref.isAdult(), channelId, "10");
        apiResponceCall.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A first item with a null title means the end of the list. isLoading then
                    // stays true, so no further page is asked for.
                    if (response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> content = response.body();
                        channelsVideoAdapter.addImages(content);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // Hidden for any HTTP response so the bottom spinner does not stay on screen after
                // a page arrives.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The playlist counterpart of channelsVideosApi. It pages by playListStartRange, 10 at a time,
     * and hands the adapter the channel's title, id and keywords as well as the playlist items.
     */
    public void channelsPlaylistApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<ChannelPlaylistModel>> apiResponceCall = mService.getChannelPlayList(
                String.valueOf(playListStartRange), channelId, "10");
        apiResponceCall.enqueue(new Callback<ArrayList<ChannelPlaylistModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelPlaylistModel>> call, Response<ArrayList<ChannelPlaylistModel>> response) {
                if (response.isSuccessful()) {
                    // As with videos, a first item with a null title means the channel has no
                    // playlists, and the old adapter stays.
                    if (response.body().get(0).getTitle() != null) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        channelPlayListAdapter = new ChannelPlayListAdapter(nestedScrollView, ChannelPlaylistActivity.this, "channelPlayList", contentType, sChannelTitle, channelId, keywords, context, response.body(), response.body().size());
                        contentRecyclerView.setAdapter(channelPlayListAdapter);
                    } else {
                        Toast.makeText(context, "No playlist available for this channel", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    playlistProgress.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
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

        // Replaces the video pager on the shared NestedScrollView; the bottom test and the
        // isLoading handshake are the same, but the playlist offset advances instead.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                        if (scrollY > oldScrollY) {
                            visibleItemCount = contentGridLayoutManager.getChildCount();
                            totalItemCount = contentGridLayoutManager.getItemCount();
                            pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                            if (isLoading) {
                                if (totalItemCount > previousTotal) {
                                    isLoading = false;
                                    previousTotal = totalItemCount;
                                }
                            }
                            if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                                playListStartRange += 10;
                                channelPlayListPagination();
                                isLoading = true;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends the next playlist page to the adapter built by channelsPlaylistApi, which must
     * already exist.
     */
    public void channelPlayListPagination() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelPlaylistModel>> apiResponceCall = mService.getChannelPlayList(
                String.valueOf(playListStartRange), channelId, "10");
        apiResponceCall.enqueue(new Callback<ArrayList<ChannelPlaylistModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelPlaylistModel>> call, Response<ArrayList<ChannelPlaylistModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelPlaylistModel> content = response.body();
                        channelPlayListAdapter.addImages(content);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelPlaylistModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests the channel's social links and, on success, also fills the channel name, cover and
     * avatar, which is why the progress bars are cleared here too.
     */
    public void socialLinksApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<SocialLinksModel>> apiResponceCall = mService.getSocialLinks(channelId);
        apiResponceCall.enqueue(new Callback<ArrayList<SocialLinksModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SocialLinksModel>> call, Response<ArrayList<SocialLinksModel>> response) {
                if (response.isSuccessful()) {
                    try {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        playlistProgress.setVisibility(View.GONE);
                        channelName.setText(sChannelTitle);
                        // The channel cover is fetched by channel id, with a bundled drawable as a
                        // thumbnail until it loads. The application context ties the Glide request
                        // to the app rather than to this activity.
                        Glide.with(context.getApplicationContext()).load("https://cdn.videohub.example/images/1060x175/" + channelId + ".jpg").thumbnail(Glide.with(context.getApplicationContext()).load(R.mipmap.channel_cover)).into(channelBanner);

                        // The avatar uses the same channel id at a smaller size, cropped to a
                        // circle.
                        Glide.with(context.getApplicationContext())
                                .load("https://cdn.videohub.example/images/320x180/" + channelId + ".jpg")
                                .thumbnail(Glide.with(context.getApplicationContext()).load(R.mipmap.placeholder))
                                .apply(RequestOptions.circleCropTransform())
                                .into(channelImage);
                        // A first item with a null social type is treated as "no links", and the
                        // whole social row is hidden.
                        if (response.body().get(0).getSocialtype() == null) {
                            socialLinks.setVisibility(View.GONE);
                        } else {
                            // Each item is matched against the three known type constants; other
                            // types are ignored, and a later item of the same type overwrites an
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
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ErrorUtils.parseError(response);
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
     * ChannelInterface callback for a picked video. It updates the texts and counters, switches
     * the screen to plain-video mode, loads the video into the player and then fetches the user's
     * vote on it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void getVideoId(String videoTitle, String videoDescription, String videoUid, int totalViews, int totalLikes, int totalDisLikes) {
        if (contentType.equalsIgnoreCase("Live")) {
            watchLiveBtn.setVisibility(View.VISIBLE);
        } else {
            watchLiveBtn.setVisibility(View.INVISIBLE);
        }
        convertDigits(totalViews, totalLikes, totalDisLikes);
        // Clearing the live id makes favourite and watch later send videoId from now on.
        favnWatchLiveId = null;
        publishedDate.setText(videoTitle);
        contentDescription.setText(videoDescription);
        videoId = videoUid;
        contentType = "videos";
        facebookContentId = videoId;
        // The header keeps the launch title and appends the video title, for example "Show>Episode
        // 3".
        textHeader.setText(title + ">" + videoTitle);


        // The player page is given the video uid and the user id, IP, OS version, location and
        // country from preferences.
        webview.loadUrl("https://player.videohub.example/#/Liveplayer?contentuid=" + videoUid + "&user_id=" + readPref.getUserId()
                + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong()
                + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());
        // Sets like and dislike from the user's vote on this video.
        getLikesDislikesApi();
    }

    @Override
    public void getPlayListVideos(String playlistTitle, String playlistId) {
    }

    /**
     * Asks for at most one live item of this channel ("0" offset, "1" count, the LIVE_ID type) to
     * learn whether a DVR stream exists.
     */
    public void getLiveDvrApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> apiResponceCall = mService.getChannelDvrId(Constants.PLATFORM_ID,
                Constants.STATE_ID, "0", readPref.getCountryCode(), readPref.isAdult(), channelId, Constants.LIVE_ID, "1");
        apiResponceCall.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()) {
                    // A null DVR id hides the watch-live button. "NA" means no live stream, and
                    // nothing changes. Any other value switches the screen to that live stream.
                    if (response.body().get(0).getDvrid() != null) {
                        if (!response.body().get(0).getDvrid().equals("NA")) {
                            // The lowercase "live" still matches the equalsIgnoreCase test in
                            // getVideoId, so a later pick shows the watch-live button again.
                            contentType = "live";
                            facebookContentId = response.body().get(0).getUid();
                            favnWatchLiveId = response.body().get(0).getUid();
                            convertDigits(response.body().get(0).getViews(), response.body().get(0).getLikes(), response.body().get(0).getDislikes());
                            dvrId = response.body().get(0).getDvrid();
                            contentDescription.setText(response.body().get(0).getLongdescription());

                            webview.loadUrl("https://player.videohub.example/#/Liveplayer?Dvrid=" + dvrId + "&user_id=" + readPref.getUserId()
                                    + "&is18plus=" + response.body().get(0).getIs18plus() + "&livechanneluid=" + channelId + "&ip=" + readPref.getNetworkIp()
                                    + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode()
                                    + "&latitude=" + readPref.getLat());
                            // Hidden because the live stream is already playing in this screen.
                            watchLiveBtn.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        watchLiveBtn.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a like event as JSON through RabbitMq. The button is disabled first, so further taps
     * send nothing until a video is picked.
     */
    public void hitLike() {
        likeBtn.setEnabled(false);
        // A fresh random id for every event, so two likes of the same video are separate events.
        String uid = UUID.randomUUID().toString();
        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        iUstatsRequest.setContent(videoId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(uid);
        iUstatsRequest.setPlatform(Constants.PLATFORM_ID);
        iUstatsRequest.setPlaybacklocation("Android_App");
        iUstatsRequest.setDevice(readPref.getDeviceName());
        iUstatsRequest.setSearchterm("NA");
        iUstatsRequest.setIsp("NA");
        iUstatsRequest.setLikes(1);
        iUstatsRequest.setDislikes(0);
        iUstatsRequest.setIp(readPref.getNetworkIp());
        // Built from the short zone name followed by the zone id.
        iUstatsRequest.setTimezone(timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID());
        iUstatsRequest.setLat(readPref.getLat());
        iUstatsRequest.setLon(readPref.getLong());
        iUstatsRequest.setBandwith(readPref.getLong());
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        iUstatsRequest.setOperator(manager.getNetworkOperatorName());
        iUstatsRequest.setMacaddress(readPref.getMacAddress());
        iUstatsRequest.setChannel(channelId);
        iUstatsRequest.setPartner("NA");
        // Sends the time of screen creation, captured in initViews.
        iUstatsRequest.setDate(String.valueOf(date));
        iUstatsRequest.setUser(readPref.getUserId());
        iUstatsRequest.setCountry(readPref.getCountryCode());
        iUstatsRequest.setGender("NA");
        iUstatsRequest.setReferral("NA");
        iUstatsRequest.setTrafficsource("Android App Player");
        iUstatsRequest.setAgegroup("NA");
        // Uses the content type from the launch extras, not the contentType field that the live
        // lookup and getVideoId overwrite.
        iUstatsRequest.setContenttype(getIntent().getExtras().getString("content_type"));
        iUstatsRequest.setCampaign("NA");
        iUstatsRequest.setCampaignname("NA");
        iUstatsRequest.setCampaigntype("NA");
        iUstatsRequest.setBandwith("NA");
        iUstatsRequest.setUser_agent("NA");
        iUstatsRequest.setBrowser("NA");
        gson = new Gson();
        String json = gson.toJson(iUstatsRequest);
        // The request is serialised with Gson and the JSON text is handed to
        // RabbitMq.getRabitMqJson.
        RabbitMq.getRabitMqJson(context, json);
    }

    /**
     * Mirrors hitLike field for field, except that it sends 0 likes and 1 dislike and disables the
     * dislike button instead.
     */
    public void hitDislike() {
        dislikeBtn.setEnabled(false);
        String uid = UUID.randomUUID().toString();
        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        iUstatsRequest.setContent(videoId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(uid);
        iUstatsRequest.setPlatform(Constants.PLATFORM_ID);
        iUstatsRequest.setPlaybacklocation("Android_App");
        iUstatsRequest.setDevice(readPref.getDeviceName());
        iUstatsRequest.setSearchterm("NA");
        iUstatsRequest.setIsp("NA");
        iUstatsRequest.setLikes(0);
        iUstatsRequest.setDislikes(1);
        iUstatsRequest.setIp(readPref.getNetworkIp());
        iUstatsRequest.setTimezone(timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID());
        iUstatsRequest.setLat(readPref.getLat());
        iUstatsRequest.setLon(readPref.getLong());
        iUstatsRequest.setBandwith(readPref.getLong());
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        iUstatsRequest.setOperator(manager.getNetworkOperatorName());
        iUstatsRequest.setMacaddress(readPref.getMacAddress());
        iUstatsRequest.setChannel(channelId);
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
        String json = gson.toJson(iUstatsRequest);
        RabbitMq.getRabitMqJson(context, json);
    }

    /**
     * Asks the server for the current user's vote on videoId and sets the two buttons from it.
     * When the user is not logged in, the buttons keep whatever state they had.
     */
    public void getLikesDislikesApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<LikesDislikesModel>> apiResponceCall = mService.checkLikes(videoId, readPref.getUserId());
        apiResponceCall.enqueue(new Callback<ArrayList<LikesDislikesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LikesDislikesModel>> call, Response<ArrayList<LikesDislikesModel>> response) {
                if (response.isSuccessful()) {

                    if (readPref.islogin()) {
                        // Likes and dislikes are checked separately. A null value means no vote
                        // and enables the button; a value of 1 means already voted and disables
                        // it, so one vote per video is allowed; any other value enables it.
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

    //hit api for favourite
    private void setFavourite() {
        // Must run first, because the request below reads the shared jsonArray field that this
        // call rebuilds.
        addDataToJsonForFavourite();
        // Favourites go through RetrofitClientPut rather than the RetrofitClient used for reads.
        final ApiInterface apiInterface = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = apiInterface.addFavourite(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {

                    // Error codes 301, 304 and 302 each show a message. Any other non-empty code
                    // shows nothing, and a null or empty code counts as success. An unsuccessful
                    // HTTP response also shows nothing.
                    if (response.body().get(0).getError() != null && !response.body().get(0).getError().isEmpty()) {
                        if (response.body().get(0).getError().equals("301")) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().get(0).getError().equals("304")) {
                            Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                        } else if (response.body().get(0).getError().equals("302")) {
                            Toast.makeText(context, "Already added in favorites", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Added to Favourite Successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", "" + t);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void goLogIn() {
        startActivity(new Intent(context, LoginActivity.class));
    }


    //hit api for watch later
    private void watchLater() {
        // Builds the one-item jsonArray this request sends, so it must come before the call.
        addDataToJsonForWatchLater();
        final ApiInterface apiInterface = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = apiInterface.watchLater(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {
                    // Only codes 301 and 304 have messages here; an already-added item gets no
                    // specific text.
                    if (response.body().get(0).getError() != null && !response.body().get(0).getError().isEmpty()) {
                        if (response.body().get(0).getError().equals("301")) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().get(0).getError().equals("304")) {
                            Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Added to watch later.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", "" + t);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addDataToJsonForFavourite() {
        user = new JsonObject();

        try {
            // The live content id wins while a live stream is loaded; after getVideoId clears it,
            // the picked video's id is sent.
            if (favnWatchLiveId != null) {
                user.addProperty("content", favnWatchLiveId);
            } else {
                user.addProperty("content", videoId);
            }
            // Description and title are the launch extras; picking a video changes what is shown
            // but not these fields.
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("user", readPref.getUserId());
            // These three properties are fixed literal values sent unchanged with every request.
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            user.addProperty("watchedduration", "2876");
            // A new one-element array replaces the previous one on each call, so nothing from an
            // earlier request is sent again.
            jsonArray = new JsonArray();
            jsonArray.add(user);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    private void addDataToJsonForWatchLater() {
        user = new JsonObject();
        try {
            if (favnWatchLiveId != null) {
                user.addProperty("content", favnWatchLiveId);
            } else {
                user.addProperty("content", videoId);
            }
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("user", readPref.getUserId());
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            // Same payload as addDataToJsonForFavourite except for the watchedduration literal.
            user.addProperty("watchedduration", "876");
            jsonArray = new JsonArray();
            jsonArray.add(user);

        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats each count with integer division. An M suffix is used only when the quotient by
     * 1,000,000 is above 1, and K only when the quotient by 1,000 is above 1. For example,
     * 2,500,000 gives "2M", 1,500,000 gives "1500K", 45,678 gives "45K", and 1,500 stays "1500".
     */
    public void convertDigits(int totalViews, int totalLikes, int totalDislikes) {
        String totalViewsText;
        int viewsParse = totalViews / 1000000;
        // Math.abs makes negative counts follow the same thresholds as positive ones.
        if (Math.abs(viewsParse) > 1) {
            totalViewsText = String.valueOf(viewsParse) + "M";
        } else {
            viewsParse = totalViews / 1000;
            if (Math.abs(viewsParse) > 1) {
                totalViewsText = String.valueOf(viewsParse) + "K";
            } else {
                totalViewsText = String.valueOf(totalViews);
            }
        }
        String totalLikesText;
        int likesParse = totalLikes / 1000000;
        if (Math.abs(likesParse) > 1) {
            totalLikesText = String.valueOf(likesParse) + "M";
        } else {
            likesParse = totalLikes / 1000;
            if (Math.abs(likesParse) > 1) {
                totalLikesText = String.valueOf(likesParse) + "K";
            } else {
                totalLikesText = String.valueOf(totalLikes);
            }
        }
        String totalDislikesText;
        int dislikesParse = totalDislikes / 1000000;
        if (Math.abs(dislikesParse) > 1) {
            totalDislikesText = String.valueOf(dislikesParse) + "M";
        } else {
            dislikesParse = totalDislikes / 1000;
            if (Math.abs(dislikesParse) > 1) {
                totalDislikesText = String.valueOf(dislikesParse) + "K";
            } else {
                totalDislikesText = String.valueOf(totalDislikes);
            }
        }
        channelViews.setText(totalViewsText);
        videoLikes.setText(totalLikesText);
        videoDislikes.setText(totalDislikesText);
    }

    /**
     * Hosts the player's full-screen video in customViewContainer and hides the normal layout,
     * forcing landscape while it is shown and portrait when it ends.
     */
    class myWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation request is ignored; both overloads end in the same handling.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            webview.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            // Landscape is forced for as long as the full-screen view is shown.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // The mCustomView check makes a second hide request harmless, because the field is
            // null after the first one.
            super.onHideCustomView();
            if (mCustomView == null)
                return;
            webview.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            // Hide the custom view.
            customViewContainer.removeView(mCustomView);
            // Tells the page full screen has ended so its player leaves its full-screen state.
            customViewCallback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Reset so that the next full-screen request is accepted instead of rejected by the
            // check in onShowCustomView.
            mCustomView = null;
        }
    }

    /**
     * Defers to the default, which returns false, so the WebView loads every link itself.
     */
    static class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // Outside full screen back closes the screen; in full screen it only leaves full screen,
        // with the same teardown as onHideCustomView.
        if (mCustomView == null) {
            super.onBackPressed();
            return;
        }
        webview.setVisibility(View.VISIBLE);
        customViewContainer.setVisibility(View.GONE);
        mCustomView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        // Hide the custom view.
        customViewContainer.removeView(mCustomView);
        // Tells the page full screen has ended, as onHideCustomView does.
        customViewCallback.onCustomViewHidden();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCustomView = null;
    }

    /**
     * Uses its own Retrofit instance, with the ad server as base URL and an XML converter, because
     * the banner response is XML. The ad id, IP and uniqueID vary, and the remaining arguments are
     * fixed literals.
     */
    private void getBannerUrl() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://ads.adnetwork.example/")
                .client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create());
        Retrofit retrofit = builder.build();
        ApiInterface xmlService = retrofit.create(ApiInterface.class);

        Call<BannerXmlParser> call = xmlService.getBanner(
                readPref.getAdId(),
                Constants.BANNER_TYPE_ID,
                Constants.AD_PLATFORM_ID,
                "2018-06-27 06:29:14.557648",
                readPref.getNetworkIp(), // set users ip
                "ObviliaTV-permotion-page", //Domain name
                uniqueID,
                "ObviliaTv",
                "com.obvilia.zengatv",
                "Mobile%20Browser", //for user agent
                "Moto",    //for device name
                "Android", //for plateform name(Android,ios,windows)
                "7.0",
                "NA");

        call.enqueue(new Callback<BannerXmlParser>() {
            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser> response) {
                try {

                    // A null body or an empty banner list throws here, and the catch below leaves
                    // the banner as it was.
                    bannerListXml = response.body().bannerXmlModel;
                    List<BannerXmlModel> bannerList = new ArrayList<>(bannerListXml);
                    String imageUrl = bannerList.get(0).getImageUrl();
                    // All whitespace is removed from each URL, including spaces and line breaks
                    // from the XML text.
                    bannerRedirectUrl = bannerList.get(0).getClickThroughUrl().replaceAll("\\s", "");
                    impressionGetUrl = bannerList.get(0).getImpressions().replaceAll("\\s", "");
                    clickTrackingGetUrl = bannerList.get(0).getClickTracking().replaceAll("\\s", "");
                    //fill imageview
                    Glide
                            .with(getApplicationContext())
                            .load(imageUrl.replaceAll("\\s", ""))
                            .into(bannerImage);
                    // The banner is shown only after every field parsed, so a tap always finds a
                    // click-tracking URL from that response.
                    bannerImage.setVisibility(View.VISIBLE);
                    // The impression is reported as soon as the image load has been requested,
                    // without waiting for the image to appear.
                    hitImpression(impressionGetUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the full impression URL from the ad response; only failures show anything.
     */
    public void hitImpression(String impressionUrl) {

        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> apiResponceCall = mService.getImpression(impressionUrl);
        apiResponceCall.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (!response.isSuccessful()) {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void clickTrackingApi() {
        final ApiInterface mService = RetrofitClient.retrofit.create(ApiInterface.class);
        // clickTrackingGetUrl is the whitespace-stripped value taken from the last banner
        // response.
        Call<ImpressionsModel> apiResponceCall = mService.bannerClickTracking(clickTrackingGetUrl);
        apiResponceCall.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (response.isSuccessful()) {
                    // The advertiser page opens only after tracking succeeds, and only when the
                    // redirect URL is non-empty.
                    if (bannerRedirectUrl != null && !bannerRedirectUrl.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(intent);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is nulled so the null
        // checks in onStop and onResume skip it afterwards.
        webview.destroy();
        webview = null;
        super.onDestroy();

    }

}
