/*
 * Shows one piece of content in an embedded web player, with its details, counts, a row of related
 * items, a banner ad, and actions for like, dislike, favourite, watch later, share and comments.
 * onCreate reads the launching Intent's extras in initViews and picks ids and a content type in
 * initData. An on-demand video is loaded into the WebView at once, while a live channel first asks
 * the server for its dvr id in getLiveDvrApi and loads the player from that callback. Related
 * items, banner, like state and tracking calls are asynchronous Retrofit requests whose callbacks
 * update the views. Tapping a related item calls playRelatedContent, which rewrites the shared
 * fields (videoId, dvrId, title, description, favNwatchId, facebookContentId) that the click
 * handlers and JSON builders read later. When the player asks for fullscreen, the WebChromeClient
 * puts its view over the whole screen in landscape until it is hidden or back is pressed.
 */
package com.obvilia.zengatv.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.RelatedVideosAdapter;
import com.obvilia.zengatv.Interface.RelatedVideoInterface;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.models.LikesDislikesModel;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.models.VideoUrl;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.network.RetrofitClientPut;
import com.obvilia.zengatv.rabbitMq.IUstatsRequest;
import com.obvilia.zengatv.rabbitMq.RabbitMq;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;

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

public class LiveVideoPlayerActivity extends BaseActivity implements RelatedVideoInterface {

    ImageView backBtn, bannerImage;
    ImageView channelImage;
    TextView channelTitle, channelName, publishedDate, textHeader;
    String channelId;
    TextView contentDescription;
    TextView tvViews, tvLikes, tvDislikes;
    ImageView facebookComments;
    TextView readMore;
    private String videoId;
    private String typeId;
    private String contentType;
    /**
     * Keyword list rebuilt in initViews: stripped of markers, capped near 400 characters and
     * closed with "]". It is sent with the related-items request and passed on to the channel
     * playlist screen.
     */
    private String words;
    private String dvrId;
    private String uId;
    /**
     * Random id made once per screen and again for each related item played; it is sent with the
     * banner request and in the related-item player URL.
     */
    String uniqueID;
    WebView webview;
    private String title;

    /**
     * Kept from onShowCustomView so that onHideCustomView or onBackPressed can tell the WebView
     * its fullscreen view has been closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    LinearLayoutManager linearLayoutManager;
    private ImageView likeBtn, dislikeBtn;

    private String isEighteenPlus;
    /**
     * favNwatchId is the content id written into the favourite and watch-later JSON.
     * facebookContentId is the id put into the comments page URL. Both are set in initData and
     * replaced by getLiveDvrApi and playRelatedContent.
     */
    private String favNwatchId, facebookContentId, description;
    private ImageView shareBtn, addToBtn;
    private RecyclerView relatedVideosRv;
    private ArrayList<HomeContentModel> contentList;
    RelatedVideosAdapter relatedVideosAdapter;
    private Context context;
    private ReadPref readPref;
    private ProgressBar progressBar;

    /**
     * Last JSON object built by either add-data method; it is wrapped in jsonArray before a
     * request is sent.
     */
    private JsonObject user;

    private List<VideoUrl> kk;
    private Gson gson;
    private FrameLayout customViewContainer;
    /**
     * Non-null exactly while a fullscreen player view is attached to customViewContainer. The
     * show, hide and back handlers all use it as their guard.
     */
    private View mCustomView;
    private NestedScrollView nestedScrollView;
    private SavePref savePref;
    private LinearLayout ll_addTo;
    /**
     * Impression, redirect and click-tracking URLs all come from the first banner entry, with
     * whitespace removed. They stay null until the banner response arrives, so a banner tap before
     * then passes a null tracking URL.
     */
    String impressionGetUrl;
    List<BannerXmlModel> bannerListXml;
    String bannerRedirectUrl;
    private String sChannelName;
    /**
     * Both are captured once in initViews. Every like or dislike event sent from this screen
     * therefore carries the time zone and the moment the screen was created, not the moment of the
     * tap.
     */
    private TimeZone timeZone;
    private Date date;
    private RelativeLayout relatedLayout;
    String clickTrackingGetUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android requires
        // for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set screen constatly on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_video_player);
        // initViews must run first: it binds every view, reads the extras and builds words, which
        // initData and the requests below depend on.
        initViews();
        initData();
        setListener();
        // These three requests run asynchronously and their callbacks can arrive in any order.
        // getLikesDislikesApi reads videoId, which initData sets only on the on-demand path.
        getBannerUrl();
        relatedVideosApi();
        getLikesDislikesApi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("on pause", "on pause");
        // When the activity is closing, loading a blank page stops the player's audio and video at
        // once. A plain pause would leave the page alive until destroy.
        if (isFinishing()) {
            webview.loadUrl("about:blank");
        } else {
            webview.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, so onResume must call resumeTimers to undo it.
            webview.pauseTimers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check matters after onDestroy, which sets webview to null.
        if (webview != null) {
            webview.onPause();
            webview.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes both pauses from onPause and onStop so the player page continues where it
        // stopped.
        if (webview != null) {
            webview.onResume();
            webview.resumeTimers();
        }
    }


    @Override
    public void initViews() {
        new FontChangeCrawler(getAssets(), "lato_regular.ttf").replaceFonts(findViewById(android.R.id.content));
        context = this;
        readPref = new ReadPref(context);
        savePref = new SavePref(context);
        // A new random id for this screen instance; the banner request sends it.
        uniqueID = UUID.randomUUID().toString();
        bannerImage = findViewById(R.id.banner_image);
        relatedLayout = findViewById(R.id.relative_related_layout);
        ImageView eighteenPlusImage = findViewById(R.id.eighteen_plus_image);
        addToBtn = findViewById(R.id.add_to_image);
        shareBtn = findViewById(R.id.share_image);
        readMore = findViewById(R.id.read_more);
        likeBtn = findViewById(R.id.like_image);
        dislikeBtn = findViewById(R.id.dislike_image);
        backBtn = findViewById(R.id.back_btn);
        textHeader = findViewById(R.id.text_header);
        publishedDate = findViewById(R.id.published_date);
        channelTitle = findViewById(R.id.channel_title);
        channelName = findViewById(R.id.channel_name);
        facebookComments = findViewById(R.id.facebook_comments);
        tvViews = findViewById(R.id.total_views);
        tvLikes = findViewById(R.id.total_likes);
        tvDislikes = findViewById(R.id.total_dislikes);
        ll_addTo = findViewById(R.id.ll_addTo);
        progressBar = findViewById(R.id.progress_bar);

        customViewContainer = findViewById(R.id.customViewContainer);
        webview = findViewById(R.id.webView);
        nestedScrollView = findViewById(R.id.nested_scroll);
        channelImage = findViewById(R.id.channel_image);
        relatedVideosRv = findViewById(R.id.related_recycler_view);
        // The client only delegates to the default behaviour, so links the player page follows
        // load inside this WebView rather than in an external browser.
        myWebViewClient myWebViewClient = new myWebViewClient();
        webview.setWebViewClient(myWebViewClient);

        myWebChromeClient client = new myWebChromeClient();
        webview.setWebChromeClient(client);


        // The player is a script-driven page whose route follows the "#", so JavaScript must be on
        // or nothing plays.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSaveFormData(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);

        contentDescription = findViewById(R.id.content_description);
        // getExtras() is used without a null check here and throughout, so this activity must
        // always be started with an extras bundle or it throws NullPointerException.
        uId = getIntent().getExtras().getString("uid");

        // A missing extra yields false, the same as the field's default.
        boolInitUid = getIntent().getExtras().getBoolean("initUid");

        // If the extra is absent, isEighteenPlus stays null. The on-demand branch of initData
        // calls equals on it, so that path needs the extra.
        if (getIntent().getExtras().getString("is_18_plus") != null) {
            isEighteenPlus = getIntent().getExtras().getString("is_18_plus");
        }

        if (getIntent().getExtras().getString("channel_id") != null) {
            channelId = getIntent().getExtras().getString("channel_id");
        }

        description = getIntent().getExtras().getString("content_desc");
        typeId = getIntent().getExtras().getString("type_id");
        title = getIntent().getExtras().getString("content_title");

        // The words extra must be present. The pipe, at and bracket characters are stripped before
        // splitting into comma-separated terms.
        words = getIntent().getExtras().getString("words").replace("|", "").replace("@", "");
        words = words.replace("[", "");
        words = words.replace("]", "");

        // Limit -1 keeps trailing empty terms. Each term is appended, then the length is checked
        // against 400 before a comma is added, so the result can pass 400 by one whole term.
        // Example: "[a|b,c]" becomes "ab,c" and then "ab,c,]". When the cap is hit, the output
        // ends in the last term followed by "]".
        String[] split = words.split(",", -1);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            if (sb.length() >= 400) {
                break;
            }
            sb.append(",");
        }
        words = sb.append("]").toString();

        contentType = getIntent().getExtras().getString("content_type");
        sChannelName = getIntent().getExtras().getString("channel_name");
        // Counts that are missing from the Intent default to 0.
        int totalViews = getIntent().getIntExtra("total_views", 0);
        int totalLikes = getIntent().getIntExtra("total_likes", 0);
        int totalDislikes = getIntent().getIntExtra("total_dislikes", 0);

        // Shows the counts passed in by the caller. The live path replaces them with the server's
        // counts when getLiveDvrApi succeeds.
        convertDigits(totalViews, totalLikes, totalDislikes);

        // The device's default time zone, used later in the like and dislike events.
        timeZone = new GregorianCalendar().getTimeZone();
        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        date = new Date();

        // The related row scrolls sideways. Nested scrolling is turned off so vertical drags go to
        // the surrounding NestedScrollView.
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        relatedVideosRv.setNestedScrollingEnabled(false);
        relatedVideosRv.setLayoutManager(linearLayoutManager);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void initData() {
        // Both buttons start disabled. Only getLikesDislikesApi turns them back on, and only for a
        // logged-in user who has not already voted that way.
        likeBtn.setEnabled(false);
        dislikeBtn.setEnabled(false);
        channelTitle.setText(title);
        contentDescription.setText(description);
        channelName.setText(sChannelName);
        publishedDate.setText(title);
        textHeader.setText(title);

        // Switching on a String uses equals, so a null type_id extra throws NullPointerException
        // here. The case labels must be compile-time String constants.
        switch (typeId) {
            // Live items take favNwatchId and facebookContentId from live_id when it is present,
            // and otherwise from uid.
            case Constants.LIVE_ID:
                if (getIntent().getExtras().getString("live_id") != null) {
                    favNwatchId = getIntent().getExtras().getString("live_id");
                    facebookContentId = getIntent().getExtras().getString("live_id");
                } else {
                    favNwatchId = getIntent().getExtras().getString("uid");
                    facebookContentId = getIntent().getExtras().getString("uid");
                }
                // contentType is later lowercased into the comments URL and passed to the
                // related-items adapter, so these labels decide both.
                contentType = "Live";

                break;
            case Constants.MUSIC_ID:
                favNwatchId = getIntent().getExtras().getString("video_id");
                facebookContentId = getIntent().getExtras().getString("video_id");
                contentType = "Music";
                break;

            case Constants.VIDEOS_ID:
                favNwatchId = getIntent().getExtras().getString("video_id");
                facebookContentId = getIntent().getExtras().getString("video_id");
                contentType = "Videos";
                break;

            case Constants.MOVIES_ID:
                favNwatchId = getIntent().getExtras().getString("video_id");
                facebookContentId = getIntent().getExtras().getString("video_id");
                contentType = "Movies";
                break;
            default:
                // For unknown types the extra is kept as is; it may be null, and the comments
                // button lowercases it.
                contentType = getIntent().getExtras().getString("content_type");
                break;
        }



        /*
            if the content is not live(means dvr==null and video_id!=null) show
            webview here for play video
         */


        if (getIntent().getExtras().getString("video_id") != null && getIntent().getExtras().getString("dvr") == null) {
            // The on-demand path runs when the extras have a video_id and no dvr; everything else
            // goes to the live request below.
            videoId = getIntent().getExtras().getString("video_id");

            // If its a 18+ video than first of all login
            if (isEighteenPlus.equals("1") && !readPref.islogin()) {
                // finish() removes this screen, so backing out of login does not return to the
                // restricted content.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                finish();
            } else {
                // The query carries the content uid, the user id, the raw is_18_plus extra and the
                // IP, OS version, location and country values read from preferences. The values
                // are joined into the URL as they are.
                webview.loadUrl("https://player.streamsite.example/#/Liveplayer?contentuid=" + videoId + "&user_id=" + readPref.getUserId() + "&is18plus=" + getIntent().getExtras().getString("is_18_plus") + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());

                // The avatar uses uid when it is present, and otherwise favNwatchId. Glide shows
                // the placeholder as a thumbnail until the real image loads, then crops it to a
                // circle. The application context keeps the load independent of this activity's
                // lifecycle.
                if (uId != null)
                    Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + uId + ".jpg")
                            .thumbnail(
                                    Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                            ).apply(RequestOptions.circleCropTransform())
                            .into(channelImage);
                else
                    Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + favNwatchId + ".jpg")
                            .thumbnail(
                                    Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                            ).apply(RequestOptions.circleCropTransform())
                            .into(channelImage);
            }
        } else {
           /*
            play live video or dvr from here
            */
            //load dvr id and play content here
            if (getIntent().getExtras().getString("dvr") != null) {
                // Both branches make the same request, which is keyed on channelId, not on the dvr
                // extra.
                getLiveDvrApi();
            } else {
                getLiveDvrApi();
            }
        }
    }

    /**
     * Set from the initUid extra in initViews. getLiveDvrApi checks it, but both of its branches
     * currently assign the same uid.
     */
    boolean boolInitUid = false;

    @Override
    public void setListener() {
        // Every clickable view shares m_click, which chooses an action by comparing the clicked
        // view's identity to each field.
        readMore.setOnClickListener(m_click);
        facebookComments.setOnClickListener(m_click);
        backBtn.setOnClickListener(m_click);
        shareBtn.setOnClickListener(m_click);
        addToBtn.setOnClickListener(m_click);
        ll_addTo.setOnClickListener(m_click);
        likeBtn.setOnClickListener(m_click);
        dislikeBtn.setOnClickListener(m_click);
        bannerImage.setOnClickListener(m_click);
        channelName.setOnClickListener(m_click);
    }

    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backBtn) {
               finish();
            } else if (view == bannerImage) {
                clickTrackingApi();
            } else if (view == readMore) {
                // The label itself holds the toggle state: "Read More..." expands the description
                // to unlimited lines, and any other label collapses it back to two.
                if (readMore.getText().toString().equalsIgnoreCase("Read More...")) {
                    contentDescription.setMaxLines(Integer.MAX_VALUE);
                    readMore.setText("Read Less");
                } else {
                    contentDescription.setMaxLines(2);
                    readMore.setText("Read More...");
                }
            } else if (view == facebookComments) {
                Intent intent = new Intent(context, FbCommentsActivity.class);
                // The URL path is the lowercased contentType followed by facebookContentId. For
                // example, "Music" and id "abc" give ".../music/abc.html". A null contentType
                // would throw here.
                intent.putExtra("url", "http://www.streamsite.example/" + contentType.toLowerCase() + "/" + facebookContentId + ".html");
                startActivity(intent);
            } else if (view == shareBtn) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "http://m.streamsite.example/" + title.replaceAll("[^A-Za-z]+", "").toLowerCase()
                                + ".html?v=" + videoId + "&t=videos");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share URL"));
            } else if (view == addToBtn) {
                // Favourite and watch later both need a login. Without one, goLogIn opens the
                // login screen and leaves this screen open underneath.
                DialogAddTo dialog = new DialogAddTo();
                dialog.show(((Activity) context).getFragmentManager(), "addTo");
                dialog.setListener(new DialogAddTo.SelectedListener() {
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
            } else if (view == likeBtn) {
                // A logged-in tap sends one event and disables the button at once. A logged-out
                // tap opens login without finishing, so the user comes back here afterwards.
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
            } else if (view == channelName) {
                // This uses the same test as initData. On-demand content passes channelId with
                // type "Videos"; the live and dvr branches pass uId with type "Live". Every branch
                // finishes this screen so the playlist replaces it.
                if (getIntent().getExtras().getString("video_id") != null && getIntent().getExtras().getString("dvr") == null) {
                    Intent intent = new Intent(context, ChannelPlaylistActivity.class);
                    intent.putExtra("channel_id", channelId);
                    intent.putExtra("channel_name", sChannelName);
                    intent.putExtra("content_type", "Videos");
                    intent.putExtra("words", words);
                    intent.putExtra("content_desc", description);
                    intent.putExtra("content_title", sChannelName);
                    context.startActivity(intent);
                    finish();
                } else if (getIntent().getExtras().getString("dvr") != null) {
                    Intent intent = new Intent(context, ChannelPlaylistActivity.class);
                    intent.putExtra("channel_id", uId);
                    intent.putExtra("channel_name", sChannelName);
                    intent.putExtra("content_type", "Live");
                    intent.putExtra("words", words);
                    intent.putExtra("content_desc", description);
                    intent.putExtra("content_title", sChannelName);
                    context.startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, ChannelPlaylistActivity.class);
                    intent.putExtra("channel_id", uId);
                    intent.putExtra("channel_name", sChannelName);
                    intent.putExtra("content_type", "Live");
                    intent.putExtra("words", words);
                    intent.putExtra("content_desc", description);
                    intent.putExtra("content_title", sChannelName);
                    context.startActivity(intent);
                    finish();
                }


            }
        }
    };


    /**
     * Does not finish, so returning from login lands back on the same content.
     */
    private void goLogIn() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    private void watchLater() {
        // Must run before the request is made, because the request sends the shared jsonArray this
        // call rebuilds.
        addDataToJsonForWatchLater();
        ApiInterface api = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = api.watchLater(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {
                    // The server replies with a list and only the first element is read, so an
                    // empty list would throw. An empty or null error counts as success; "301" and
                    // "304" get their own messages, and any other code is ignored without a
                    // message.
                    if ("".equals(response.body().get(0).getError()) || response.body().get(0).getError() == null) {
                        Toast.makeText(context, "Added to Watch Later Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        if (response.body().get(0).getError().equals("301")) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().get(0).getError().equals("304")) {
                            Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", t + "");
                // Transport failures such as no network or a timeout arrive here, never in
                // onResponse.
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // add content to users favourite ......
    JsonArray jsonArray;

    private void setFavourite() {
        addDataToJsonForFavourite();
        ApiInterface api = RetrofitClientPut.retrofit.create(ApiInterface.class);
        Call<List<RegisterModel>> call = api.addFavourite(jsonArray);
        call.enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {
                if (response.isSuccessful()) {
                    // Favourite success needs an empty or null error and a success field that is
                    // not "no". A "no" reply shows nothing at all.
                    if ("".equals(response.body().get(0).getError()) || response.body().get(0).getError() == null) {
                        if (!"no".equals(response.body().get(0).getSuccess())) {
                            Toast.makeText(context, "Added to Favourite Successfully", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (response.body().get(0).getError().equals("301")) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().get(0).getError().equals("304")) {
                            Toast.makeText(context, "Parameter Missing", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                Log.e("tag", t + "");
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // call related videos api
    public void relatedVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // The request sends words and typeId along with platform, state, country and the adult
        // preference. The adapter gets this activity as its RelatedVideoInterface, so taps on
        // items come back to playRelatedContent.
        Call<ArrayList<HomeContentModel>> callRelatedVideos = apiInterface.getLatestCatContent(Constants.PLATFORM_ID, Constants.STATE_ID, "0", words, readPref.getCountryCode(), readPref.isAdult(), typeId, "8");
        callRelatedVideos.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A first item with a null title means no related items: the related section
                    // is hidden but the page is still shown. The response must hold at least one
                    // element, or get(0) throws.
                    if (response.body().get(0).getTitle() != null) {
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        relatedVideosAdapter = new RelatedVideosAdapter(LiveVideoPlayerActivity.this, contentType.toLowerCase(), typeId, context, response.body(), response.body().size());
                        relatedVideosRv.setAdapter(relatedVideosAdapter);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        relatedLayout.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // The progress bar is hidden in every outcome. On an HTTP error, though, the
                // scroll view is not made visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    // call dvr api
    public void getLiveDvrApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // The lookup is keyed only on channelId and the live type id, with the adult preference
        // included, so it serves both the live and dvr cases from initData.
        Call<ArrayList<HomeContentModel>> callChannelDvrId = apiInterface.getChannelDvrId(Constants.PLATFORM_ID, Constants.STATE_ID, "0", readPref.getCountryCode(), readPref.isAdult(), channelId, Constants.LIVE_ID, "1");
        callChannelDvrId.enqueue(new Callback<ArrayList<HomeContentModel>>() {

            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // Only the first element is read. Its long description replaces the one passed
                    // in the Intent before any age check runs.
                    contentDescription.setText(response.body().get(0).getLongdescription());
                    // A null dvrid sends the user to the age prompt, whose Yes answer saves the
                    // adult preference and repeats this request.
                    if (response.body().get(0).getDvrid() != null) {
                        //coditon for pass the content uid to favourite
                        if (boolInitUid) {
                            favNwatchId = response.body().get(0).getUid();
                        } else {
                            favNwatchId = response.body().get(0).getUid();
                        }


                        // Content marked 18+ plays only for a logged-in user, and content marked 0
                        // plays for anyone. Any other case, including 18+ while logged out, opens
                        // login and finishes this screen. Note the two player URLs pass uId and
                        // channelId respectively as livechanneluid.
                        if (response.body().get(0).getIs18plus() == 1 && readPref.islogin()) {
                            facebookContentId = response.body().get(0).getUid();
                            convertDigits(response.body().get(0).getViews(), response.body().get(0).getLikes(), response.body().get(0).getDislikes());
                            dvrId = response.body().get(0).getDvrid();
                            webview.loadUrl("https://player.streamsite.example/#/Liveplayer?Dvrid=" + dvrId + "&user_id=" + readPref.getUserId() + "&is18plus=" + response.body().get(0).getIs18plus() + "&livechanneluid=" + uId + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());
                            Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + channelId + ".jpg")
                                    .thumbnail(
                                            Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                                    ).apply(RequestOptions.circleCropTransform())
                                    .into(channelImage);


                        } else if (response.body().get(0).getIs18plus() == 0) {
                            facebookContentId = response.body().get(0).getUid();

                            convertDigits(response.body().get(0).getViews(), response.body().get(0).getLikes(), response.body().get(0).getDislikes());
                            dvrId = response.body().get(0).getDvrid();
                            webview.loadUrl("https://player.streamsite.example/#/Liveplayer?Dvrid=" + dvrId + "&user_id=" + readPref.getUserId() + "&is18plus=" + response.body().get(0).getIs18plus() + "&livechanneluid=" + channelId + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());
                            Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + channelId + ".jpg")
                                    .thumbnail(
                                            Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                                    ).apply(RequestOptions.circleCropTransform())
                                    .into(channelImage);
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // The check guards against showing a dialog with no context. The dialog
                        // itself is built with the activity.
                        if (context != null)
                            alertDialog();
                    }
                } else {
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

    }

    //change video from related videos adapter
    @Override
    public void playRelatedContent(int views, int likes, int dislikes, String sChannelName, boolean isDvr, String mTitle, String description, String dvrId, String videoId) {
        // Every field the handlers read is overwritten, so share, comments, favourites and likes
        // all follow the item just chosen. A new uniqueID marks a new playback. is18plus is still
        // taken from the original Intent's extra.
        channelTitle.setText(mTitle);
        contentDescription.setText(description);
        publishedDate.setText(mTitle);
        uniqueID = UUID.randomUUID().toString();
        this.sChannelName = sChannelName;
        channelName.setText(sChannelName);
        textHeader.setText(mTitle);
        convertDigits(views, likes, dislikes);
        this.dvrId = dvrId;
        this.videoId = videoId;
        title = mTitle;
        this.description = description;
        // Share, favourites and watch later follow the newly selected item from here on.
        favNwatchId = videoId;
        // Non-dvr items play by content uid and also send the title and the new uniqueID. Dvr
        // items play by dvrId with videoId as the live channel uid. Both set facebookContentId and
        // the avatar from videoId.
        if (!isDvr) {
            facebookContentId = videoId;
            webview.loadUrl("https://player.streamsite.example/#/Liveplayer?contentuid=" + videoId + "&user_id=" + readPref.getUserId() + "&is18plus=" + getIntent().getExtras().getString("is_18_plus") + "&Contenttitle=" + mTitle + "&uuid=" + uniqueID + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());
            Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + videoId + ".jpg")
                    .thumbnail(
                            Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                    ).apply(RequestOptions.circleCropTransform())
                    .into(channelImage);
        } else if (isDvr) {
            webview.loadUrl("https://player.streamsite.example/#/Liveplayer?Dvrid=" + this.dvrId + "&user_id=" + readPref.getUserId() + "&is18plus=" + getIntent().getExtras().getString("is_18_plus") + "&livechanneluid=" + videoId + "&ip=" + readPref.getNetworkIp() + "&deviceversion=" + readPref.getOsVersion() + "&longitude=" + readPref.getLong() + "&country=" + readPref.getCountryCode() + "&latitude=" + readPref.getLat());
            facebookContentId = videoId;
            // if its is live content than load channel image
            Glide.with(getApplicationContext()).load("https://cdn.streamsite.example/images/320x180/" + videoId + ".jpg")
                    .thumbnail(
                            Glide.with(getApplicationContext()).load(R.mipmap.placeholder)
                    ).apply(RequestOptions.circleCropTransform())
                    .into(channelImage);
        }
        // Runs last so the check reads the videoId just assigned above.
        getLikesDislikesApi();
    }


    /**
     * The payload takes description, title, favNwatchId and the user id from current state. The
     * last three properties are constant strings. The result is one object wrapped in a new
     * jsonArray.
     */
    private void addDataToJsonForFavourite() {
        user = new JsonObject();
        try {
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("content", favNwatchId);
            user.addProperty("user", readPref.getUserId());
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            user.addProperty("watchedduration", "876");
            jsonArray = new JsonArray();
            jsonArray.add(user);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }



    public void getLikesDislikesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Keyed on videoId and the user id, so it reflects whichever item is current when it is
        // called.
        Call<ArrayList<LikesDislikesModel>> callGetlikesDislikes = apiInterface.checkLikes(videoId, readPref.getUserId());
        callGetlikesDislikes.enqueue(new Callback<ArrayList<LikesDislikesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LikesDislikesModel>> call, Response<ArrayList<LikesDislikesModel>> response) {
                if (response.isSuccessful()) {
                    // For logged-out users both buttons stay disabled, as initData left them.
                    // getLikes and getDislikes are compared against null before being unboxed. A
                    // value of 1 means the user already voted that way and keeps that button
                    // disabled; null or any other value enables it.
                    if (readPref.islogin()) {
                        if (response.body().get(0).getLikes() == null) {
                            likeBtn.setEnabled(true);
                        } else if (response.body().get(0).getLikes() == 1) {
                            likeBtn.setEnabled(false);
                        } else {
                            likeBtn.setEnabled(true);
                        }

                        if (response.body().get(0).getDislikes() == null) {
                            dislikeBtn.setEnabled(true);
                        } else if (response.body().get(0).getDislikes() == 1) {
                            dislikeBtn.setEnabled(false);
                        } else {
                            dislikeBtn.setEnabled(true);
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
     * Builds the same payload as addDataToJsonForFavourite; only the endpoint it is sent to
     * differs.
     */
    private void addDataToJsonForWatchLater() {
        user = new JsonObject();
        try {
            user.addProperty("description", description);
            user.addProperty("title", title);
            user.addProperty("content", favNwatchId);
            user.addProperty("user", readPref.getUserId());
            user.addProperty("createdby", "ffda5fc-de5a-476a-9023-7f42de06ac82");
            user.addProperty("createddate", "2018-06-29 09:18:31.055184");
            user.addProperty("watchedduration", "876");
            jsonArray = new JsonArray();
            jsonArray.add(user);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }


    public void hitLike() {

        // Disabling first lets one tap send only one event. Nothing in this method re-enables the
        // button; only a later getLikesDislikesApi does.
        likeBtn.setEnabled(false);
        // Each event gets its own random uid, separate from uniqueID.
        String trackViewId = UUID.randomUUID().toString();
        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        // The content field is uId from the Intent, not videoId, so it does not follow related
        // items.
        iUstatsRequest.setContent(uId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(trackViewId);
        iUstatsRequest.setPlatform(Constants.PLATFORM_ID);
        iUstatsRequest.setPlaybacklocation("Android_App");
        iUstatsRequest.setDevice(readPref.getDeviceName());
        iUstatsRequest.setSearchterm("NA");
        iUstatsRequest.setIsp("NA");
        // A like is sent as likes 1, dislikes 0 and views 0; hitDislike sends the mirror image.
        iUstatsRequest.setLikes(1);
        iUstatsRequest.setDislikes(0);
        iUstatsRequest.setIp(readPref.getNetworkIp());
        // The short display name and the zone id are joined with a fixed separator. For example,
        // "CET" and "Europe/Paris" give "CET Timezon id :: Europe/Paris".
        iUstatsRequest.setTimezone(timeZone.getDisplayName(false, TimeZone.SHORT) + " Timezon id :: " + timeZone.getID());
        iUstatsRequest.setLat(readPref.getLat());
        iUstatsRequest.setLon(readPref.getLong());
        iUstatsRequest.setBandwith(readPref.getLong());
        iUstatsRequest.setOperator(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
        iUstatsRequest.setMacaddress(readPref.getMacAddress());
        iUstatsRequest.setChannel(getIntent().getExtras().getString("channel_id"));
        iUstatsRequest.setPartner("NA");
        // The Date captured in initViews, turned into text with Date.toString.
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
        // The request object is serialised with Gson and the JSON string is handed to
        // RabbitMq.getRabitMqJson. Nothing here waits for or checks a result.
        final String json = gson.toJson(iUstatsRequest);
        RabbitMq.getRabitMqJson(context,json);

    }

    public void hitDislike() {
        // Mirrors hitLike with likes 0 and dislikes 1; this button likewise stays disabled until
        // the next like-state check.
        dislikeBtn.setEnabled(false);
        String trackViewId = UUID.randomUUID().toString();
        IUstatsRequest iUstatsRequest = new IUstatsRequest();
        iUstatsRequest.setContent(uId);
        iUstatsRequest.setViews(0);
        iUstatsRequest.setUid(trackViewId);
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
        iUstatsRequest.setOperator(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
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
        final String json = gson.toJson(iUstatsRequest);
        RabbitMq.getRabitMqJson(context,json);


    }



    /**
     * Each count is shortened the same way, using integer division, which truncates. The millions
     * form is used only when the quotient is above 1, so 2,000,000 shows "2M" but 1,500,000 shows
     * "1500K". The thousands form follows the same rule: 2,500 shows "2K" and 1,999 shows "1999".
     * Math.abs applies the same limits to negative values.
     */
    public void convertDigits(int views, int likes, int dislikes) {
        String checkViews, checkLikes, checkDislikes;
        int value = views;
        int result = value / 1000000;
        if (Math.abs(result) > 1) {
            checkViews = (String.valueOf(result) + "M");
        } else {
            int thousand = value / 1000;
            if (Math.abs(thousand) > 1) {
                checkViews = (String.valueOf(thousand) + "K");
            } else {
                checkViews = (String.valueOf(value));
            }
        }

        int newLikes = likes;
        int newResult = newLikes / 1000000;
        if (Math.abs(newResult) > 1) {
            checkLikes = (String.valueOf(newResult) + "M");
        } else {
            int newValue = newLikes / 1000;
            if (Math.abs(newValue) > 1) {
                checkLikes = (String.valueOf(newValue) + "K");
            } else {
                checkLikes = (String.valueOf(newLikes));
            }
        }

        int newDislikes = dislikes;
        int newDesResult = newDislikes / 1000000;
        if (Math.abs(newDesResult) > 1) {
            checkDislikes = (String.valueOf(newDesResult) + "M");
        } else {
            int newDesValue = newDislikes / 1000;
            if (Math.abs(newDesValue) > 1) {
                checkDislikes = (String.valueOf(newDesValue) + "K");
            } else {
                checkDislikes = (String.valueOf(newDislikes));
            }
        }

        // All three labels are set together, so every caller must pass all three counts.
        tvViews.setText(checkViews);
        tvLikes.setText(checkLikes);
        tvDislikes.setText(checkDislikes);

    }

    public void alertDialog() {
        // The dialog cannot be cancelled, so the user must pick an answer. Yes saves "1" as the
        // adult preference and repeats the dvr lookup; No closes the screen.
        new AlertDialog.Builder(this).setTitle("StreamSite").setCancelable(false).setMessage("This content is for 18+, are you sure you want to continue?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        savePref.saveIsAdult("1");
                        getLiveDvrApi();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }


    /**
     * An inner, non-static class, so it can reach the activity's views, mCustomView and
     * customViewCallback directly.
     */
    class myWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation argument is ignored; both overloads share one path, which always
            // forces landscape.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                // The new view is declined at once, so only one fullscreen view is ever attached.
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // The WebView and details are hidden and the player view goes into the container in
            // landscape. The callback is stored so hiding can notify the WebView later.
            webview.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.GONE);
            customViewContainer.setVisibility(View.VISIBLE);
            customViewContainer.addView(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = callback;

        }

        @Override
        public void onHideCustomView() {
            // Does nothing if no fullscreen view is showing, for example when the WebView calls
            // hide twice.
            super.onHideCustomView();
            if (mCustomView == null)
                return;
            // Hide the custom view.
            // Remove the custom view from its container.
            webview.setVisibility(View.VISIBLE);
            customViewContainer.setVisibility(View.GONE);
            mCustomView.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            customViewContainer.removeView(mCustomView);
            // Tells the WebView its fullscreen view is gone so the page returns to its inline
            // player.
            customViewCallback.onCustomViewHidden();


            // Show the content view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Cleared last, so the next onShowCustomView is accepted again.
            mCustomView = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Uses the same teardown as onHideCustomView when a fullscreen view is showing, and only
        // leaves it; otherwise back closes the screen.
        if (mCustomView == null) {
            super.onBackPressed();
            return;
        }
        // Hide the custom view.
        // Remove the custom view from its container.
        webview.setVisibility(View.VISIBLE);
        customViewContainer.setVisibility(View.GONE);
        mCustomView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        customViewContainer.removeView(mCustomView);
        // Without this call the WebView would still think it is in fullscreen after back is
        // pressed.
        customViewCallback.onCustomViewHidden();

        // Show the content view.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mCustomView = null;
    }

    //get xml url from apis... for banner
    private void getBannerUrl() {
        // Builds its own Retrofit instance with a simple-xml converter and a separate base URL,
        // because the banner response is XML rather than the JSON the shared client reads.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://ads.adnetwork.example/").client(new OkHttpClient()).addConverterFactory(SimpleXmlConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<BannerXmlParser> getBanner = apiInterface.getBanner(readPref.getAdId(), "YOUR_AD_ACCOUNT_ID",
                "YOUR_AD_UNIT_ID", "2018-06-27 06:29:14.557648", readPref.getNetworkIp(), "StreamSite-permotion-page", uniqueID, "StreamSite", "com.obvilia.zengatv",
                "Mobile%20Browser", "Moto", "Android", "7.0", "NA");
        getBanner.enqueue(new Callback<BannerXmlParser>() {
            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser> response) {
                try {
                    // Any failure here, such as a null body, an empty list or a missing URL, is
                    // caught by the block below and leaves the banner hidden. Only the first entry
                    // is used.
                    bannerListXml = response.body().bannerXmlModel;
                    ArrayList<BannerXmlModel> bannerXmlModels = new ArrayList<>(bannerListXml);
                    String image_url = bannerXmlModels.get(0).getImageUrl();
                    // Every whitespace character is removed, not just the ends, so line breaks and
                    // spaces in the XML text do not end up inside the URLs.
                    bannerRedirectUrl = bannerXmlModels.get(0).getClickThroughUrl().replaceAll("\\s", "");
                    impressionGetUrl = bannerXmlModels.get(0).getImpressions().replaceAll("\\s", "");
                    clickTrackingGetUrl = bannerXmlModels.get(0).getClickTracking().replaceAll("\\s", "");
                    Glide.with(getApplicationContext()).load(image_url.replaceAll("\\s", "")).into(bannerImage);
                    bannerImage.setVisibility(View.VISIBLE);
                    // The impression is reported only after the image has been set and shown.
                    hitImpression(impressionGetUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so the banner simply never appears.
            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {

            }
        });
    }

    public void hitImpression(String impressionUrl) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Sends the full impression URL taken from the banner XML through the shared client.
        Call<ImpressionsModel> getImpression = apiInterface.getImpression(impressionUrl);
        getImpression.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (!response.isSuccessful()) {
                    // The parsed error is not used; only the raw HTTP message is shown.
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
        // Destroyed before super.onDestroy. Setting the field to null makes the guards in onStop
        // and onResume skip it.
        webview.destroy();
        webview = null;
        super.onDestroy();
    }

    public void clickTrackingApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // The click is tracked first. The redirect opens in an outside app only after tracking
        // succeeds, and only when the redirect URL is not empty; a failed tracking call opens
        // nothing.
        Call<ImpressionsModel> bannerClickTracking = apiInterface.bannerClickTracking(clickTrackingGetUrl);
        bannerClickTracking.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (response.isSuccessful()) {
                    if (bannerRedirectUrl != null && !bannerRedirectUrl.equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(i);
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

    /**
     * Static and stateless: it only returns the default answer, which keeps link navigation inside
     * the WebView.
     */
    static class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
