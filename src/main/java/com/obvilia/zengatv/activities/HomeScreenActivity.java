/*
 * Runs the app's main screen. onCreate builds the views and wires the tabs, drawer and sort
 * spinner, then starts a batch of independent Retrofit requests. Each content request binds an
 * adapter to one row, grid or pager, and most of them also swap the shared progress bar for the
 * nested scroll view. Picking a main tab or a left-drawer item changes which section layouts are
 * visible and re-requests that section's rows, while a sub-tab re-requests a single row into the
 * same RecyclerView. The Channels section loads a first page in one of four orders; more pages
 * come through a scroll listener that the first-page method installs on the shared scroll view,
 * using offset and count fields that the tab and sort handlers reset to zero. Alongside the
 * content, the screen fetches a banner ad as XML, reports its impression and clicks, and saves the
 * public IP, country code, location, device model, OS release and MAC address to preferences for
 * other requests to read.
 */
package com.obvilia.zengatv.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.CategoriesAdapter;
import com.obvilia.zengatv.adapters.ChannelsAdapter;
import com.obvilia.zengatv.adapters.DrawerRightAdapter;
import com.obvilia.zengatv.adapters.HomeContentAdapter;
import com.obvilia.zengatv.adapters.NavDrawerItem;
import com.obvilia.zengatv.adapters.NavDrawerListAdapter;
import com.obvilia.zengatv.adapters.PopularChannelAdapter;
import com.obvilia.zengatv.adapters.TagsGridAdapter;
import com.obvilia.zengatv.adapters.ViewPagerAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.Interface.ChannelInterface;
import com.obvilia.zengatv.models.BannerContentModel;
import com.obvilia.zengatv.models.BannerModelClass;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.CategoriesModel;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.models.CountryCodeModel;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.models.TagsModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.network.RetrofitClientBanner;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Home screen: startup sequence, banner carousel and a helper task that
 * fetches the device's public IP address.
 *
 * The home screen with its main tab bar, per-section sub-tabs, horizontal content rails and the
 * two drawers. It also listens for forced-update checks and channel events through the two
 * interfaces.
 *
 * Screen that fills home-page rows. Each featuredApi* method loads one row into the RecyclerView
 * it is given. All of them share one spinner, one scroll container and one adapter field.
 *
 * Home screen that fills several rows at once (featured, latest per section, categories), each
 * from its own asynchronous request, and reveals the scroll view once a main row has loaded.
 *
 * Home screen. It pages channel listings in four orders into one adapter, records impressions and
 * banner clicks, and gathers the location, country code, IP address and device details into
 * preferences.
 */
public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {


    private static final String TAG = HomeScreenActivity.class.getSimpleName();
    Typeface typeface;
    /**
     * Dot indicator for the banner pager. initBanner attaches it to mPager once before the banner
     * request returns and again after the pager gets its adapter, so the dots follow the loaded
     * page count.
     */
    CircleIndicator indicator;
    /**
     * Country sent by the trending, latest and channel-list requests. initViews seeds it from the
     * configured locale and getAddress can overwrite it with a geocoded country. The featured rows
     * and the search send readPref.getCountryCode() instead, which getCountryCode fills from the
     * network.
     */
    String countryCode;

    private static final String[] XMEN = new String[]{
    };

    //Banner Image Array
    private static final String[] bannerArray = new String[]{
    };

    private ArrayList<String> XMENArray = new ArrayList<String>();
    /**
     * Poster URLs of the banner carousel, in response order. Each successful banner response
     * clears and refills it, and both the pager adapter and the auto-swipe runnable read it.
     */
    private ArrayList<String> bannerArrayLIst = new ArrayList<String>();
    /**
     * Maps a banner position to its kind: "Channel" when the entry carries a playlist, "Live"
     * otherwise. Keys are list positions starting at 0 and are overwritten by each successful
     * response. The map goes to ViewPagerAdapter together with the poster list.
     */
    private HashMap<Integer, String> hashmapBannerType = new HashMap<Integer, String>();
    /**
     * Ads parsed from the XML banner response in getBannerUrl. Only the first entry supplies the
     * image, redirect, impression and click-tracking URLs.
     */
    List<BannerXmlModel> bannerListXml;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Opens or closes the left navigation drawer through m_click.
     */
    private LinearLayout leftDrawerBtn;
    /**
     * Starts RightDrawerActivity as a separate screen rather than opening a drawer in this layout.
     */
    ImageView righttDrawerBtn;
    /**
     * Header text naming the current section. Each main-tab case and each drawer section branch
     * sets it.
     */
    private TextView textHeader;
    private LinearLayout rightDrawer;
    /**
     * Holds every section's rows. A tab switch hides it behind progressBar until a response
     * callback reveals it again. Each channel first-page method installs its paging listener on
     * this view.
     */
    private NestedScrollView nestedScrollView;
    /**
     * Adapter for search results, built anew by callsearchApi on each successful search.
     */
    private DrawerRightAdapter drawerRightAdapter;
    /**
     * Overwritten by every row that loads successfully. After several rows have loaded, it holds
     * the adapter of whichever response arrived last, not any particular row.
     *
     * Reassigned by every request that succeeds, so it holds only the most recently bound adapter.
     * Each RecyclerView keeps its own adapter through setAdapter.
     */
    private HomeContentAdapter homeContentAdapter;
    /**
     * The channel grid's adapter. The four pagination methods pass later pages to this object
     * through addImages, so a first-page method must have succeeded and set it before any page can
     * be added. A new first page replaces it.
     */
    private ChannelsAdapter channelsAdapter;
    /**
     * Set by whichever of the four category requests succeeds last; categoriesRv shows that
     * adapter.
     */
    private CategoriesAdapter categoriesAdapter;
    private RecyclerView.Adapter categoryType;
    /**
     * Field initializers run when the activity object is constructed, so this always refers to
     * this activity and never to the application context.
     *
     * The initializer runs during construction. The activity only works as a Context once the
     * system has attached it, so context must not be used before onCreate.
     *
     * Kept as a field so the anonymous Retrofit callbacks can build Toasts and adapters from the
     * activity without qualifying this.
     *
     * The activity itself, used by the network callbacks for toasts and adapters.
     *
     * Captured at construction so the network callbacks can show toasts against this activity.
     */
    private Context context = this;
    /**
     * Two-column grid that each of the four category requests fills, replacing the previous
     * adapter.
     */
    private RecyclerView categoriesRv;
    /**
     * Two-column channel grid. The top, latest, A-Z and Z-A first pages each replace its adapter,
     * and later pages go through channelsAdapter.
     */
    private RecyclerView channelsRv;
    //featured
    private RecyclerView featuredMusicRv;
    /**
     * Each featured row is filled by its own featuredApi* call from onCreate and gets its own
     * horizontal layout manager in initViews.
     */
    private RecyclerView featuredNewsRv;
    private RecyclerView featuredkidsRv;
    private RecyclerView featuredhumorRv;
    private RecyclerView featuredEntertainmentRv;
    private RecyclerView featuredVideoRv;
    private RecyclerView featuredPolitoonsRv;
    private RecyclerView featuredMovieRv;
    private RecyclerView featuredFoodRv;
    private RecyclerView featuredfashionRv;
    private RecyclerView featuredBollyNewsRv;
    private RecyclerView featuredDevotionalRv;
    private RecyclerView featuredAutomobilesRv;
    private RecyclerView featuredSportsRv;
    /**
     * Three-column vertical tag grid. getTags attaches gridTagsLayoutManager together with the
     * adapter when its response arrives, not in initViews.
     */
    private RecyclerView grid_tags;
    String featuredContentType;

    //Trending
    private RecyclerView trendingMoviesRv;
    /**
     * Music row. trendingMusicApi and latestMusicApi both bind into it, depending on the music
     * sub-tab.
     */
    private RecyclerView trendingMusicRv;
    /**
     * Videos row, shared the same way by trendingVideosApi and latestVideosApi.
     */
    private RecyclerView trendingVideosRv;
    /**
     * Live row. popularLiveApi, trendingLiveApi and latestLiveApi all bind into it, so when
     * requests overlap, the last response to arrive is the one shown.
     */
    private RecyclerView trendingLiveRv;
    //layouts
    private RelativeLayout channelsLayout;
    /**
     * Categories block. It is visible for the Live, Movies, Music and Videos sections and hidden
     * for Home and Channels.
     */
    private RelativeLayout categoryLayout;
    private RelativeLayout musicLayout;
    private RelativeLayout moviesLayout;
    private RelativeLayout videosLayout;
    private RelativeLayout liveLayout;
    /**
     * Hidden when a pagination response brings back no further channels.
     */
    private LinearLayout loadMoreBtn;
    /**
     * Full-screen spinner shown on each main-tab switch, channel sub-tab and sort change. The
     * callback that reveals nestedScrollView hides it, and error and failure paths hide it without
     * revealing the content.
     */
    private ProgressBar progressBar;
    /**
     * Smaller spinner shown while a channel page or the country-code lookup is in flight. Each of
     * those callbacks hides it on success, error and failure.
     */
    private ProgressBar scrollProgress;
    //featured layouts
    private RelativeLayout featured_Music_layout;
    private RelativeLayout featured_Entertainment_layout;
    private RelativeLayout featured_news_layout;
    private RelativeLayout featured_food_layout;
    private RelativeLayout featured_kids_layout;
    private RelativeLayout featured_politoons_layout;
    private RelativeLayout featuredmoviesLayout;
    private RelativeLayout featured_Fashion_layout;
    private RelativeLayout featured_Humor_layout;
    private RelativeLayout featured_sports_layout;
    private RelativeLayout featured_automobiles_layout;
    private RelativeLayout featured_devotional_layout;
    private RelativeLayout featured_bollyNews_layout;
    //Banner Layout
    private RelativeLayout bannerRelative;

    // Banner,Shopping
    ImageView bannerImage;
    /**
     * Second copy of the ad image, placed in the channels area. getBannerUrl loads the same image
     * into it and into bannerImage, and clicking either one runs clickTrackingApi.
     */
    ImageView channelBanner;
    /**
     * Click-tracking URL of the current ad with all whitespace removed. It stays null until
     * getBannerUrl parses an ad.
     */
    String clickTrackingGetUrl;
    /**
     * Impression URL of the current ad, stripped of whitespace. getBannerUrl passes it straight to
     * hitImpression.
     */
    String impressionGetUrl;
    //Live
    RelativeLayout rl_live;
    RelativeLayout rl_channels;
    RelativeLayout rl_music;
    RelativeLayout rl_movie;

    RelativeLayout rl_video;
    /**
     * Offset of the next A-Z page. It starts at 0 and grows by 10 each time the A-Z scroll
     * listener requests a page (0, 10, 20, ...). Every main-tab, channel sub-tab and sort change
     * sets it back to 0.
     */
    private int atoZstartRange;
    /**
     * Offset of the next Z-A page, advanced and reset like atoZstartRange.
     */
    private int ztoAstartRange;
    /**
     * Offset of the next top-channels page, advanced and reset like atoZstartRange.
     */
    private int topStartRange;
    /**
     * Sent as a decimal string, so 0 goes out as "0". Every row sends the same value, since they
     * all read this one field.
     *
     * Sent as the start offset of every paged request. Nothing here changes it, so each call asks
     * for the first page.
     */
    private int startRange = 0;
    /**
     * Offset of the next latest-channels page, advanced and reset like atoZstartRange.
     */
    private int latestStartRange = 0;

    // Paging state
    private int previousTotal;
    /**
     * First visible grid position, read from channelsGridManager by the scroll listener just
     * before the threshold test.
     */
    private int pastVisibleItems;
    /**
     * Number of grid children currently laid out, refreshed by the scroll listener.
     */
    private int visibleItemCount;
    /**
     * Adapter item count, refreshed by the scroll listener and compared with previousTotal to tell
     * whether a pending page has arrived.
     */
    private int totalItemCount;
    /**
     * How close to the end the list may get before the next page is requested. With 40 items, 10
     * children and a first visible position of 20, the test 40 - 10 = 30 <= 20 + 10 passes.
     */
    private int viewThreshold = 10;
    /**
     * Guards against duplicate page requests, working together with previousTotal, the item count
     * stored when growth was last seen. It is set after each page request and cleared only when
     * the listener sees the item count exceed previousTotal. A page that adds nothing therefore
     * keeps it set, and no further page is requested for that list. It starts true, so the first
     * bottom hit first records the size of the first page and then, in the same call, may request
     * the second page.
     */
    private boolean isLoading = true;

    /**
     * The banner pager of this instance, bound by initViews.
     */
    private ViewPager mPager;
    /**
     * Static, so the carousel position is shared by every instance of this activity and outlives a
     * recreation. The swipe runnable wraps it before using it.
     */
    private static int currentPage = 0;
    /**
     * Swipes the banner carousel; replaced by each initBanner and cancelled in onDestroy.
     */
    private Timer swipeTimer;
    /**
     * Request code of the location permission prompt; onRequestPermissionsResult matches it.
     */
    public static final int RequestPermissionCode = 1;
    //Sort
    Spinner sortBy;
    /**
     * Index 0 is a prompt label, so the real sort choices start at index 1.
     *
     * Spinner position 0 is the "Sort By -" entry. A-Z and Z-A are positions 1 and 2, so sorting
     * code must not treat position 0 as a sort order.
     */
    String[] sortByArray = {"Sort By -", "A-Z", "Z-A"};
    /**
     * Adult-content switch. Its listener writes "1" or "0" to preferences, and every content
     * request reads that value back through readPref.isAdult().
     */
    ToggleButton toggleAge;
    /**
     * Adapter that popularLiveApi builds for the popular live list and binds into trendingLiveRv.
     */
    private PopularChannelAdapter popularChannelAdapter;

    //Drawers
    protected DrawerLayout mDrawerLayout;
    /**
     * Left drawer panel holding leftDrawerList; m_click and the drawer item handler open and close
     * it through mDrawerLayout.
     */
    RelativeLayout leftDrawer;
    /**
     * Vertical navigation list whose items initData builds.
     */
    RecyclerView leftDrawerList;
    protected ListView rightDrawerList;
    /**
     * Click-through destination of the current ad, stripped of whitespace. clickTrackingApi opens
     * it only after the tracking call succeeds and only when it is non-empty.
     */
    String bannerRedirectUrl;

    //category tab
    TabLayout mainCatTabLayout, moviesCatTab, liveCatTab, videosCatTab, musicCatTab, channelsCatTab;
    //maingridlayoutmanager
    GridLayoutManager categoriesGridManager, channelsGridManager, liveGridLayoutManager, moviesGridLayoutManager;
    /**
     * Grid managers for the category, channel and tag grids. channelsGridManager also supplies the
     * counts that the channel paging listeners read.
     */
    GridLayoutManager musicGridLayoutManager, videosGridLayoutManager, gridTagsLayoutManager;

    //linear layout Manager
    LinearLayoutManager leftDrawerManager, rightDrawerMovieManager, rightDrawerMusicManager, rightDrawerliveManager;
    /**
     * One manager instance per list, because a RecyclerView layout manager can be attached to only
     * one RecyclerView at a time. Sharing one between two rows would throw when the second list is
     * set up.
     */
    LinearLayoutManager rightDrawerVideoManager, rightDrawerChannelManager, featuredLinearLayoutManager, featuredLinearLayoutManager1,
            featuredLinearLayoutManager2, featuredLinearLayoutManager3, featuredLinearLayoutManager4, featuredLinearLayoutManager5,
            featuredLinearLayoutManager6, featuredLinearLayoutManager7, featuredLinearLayoutManager8, featuredLinearLayoutManager9,
            featuredLinearLayoutManager10, featuredLinearLayoutManager11, featuredLinearLayoutManager12, MovieLinearLayoutManager,
            VideoLinearLayoutManager, liveLinearLayoutManager, moviesLinearLayoutManager, musicLinearLayoutManager,
            videosLinearLayoutManager;

    //imageView
    ImageView userIcon;
    //textviews
    TextView tv_signin, tv_userName;

    // SearchBox
    EditText et_search;
    /**
     * Preference reader. onCreate creates it before initViews, because initViews and most requests
     * read from it.
     */
    public ReadPref readPref;
    /**
     * Preference writer. GetPublicIp, getCountryCode, getLatLong, the adult switch and the
     * sign-out branch store or clear values through it.
     */
    SavePref savePref;
    /**
     * Last known coordinates as decimal strings, written by getLatLong and also saved to
     * preferences.
     */
    String latitude, longitude;
    LocationManager locationManager;

    /**
     * Fused location client created in initViews. getLatLong, reached from initData, uses it, so
     * initViews must run first.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Public IP read by GetPublicIp on a background thread; it stays null if the read fails.
     */
    String ipAddress;
    /**
     * Random identifier, regenerated by each initViews call and sent with the banner request.
     */
    String uniqueID;

    /**
     * One click listener shared by several views. It tells them apart by object identity against
     * the view fields.
     */
    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes the left drawer when it is open and opens it otherwise.
            if (view == leftDrawerBtn) {
                if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
                    mDrawerLayout.closeDrawer(leftDrawer);
                } else if (!mDrawerLayout.isDrawerOpen(leftDrawer)) {
                    mDrawerLayout.openDrawer(leftDrawer);
                }
            } else if (view == righttDrawerBtn) {
                // The search button opens RightDrawerActivity as its own screen.
                Intent intent = new Intent(HomeScreenActivity.this, RightDrawerActivity.class);
                startActivity(intent);
            } else if (view == tv_signin) {
                // Sign-in state is judged from the label text that onResume set, not by reading
                // preferences again.
                if (tv_signin.getText().toString().equalsIgnoreCase("SIGN OUT")) {
                    readPref.getLogInVia().equalsIgnoreCase("google");
                    // For a facebook-based login, the facebook SDK session is also logged out
                    // before the preferences are cleared.
                    if (readPref.getLogInVia().equalsIgnoreCase("facebook")) {
                        LoginManager.getInstance().logOut();
                    }
                    // Clears the saved preferences and opens the login screen. This activity is
                    // not finished, so it stays beneath the login screen in the back stack.
                    savePref.clearAll();
                    Intent intent = new Intent(HomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (view == bannerImage) {
                // Both ad images report the click first; the redirect opens only when that
                // tracking request succeeds.
                clickTrackingApi();
            } else if (view == channelBanner) {
                clickTrackingApi();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this line and
        // the fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);
        FirebaseCrashlytics.getInstance();
        // Reassigns the same object that the field initializer already stored.
        context = this;
        // The preference helpers are created before the network-IP task and initViews, both of
        // which use them.
        readPref = new ReadPref(context);
        savePref = new SavePref(context);
        /*force update app*/
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        /*Network Ip*/
        new GetPublicIp().execute();
        // Views must be looked up before initData and setListener attach handlers to them, and
        // before any response callback touches them.
        initViews();
        initData();
        setListener();
        // Saves the network country code to preferences asynchronously. The featured rows below
        // read readPref.getCountryCode() right away, so they send whatever value was stored before
        // this response arrives.
        getCountryCode();
        getBannerUrl();

        // Starts the banner carousel request and its 2.5-second auto-swipe timer.
        initBanner();
        // Fills the live row with the popular list before any sub-tab is touched.
        popularLiveApi();
        /*Featured Apis*/
        featuredMovieApi();
        featuredApiNews("News", featuredNewsRv);
        featuredApiMusic("Music", featuredMusicRv);
        featuredApiKids("Kids", featuredkidsRv);
        featuredApiHumor("Humor", featuredhumorRv);
        featuredApiFood("Food", featuredFoodRv);
        featuredApiFashion("Fashion", featuredfashionRv);
        featuredApiEntertainment("Entertainment", featuredEntertainmentRv);
        featuredApiBollyNews("Bollywood news", featuredBollyNewsRv);
        featuredApiDevotional("Devotional", featuredDevotionalRv);
        featuredApiAutomobiles("Automobiles", featuredAutomobilesRv);
        featuredApiSports("Sports", featuredSportsRv);
        /*Trending Apis*/
        trendingMoviesApi();
        trendingMusicApi();
        trendingVideosApi();
        // Stores the wlan0 hardware address, an empty string, or the fallback string, as
        // getMacAddr decides.
        savePref.saveMacAddress(getMacAddr());

    }

    /**
     * Requests the banner list, fills the pager from it and restarts the auto-swipe timer.
     * onCreate calls it, and so do the Home tab and the Home drawer item, so the carousel is
     * rebuilt each time.
     */
    private void initBanner() {
        // The banner list comes through RetrofitClientBanner, a client separate from the content
        // rows' client, using the URL in Constants.BANNER_BASE_URL.
        ApiInterface api = RetrofitClientBanner.retrofit.create(ApiInterface.class);
        Call<ArrayList<BannerContentModel>> call = api.getBannerData(Constants.BANNER_BASE_URL);
        call.enqueue(new Callback<ArrayList<BannerContentModel>>() {
            @Override

            public void onResponse(Call<ArrayList<BannerContentModel>> call, Response<ArrayList<BannerContentModel>> response) {
                if (response.isSuccessful()) {
                    // The poster list is cleared only on a successful response, so an unsuccessful
                    // or failed reload keeps the previous posters.
                    bannerArrayLIst.clear();
                    // An empty list hides the banner area; one or more entries show it and rebuild
                    // the pager.
                    if (response.body().size() > 0) {
                        bannerRelative.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.body().size(); i++) {
                            bannerArrayLIst.add(response.body().get(i).getPoster());
                            // An entry with a playlist is tagged Channel and one without is tagged
                            // Live. With three entries where only the second has a playlist, the
                            // map becomes 0 Live, 1 Channel, 2 Live.
                            if (response.body().get(i).getPlaylist() != null) {
                                hashmapBannerType.put(i, "Channel");
                            } else {
                                hashmapBannerType.put(i, "Live");
                            }
                        }
                        // Builds a new adapter from the response list, the kind map and the poster
                        // list on each successful load, then rebinds the indicator so its dots
                        // follow the new page count.
                        mPager.setAdapter(new ViewPagerAdapter(context, HomeScreenActivity.this, response.body(), hashmapBannerType, bannerArrayLIst));
                        indicator.setViewPager(mPager);
                    } else {
                        bannerRelative.setVisibility(View.GONE);
                    }

                } else {
                    bannerRelative.setVisibility(View.GONE);
                }

            }

            // A network failure leaves the banner area as it was. On the first load it stays
            // hidden, because initViews set it GONE.
            @Override
            public void onFailure(Call<ArrayList<BannerContentModel>> call, Throwable t) {

            }
        });

        // Runs before the response arrives, so on the first load the pager may have no adapter
        // yet; the callback rebinds the indicator once it does.
        indicator.setViewPager(mPager);

        //Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps back to the first banner once the index reaches or passes the list size;
                // with 3 banners the pages shown are 0, 1, 2, 0, 1 and so on. The post-increment
                // shows the current index and then advances it.
                if (currentPage >= bannerArrayLIst.size()) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Cancels the previous timer first, so repeated initBanner calls do not stack several
        // timers that each advance the pager.
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        // First swipe after 2500 ms, then one every 2500 ms. The TimerTask only posts, and the
        // page change happens in Update.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);

    }

    /**
     * Reads the device's public IP address as plain text on a background thread and stores it in
     * preferences, once from the worker thread and again on the main thread after it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    class GetPublicIp extends AsyncTask<String, Void, String> {
        private Exception exception;

        /**
         * Ignores its arguments and reads a single line from a fixed address.
         */
        protected String doInBackground(String... urls) {
            try {
                URL whatismyip = new URL("https://bot.whatismyipaddress.com");
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        whatismyip.openStream()));
                // Prints the reader object's own description, not the address.
                System.out.println("BufferedReade" + reader);
                try {
                    // readLine returns null at end of stream, so an empty reply makes trim throw.
                    // That is caught here, and ipAddress keeps its previous value, which may be
                    // null.
                    // readLine returns null at end of stream, and trim then throws. The inner
                    // catch keeps that from reaching the save below, which would then store the
                    // previous value of the field.
                    ipAddress = reader.readLine().trim(); //you get the IP as a String
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closes the stream whether or not the line was read, because the inner catch
                // absorbs read errors.
                reader.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Stores whatever ipAddress holds, which is still null when the open or the read
            // failed on this activity's first run.
            savePref.saveNetworkIp(ipAddress);
            // The returned value goes to onPostExecute, which saves it again on the main thread.
            return ipAddress;
        }

        protected void onPostExecute(String publicIp) {
            savePref.saveNetworkIp(publicIp);
        }
    }


    /**
     * Looks up every view, builds the tab bars and layout managers, attaches them, and wires the
     * adult switch. It reads and writes preferences, so readPref and savePref must exist before it
     * runs.
     */
    @Override
    public void initViews() {
        // Replaces the font of every view already inflated under the content root, so it must
        // follow setContentView. Views created later, such as adapter rows, are not reached here.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts(this.findViewById(android.R.id.content));

        uniqueID = UUID.randomUUID().toString();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Locale.getCountry gives the region of the configured locale, for example "IN" for en_IN,
        // or an empty string when the locale has none. The trending, latest and channel requests
        // send that value until getAddress replaces it.
        countryCode = context.getResources().getConfiguration().locale.getCountry();

        // Resets the adult flag to "0" on each creation, so onResume then shows the switch
        // unchecked even if it was on in an earlier session.
        savePref.saveIsAdult("0");

        userIcon = findViewById(R.id.userIcon);
        toggleAge = findViewById(R.id.toggleAge);
        textHeader = findViewById(R.id.text_header);
        loadMoreBtn = findViewById(R.id.channels_load_more);
        sortBy = findViewById(R.id.sort_by);
        bannerImage = findViewById(R.id.banner_image);
        channelBanner = findViewById(R.id.banner_image_channel);
        mDrawerLayout = findViewById(R.id.activity_home_screen);
        leftDrawerBtn = findViewById(R.id.left_drawer_btn);
        righttDrawerBtn = findViewById(R.id.search_btn);
        leftDrawerList = findViewById(R.id.left_list_slidermenu);
        rightDrawerList = findViewById(R.id.right_list_slidermenu);
        grid_tags = findViewById(R.id.grid_tags);
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        leftDrawer = findViewById(R.id.leftDrawer);
        rl_live = findViewById(R.id.rl_live);
        rl_video = findViewById(R.id.rl_video);
        rl_music = findViewById(R.id.rl_music);
        rl_channels = findViewById(R.id.rl_channels);
        rl_movie = findViewById(R.id.rl_movie);

        // The ad image starts hidden. The section tabs and drawer items show it, and the Home
        // branches and a successful top-channels load hide it again.
        bannerImage.setVisibility(View.GONE);
        tv_userName = findViewById(R.id.tv_userName);
        // Loads the stored profile picture only when a non-empty URL is saved, with the bundled
        // user icon as the thumbnail while it loads.
        if (readPref.getPicUrl() != null && !readPref.getPicUrl().equals("")) {
            Glide.with(getApplicationContext()).load(readPref.getPicUrl())
                    .thumbnail(Glide.with(getApplicationContext()).load(R.mipmap.user_icon)).into(userIcon);
        }
        tv_userName.setText(readPref.getUserName());
        mainCatTabLayout = findViewById(R.id.tab_bar);
        liveCatTab = findViewById(R.id.live_cat_tab);
        moviesCatTab = findViewById(R.id.movies_cat_tab);
        musicCatTab = findViewById(R.id.music_cat_tab);
        videosCatTab = findViewById(R.id.videos_cat_tab);
        channelsCatTab = findViewById(R.id.channels_cat_tab);
        nestedScrollView = findViewById(R.id.nested_scroll);
        progressBar = findViewById(R.id.progress_bar);
        scrollProgress = findViewById(R.id.scroll_progress);
        et_search = findViewById(R.id.et_search);
        tv_signin = findViewById(R.id.tv_signin);
        Spinner spin = findViewById(R.id.spinner_filter);
        mPager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        bannerRelative = findViewById(R.id.banner);
        // Hidden until initBanner receives at least one banner.
        bannerRelative.setVisibility(View.GONE);
        // Spinner entries come from sortByArray in order, so position 0 is the prompt and
        // positions 1 and 2 are the two sort orders.
        ArrayAdapter sortByAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sortByArray);
        sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortBy.setAdapter(sortByAdapter);

        // Main tabs are added in this order, and the onTabSelected switch relies on it: 0 Home, 1
        // Live, 2 Movies, 3 Music, 4 Videos, 5 Channels. The drawer handler selects tabs by the
        // same indices.
        TabLayout.Tab home = mainCatTabLayout.newTab();
        home.setText("Home");
        mainCatTabLayout.addTab(home);

        TabLayout.Tab live = mainCatTabLayout.newTab();
        live.setText("Live");
        mainCatTabLayout.addTab(live);

        TabLayout.Tab movie = mainCatTabLayout.newTab();
        movie.setText("Movies");
        mainCatTabLayout.addTab(movie);

        TabLayout.Tab music = mainCatTabLayout.newTab();
        music.setText("Music");
        mainCatTabLayout.addTab(music);

        TabLayout.Tab videos = mainCatTabLayout.newTab();
        videos.setText("Videos");
        mainCatTabLayout.addTab(videos);

        TabLayout.Tab category = mainCatTabLayout.newTab();
        category.setText("Channels");
        mainCatTabLayout.addTab(category);

        // Live sub-tabs: position 0 loads the popular list, 1 the trending list and 2 the latest
        // list, all into trendingLiveRv.
        TabLayout.Tab liveFeatured = liveCatTab.newTab();
        liveFeatured.setText("Featured");
        liveCatTab.addTab(liveFeatured);

        TabLayout.Tab liveTrending = liveCatTab.newTab();
        liveTrending.setText("Trending");
        liveCatTab.addTab(liveTrending);

        TabLayout.Tab liveLatest = liveCatTab.newTab();
        liveLatest.setText("Latest");
        liveCatTab.addTab(liveLatest);

        // Channel sub-tabs: position 0 loads top channels and position 1 the latest channels, each
        // from offset 0.
        TabLayout.Tab channelsTop = channelsCatTab.newTab();
        channelsTop.setText("Top Channels");
        channelsCatTab.addTab(channelsTop);

        TabLayout.Tab channelsLatest = channelsCatTab.newTab();
        channelsLatest.setText("Latest");
        channelsCatTab.addTab(channelsLatest);

        // Movies, music and videos each get two sub-tabs: position 0 requests the trending list
        // and position 1 the latest list, both into the same row.
        TabLayout.Tab moviesTrending = moviesCatTab.newTab();
        moviesTrending.setText("Trending");
        moviesCatTab.addTab(moviesTrending);

        TabLayout.Tab moviesLatest = moviesCatTab.newTab();
        moviesLatest.setText("Latest");
        moviesCatTab.addTab(moviesLatest);

        TabLayout.Tab musicTrending = musicCatTab.newTab();
        musicTrending.setText("Trending");
        musicCatTab.addTab(musicTrending);

        TabLayout.Tab musicLatest = musicCatTab.newTab();
        musicLatest.setText("Latest");
        musicCatTab.addTab(musicLatest);

        TabLayout.Tab videosTrending = videosCatTab.newTab();
        videosTrending.setText("Trending");
        videosCatTab.addTab(videosTrending);

        TabLayout.Tab videosLatest = videosCatTab.newTab();
        videosLatest.setText("Latest");
        videosCatTab.addTab(videosLatest);
        /***************** Layout Managers  *******************************/

        liveLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Horizontal managers for the single-row carousels.
        MovieLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        VideoLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        featuredLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager3 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager4 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager5 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager6 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager7 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager8 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager9 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager10 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager11 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        featuredLinearLayoutManager12 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        rightDrawerliveManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,  false);
        rightDrawerMovieManager= new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        rightDrawerMusicManager= new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        rightDrawerChannelManager= new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        rightDrawerVideoManager= new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        leftDrawerManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        moviesLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        musicLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        videosLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Two spans for categories and channels, and three vertical spans for tags.
        categoriesGridManager = new GridLayoutManager(this, 2);
        channelsGridManager = new GridLayoutManager(this, 2);
        gridTagsLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);


        trendingLiveRv = findViewById(R.id.trending_live_recycler_view);
        featuredNewsRv = findViewById(R.id.featuredNewsRv);
        featuredSportsRv = findViewById(R.id.featuredSportsRv);
        featuredBollyNewsRv = findViewById(R.id.featuredBollyNewsRv);
        featuredDevotionalRv = findViewById(R.id.featuredDevotionalRv);
        featuredAutomobilesRv = findViewById(R.id.featuredAutomobilesRv);
        featuredMusicRv = findViewById(R.id.featuredMusicRv);
        featuredhumorRv = findViewById(R.id.featuredhumorRv);
        featuredEntertainmentRv = findViewById(R.id.featuredEntertainmentRv);
        featuredkidsRv = findViewById(R.id.featuredkidsRv);
        featuredFoodRv = findViewById(R.id.featuredFoodRv);
        featuredfashionRv = findViewById(R.id.featuredfashionRv);

        featuredMovieRv = findViewById(R.id.featuredMovieRv);
        featuredVideoRv = findViewById(R.id.featuredVideoRv);
        trendingMoviesRv = findViewById(R.id.trending_movies_recycler_view);
        trendingMusicRv = findViewById(R.id.trending_music_recycler_view);
        trendingVideosRv = findViewById(R.id.trending_videos_recycler_view);
        categoriesRv = findViewById(R.id.categories_recycler_view);
        channelsRv = findViewById(R.id.channels_recycler_view);
        // Added once here; adding it in a response callback would stack another decoration on each
        // reload.
        channelsRv.addItemDecoration(new GridSpacingItemDecoration(2, 20, true, 0));


        liveLayout = findViewById(R.id.live_layout);
        moviesLayout = findViewById(R.id.movies_layout);
        featuredmoviesLayout = findViewById(R.id.featured_Movie_layout);

        featured_news_layout = findViewById(R.id.featured_news_layout);
        featured_Music_layout = findViewById(R.id.featured_Music_layout);
        featured_Entertainment_layout = findViewById(R.id.featured_Entertainment_layout);
        featured_kids_layout = findViewById(R.id.featured_kids_layout);
        featured_Humor_layout = findViewById(R.id.featured_Humor_layout);
        featured_food_layout = findViewById(R.id.featured_food_layout);
        featured_Fashion_layout = findViewById(R.id.featured_Fashion_layout);
        featured_bollyNews_layout = findViewById(R.id.featured_bollyNews_layout);
        featured_devotional_layout = findViewById(R.id.featured_devotional_layout);
        featured_automobiles_layout = findViewById(R.id.featured_automobiles_layout);
        featured_sports_layout = findViewById(R.id.featured_sports_layout);

        musicLayout = findViewById(R.id.music_layout);
        videosLayout = findViewById(R.id.videos_layout);
        channelsLayout = findViewById(R.id.channels_layout);
        categoryLayout = findViewById(R.id.categories_layout);

        leftDrawerList.setLayoutManager(leftDrawerManager);

        trendingLiveRv.setLayoutManager(liveLinearLayoutManager);
        featuredMovieRv.setLayoutManager(MovieLinearLayoutManager);
        featuredVideoRv.setLayoutManager(VideoLinearLayoutManager);
        trendingMoviesRv.setLayoutManager(moviesLinearLayoutManager);
        trendingMusicRv.setLayoutManager(musicLinearLayoutManager);
        trendingVideosRv.setLayoutManager(videosLinearLayoutManager);

        featuredEntertainmentRv.setLayoutManager(featuredLinearLayoutManager);
        featuredNewsRv.setLayoutManager(featuredLinearLayoutManager1);
        featuredfashionRv.setLayoutManager(featuredLinearLayoutManager2);
        featuredMusicRv.setLayoutManager(featuredLinearLayoutManager3);
        featuredFoodRv.setLayoutManager(featuredLinearLayoutManager4);
        featuredfashionRv.setLayoutManager(featuredLinearLayoutManager5);
        featuredkidsRv.setLayoutManager(featuredLinearLayoutManager7);
        featuredhumorRv.setLayoutManager(featuredLinearLayoutManager8);
        featuredSportsRv.setLayoutManager(featuredLinearLayoutManager9);
        featuredBollyNewsRv.setLayoutManager(featuredLinearLayoutManager10);
        featuredDevotionalRv.setLayoutManager(featuredLinearLayoutManager11);
        featuredAutomobilesRv.setLayoutManager(featuredLinearLayoutManager12);



        categoriesRv.setLayoutManager(categoriesGridManager);
        channelsRv.setLayoutManager(channelsGridManager);

        // Stores the switch state as "1" or "0", the string form that every request passes through
        // readPref.isAdult().
        toggleAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    savePref.saveIsAdult("1");
                    Log.e("savePref", "true");
                } else {
                    savePref.saveIsAdult("0");
                    Log.e("savePref", "false");
                }
            }
        });

        // With nested scrolling off, these inner lists leave vertical drags to the surrounding
        // NestedScrollView, so the whole page scrolls as one.
        leftDrawerList.setNestedScrollingEnabled(false);
        featuredMovieRv.setNestedScrollingEnabled(false);
        trendingLiveRv.setNestedScrollingEnabled(false);
        trendingMoviesRv.setNestedScrollingEnabled(false);
        trendingMusicRv.setNestedScrollingEnabled(false);
        trendingVideosRv.setNestedScrollingEnabled(false);
        categoriesRv.setNestedScrollingEnabled(false);
        Log.e("Login","Login Via :" + readPref.getLogInVia()+"UserId :" + readPref.getUserId());
        // After a facebook login, the stored user id is replaced with the stored facebook id, so
        // later reads of the user id return that value.
        if(readPref.getLogInVia().equalsIgnoreCase("facebook")) {
            savePref.saveUserId(readPref.getFacebookId());
        }


    }

    /**
     * Callback type for a tapped drawer item. The drawer list itself is wired through
     * NavDrawerListAdapter.OnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem item);
    }

    // Sets up the navigation drawer, the category tabs, the channel sort spinner
    // and the location permission check.
    @Override
    public void initData() {

        // The screen opens on the Home section.
        textHeader.setText("Home");
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();

        // Item titles double as commands: the click handler compares them as strings. Home, Info,
        // Favorite and Watch Later are matched without regard to case, and the other section
        // titles exactly, so renaming an item means changing both places.
        navDrawerItems.add(new NavDrawerItem("Home", R.mipmap.home));
        navDrawerItems.add(new NavDrawerItem("Live", R.mipmap.live));
        navDrawerItems.add(new NavDrawerItem("Movies", R.mipmap.movies));
        navDrawerItems.add(new NavDrawerItem("Music", R.mipmap.music));
        navDrawerItems.add(new NavDrawerItem("Videos", R.mipmap.videos));
        navDrawerItems.add(new NavDrawerItem("Channels", R.mipmap.channels));
        navDrawerItems.add(new NavDrawerItem("Info", R.mipmap.info));
        navDrawerItems.add(new NavDrawerItem("Watch Later", R.mipmap.watch_latar));
        navDrawerItems.add(new NavDrawerItem("Favorite", R.mipmap.favourites));


        // Each section branch resets the sort spinner and scroll position, updates the header,
        // selects the matching main tab, sets the layout visibility itself and then starts the
        // section's own requests.
        NavDrawerListAdapter navDrawerListAdapter = new NavDrawerListAdapter(context, navDrawerItems, new NavDrawerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NavDrawerItem item) {
                if (item.getTitle().equalsIgnoreCase("Home")) {
                    nestedScrollView.scrollTo(0, 0);
                    sortBy.setSelection(0);
                    bannerImage.setVisibility(View.GONE);
                    // Rebuilds the carousel and restarts its timer; this branch does not reload
                    // the row data itself.
                    initBanner();
                    textHeader.setText("Home");

                    // Selecting a different tab also runs case 0 of the main tab listener, which
                    // resets the paging counters and reloads the rows. If Home is already
                    // selected, TabLayout reports a reselection instead, and that callback is
                    // empty.
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(0)).select();
                    liveLayout.setVisibility(View.VISIBLE);
                    moviesLayout.setVisibility(View.VISIBLE);
                    featuredmoviesLayout.setVisibility(View.VISIBLE);
                    setFeaturedVideos(View.VISIBLE);
                    featured_automobiles_layout.setVisibility(View.VISIBLE);
                    musicLayout.setVisibility(View.VISIBLE);
                    videosLayout.setVisibility(View.VISIBLE);
                    channelsLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.GONE);

                } else if (item.getTitle().equals("Live")) {
                    bannerImage.setVisibility(View.VISIBLE);
                    sortBy.setSelection(0);
                    nestedScrollView.scrollTo(0, 0);
                    textHeader.setText("Live");
                    // If Live was not already selected, this also runs case 1 of the main tab
                    // listener, which requests the live categories and the popular list a second
                    // time.
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(1)).select();
                    setFeaturedVideos(View.GONE);
                    bannerRelative.setVisibility(View.GONE);
                    liveLayout.setVisibility(View.VISIBLE);
                    moviesLayout.setVisibility(View.GONE);
                    featuredmoviesLayout.setVisibility(View.GONE);
                    musicLayout.setVisibility(View.GONE);
                    videosLayout.setVisibility(View.GONE);
                    channelsLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);

                    liveCategoriesApi();
                    popularLiveApi();
                } else if (item.getTitle().equals("Movies")) {
                    bannerImage.setVisibility(View.VISIBLE);
                    sortBy.setSelection(0);
                    nestedScrollView.scrollTo(0, 0);
                    textHeader.setText("Movies");
                    setFeaturedVideos(View.GONE);
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(2)).select();
                    bannerRelative.setVisibility(View.GONE);
                    liveLayout.setVisibility(View.GONE);
                    setFeaturedVideos(View.GONE);
                    moviesLayout.setVisibility(View.VISIBLE);
                    featuredmoviesLayout.setVisibility(View.VISIBLE);
                    musicLayout.setVisibility(View.GONE);
                    videosLayout.setVisibility(View.GONE);
                    channelsLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);

                    moviesCategoriesApi();
                    trendingMoviesApi();
                } else if (item.getTitle().equals("Music")) {
                    bannerImage.setVisibility(View.VISIBLE);
                    sortBy.setSelection(0);
                    nestedScrollView.scrollTo(0, 0);
                    textHeader.setText("Music");
                    setFeaturedVideos(View.GONE);
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(3)).select();
                    liveLayout.setVisibility(View.GONE);
                    moviesLayout.setVisibility(View.GONE);
                    bannerRelative.setVisibility(View.GONE);
                    featuredmoviesLayout.setVisibility(View.GONE);
                    musicLayout.setVisibility(View.VISIBLE);
                    videosLayout.setVisibility(View.GONE);
                    channelsLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);

                    musicCategoriesApi();
                    trendingMusicApi();

                } else if (item.getTitle().equals("Videos")) {
                    bannerImage.setVisibility(View.VISIBLE);
                    sortBy.setSelection(0);
                    nestedScrollView.scrollTo(0, 0);
                    textHeader.setText("Videos");
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(4)).select();
                    bannerRelative.setVisibility(View.GONE);
                    liveLayout.setVisibility(View.GONE);
                    setFeaturedVideos(View.GONE);
                    moviesLayout.setVisibility(View.GONE);
                    featuredmoviesLayout.setVisibility(View.GONE);
                    musicLayout.setVisibility(View.GONE);
                    videosLayout.setVisibility(View.VISIBLE);
                    channelsLayout.setVisibility(View.GONE);
                    categoryLayout.setVisibility(View.VISIBLE);

                    videosCategoriesApi();
                    trendingVideosApi();
                } else if (item.getTitle().equals("Channels")) {
                    sortBy.setSelection(0);
                    nestedScrollView.scrollTo(0, 0);
                    textHeader.setText("Channels");
                    Objects.requireNonNull(mainCatTabLayout.getTabAt(5)).select();
                    liveLayout.setVisibility(View.GONE);
                    bannerRelative.setVisibility(View.GONE);
                    setFeaturedVideos(View.GONE);
                    moviesLayout.setVisibility(View.GONE);
                    featuredmoviesLayout.setVisibility(View.GONE);
                    musicLayout.setVisibility(View.GONE);
                    videosLayout.setVisibility(View.GONE);
                    channelsLayout.setVisibility(View.VISIBLE);
                    categoryLayout.setVisibility(View.GONE);

                    // Loads the top-channels first page from the current topStartRange; this
                    // branch does not reset it, unless the tab selection above runs case 5.
                    topChannelsApi();
                } else if (item.getTitle().equalsIgnoreCase("Info")) {
                    // Info, Favorite and Watch Later open other screens and leave this screen's
                    // layout as it is.
                    Intent intent = new Intent(HomeScreenActivity.this, InfoActivity.class);
                    startActivity(intent);
                } else if (item.getTitle().equalsIgnoreCase("Favorite")) {

                    // Favorite and Watch Later open the same LandingActivity and are told apart by
                    // which marker extra is set. Both pass the videos type id, the Trending
                    // content type and a display word.
                    Intent intent = new Intent(HomeScreenActivity.this, LandingActivity.class);
                    intent.putExtra("favorite", "favorite");
                    intent.putExtra("type_id", Constants.VIDEOS_ID);
                    intent.putExtra("content_type", "Trending");
                    intent.putExtra("words", "Favorite");
                    startActivity(intent);
                } else if (item.getTitle().equalsIgnoreCase("Watch Later")) {
                    Intent intent = new Intent(HomeScreenActivity.this, LandingActivity.class);
                    intent.putExtra("watchLater", "watchLater");
                    intent.putExtra("type_id", Constants.VIDEOS_ID);
                    intent.putExtra("content_type", "Trending");
                    intent.putExtra("words", "Watch Later");
                    startActivity(intent);
                }
                // Runs for every item, including those that start another activity.
                mDrawerLayout.closeDrawer(leftDrawer);
            }
        });

        // The divider follows the list's vertical orientation.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(leftDrawerList.getContext(),
                leftDrawerManager.getOrientation());
        leftDrawerList.addItemDecoration(dividerItemDecoration);
        leftDrawerList.setAdapter(navDrawerListAdapter);

        mainCatTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every case sets the sort spinner back to its prompt, zeroes the paging counters,
                // puts the matching sub-tab on its first position, hides the scroll view behind
                // progressBar and starts that section's requests. The callback that reveals the
                // content also hides the spinner.
                switch (tab.getPosition()) {
                    case 0:

                        sortBy.setSelection(0);
                        // Chained assignment: all nine counters become 0, so the next channel page
                        // starts at offset 0 and the paging listener compares against an empty
                        // grid.
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;
                        setFeaturedVideos(View.VISIBLE);
                        bannerImage.setVisibility(View.GONE);
                        initBanner();
                        textHeader.setText("Home");

                        // Moving a sub-tab back to position 0 runs that sub-tab's listener only if
                        // another position was selected. In that case the same row can be
                        // requested twice, once from the sub-tab and once from the calls below.
                        Objects.requireNonNull(liveCatTab.getTabAt(0)).select();
                        Objects.requireNonNull(moviesCatTab.getTabAt(0)).select();
                        Objects.requireNonNull(musicCatTab.getTabAt(0)).select();
                        Objects.requireNonNull(videosCatTab.getTabAt(0)).select();
                        liveLayout.setVisibility(View.VISIBLE);
                        moviesLayout.setVisibility(View.VISIBLE);
                        featuredmoviesLayout.setVisibility(View.VISIBLE);
                        musicLayout.setVisibility(View.VISIBLE);
                        videosLayout.setVisibility(View.VISIBLE);
                        channelsLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.GONE);

                        // In this case, trendingVideosApi is the one call below that hides the
                        // spinner and shows the scroll view, so the Home content appears when its
                        // response succeeds with data.
                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        popularLiveApi();
                        trendingMoviesApi();
                        trendingMusicApi();
                        trendingVideosApi();
                        break;
                    case 1:

                        // The carousel belongs to Home, so it is hidden here, before the requests,
                        // and again after them.
                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

                        sortBy.setSelection(0);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        bannerImage.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(liveCatTab.getTabAt(0)).select();
                        setFeaturedVideos(View.GONE);
                        textHeader.setText("Live");
                        liveLayout.setVisibility(View.VISIBLE);
                        moviesLayout.setVisibility(View.GONE);
                        featuredmoviesLayout.setVisibility(View.GONE);
                        musicLayout.setVisibility(View.GONE);
                        videosLayout.setVisibility(View.GONE);
                        channelsLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.VISIBLE);

                        // liveCategoriesApi is the call here whose success hides the spinner and
                        // reveals the content.
                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        liveCategoriesApi();
                        popularLiveApi();


                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

                        break;
                    case 2:

                        sortBy.setSelection(0);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        setFeaturedVideos(View.GONE);
                        bannerImage.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(moviesCatTab.getTabAt(0)).select();
                        textHeader.setText("Movies");
                        liveLayout.setVisibility(View.GONE);
                        moviesLayout.setVisibility(View.VISIBLE);
                        featuredmoviesLayout.setVisibility(View.VISIBLE);
                        musicLayout.setVisibility(View.GONE);
                        videosLayout.setVisibility(View.GONE);
                        channelsLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.VISIBLE);

                        // moviesCategoriesApi's success reveals the content; trendingMoviesApi
                        // leaves the visibility alone.
                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        moviesCategoriesApi();
                        trendingMoviesApi();

                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

                        break;
                    case 3:

                        sortBy.setSelection(0);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        setFeaturedVideos(View.GONE);
                        bannerImage.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(musicCatTab.getTabAt(0)).select();
                        textHeader.setText("Music");
                        liveLayout.setVisibility(View.GONE);
                        moviesLayout.setVisibility(View.GONE);
                        featuredmoviesLayout.setVisibility(View.GONE);
                        musicLayout.setVisibility(View.VISIBLE);
                        videosLayout.setVisibility(View.GONE);
                        channelsLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.VISIBLE);

                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        musicCategoriesApi();
                        trendingMusicApi();

                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

                        break;
                    case 4:

                        sortBy.setSelection(0);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        setFeaturedVideos(View.GONE);
                        bannerImage.setVisibility(View.VISIBLE);
                        Objects.requireNonNull(videosCatTab.getTabAt(0)).select();
                        textHeader.setText("Videos");
                        liveLayout.setVisibility(View.GONE);
                        moviesLayout.setVisibility(View.GONE);
                        featuredmoviesLayout.setVisibility(View.GONE);
                        musicLayout.setVisibility(View.GONE);
                        videosLayout.setVisibility(View.VISIBLE);
                        channelsLayout.setVisibility(View.GONE);
                        categoryLayout.setVisibility(View.VISIBLE);

                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        videosCategoriesApi();
                        trendingVideosApi();

                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

                        break;
                    case 5:

                        sortBy.setSelection(0);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        setFeaturedVideos(View.GONE);
                        Objects.requireNonNull(channelsCatTab.getTabAt(0)).select();
                        textHeader.setText("Channels");
                        liveLayout.setVisibility(View.GONE);
                        moviesLayout.setVisibility(View.GONE);
                        featuredmoviesLayout.setVisibility(View.GONE);
                        musicLayout.setVisibility(View.GONE);
                        videosLayout.setVisibility(View.GONE);
                        channelsLayout.setVisibility(View.VISIBLE);
                        categoryLayout.setVisibility(View.GONE);

                        // topChannelsApi's success reveals the content; that method also installs
                        // the top-channels paging listener.
                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        topChannelsApi();

                        bannerRelative.setVisibility(View.GONE);
                        bannerRelative.postInvalidate();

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

        liveCatTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions match the sub-tabs added in initViews: 0 popular, 1 trending, 2
                // latest.
                switch (tab.getPosition()) {
                    case 0:
                        popularLiveApi();
                        break;
                    case 1:
                        trendingLiveApi();
                        break;
                    case 2:
                        latestLiveApi();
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

        moviesCatTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both orders render into trendingMoviesRv, so the row shows whichever tab's
                // response arrived last.
                switch (tab.getPosition()) {
                    case 0:
                        trendingMoviesApi();
                        break;
                    case 1:
                        latestMoviesApi();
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

        musicCatTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        trendingMusicApi();
                        break;
                    case 1:
                        latestMusicApi();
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

        videosCatTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        trendingVideosApi();
                        break;
                    case 1:
                        latestVideosApi();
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

        channelsCatTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each channel sub-tab restarts its list from offset 0. The counters are zeroed
                // before the request, so the first page and its new paging listener start
                // together.
                switch (tab.getPosition()) {
                    case 0:

                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;


                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        // Putting the spinner back on its prompt does not trigger a reload,
                        // because the sort listener acts only on A-Z and Z-A.
                        sortBy.setSelection(0);
                        topChannelsApi();
                        // Moves the hidden view back to the top, so the new list is shown from its
                        // start once it is revealed.
                        nestedScrollView.scrollTo(0, 0);


                        break;
                    case 1:

                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        sortBy.setSelection(0);
                        latestChannelsApi();
                        nestedScrollView.scrollTo(0, 0);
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

        sortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Matches the selected entry's text. The prompt at position 0 falls through both
                // tests and loads nothing, so resetting the spinner elsewhere causes no request.
                if (sortBy.getSelectedItem().equals("A-Z")) {
                    nestedScrollView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // Zeroes the counters before aToZChannelsApi, so the sorted list starts at
                    // offset 0 and its paging listener starts from an empty count.
                    pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                    aToZChannelsApi();
                    nestedScrollView.scrollTo(0, 0);

                } else {
                    if (sortBy.getSelectedItem().equals("Z-A")) {
                        nestedScrollView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;

                        zToAChannelsApi();
                        nestedScrollView.scrollTo(0, 0);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Reads the location only when all three permissions are already granted. Otherwise the
        // prompt is shown, and onRequestPermissionsResult calls getLatLong once all three are
        // granted.
        if (checkPermission()) {
            getLatLong();
        } else {
            requestPermission();
        }
    }

    /**
     * Searches one content type for the text in et_search and shows the results in the given list,
     * or hides the given section when nothing comes back. It sends the shared startRange offset,
     * the stored country code and adult flag, the type id and a page size of 10.
     */
    private void callsearchApi(final String Id, final RelativeLayout rl, final RecyclerView rv){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getSearchContentLive(Constants.PLATFORM_ID,Constants.STATE_ID,
                String.valueOf(startRange), et_search.getText().toString(), readPref.getCountryCode(), readPref.isAdult(),Id,"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    // An empty result, or a first item without a title, hides the section.
                    // Otherwise the section is shown with a new DrawerRightAdapter over the
                    // results.
                    if (response.body().size() == 0) {
                        rl.setVisibility(View.GONE);
                    } else {
                        if (response.body().get(0).getTitle() != null) {
                            rl.setVisibility(View.VISIBLE);
                            drawerRightAdapter = new DrawerRightAdapter("Trending", Id,  context, response.body(), response.body().size());
                            rv.setAdapter(drawerRightAdapter);
                            drawerRightAdapter.notifyDataSetChanged();
                        } else {
                            rl.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // Passes the failed response to ErrorUtils.parseError, then shows the HTTP
                    // status message as a toast.
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                // A transport failure shows the connection toast and leaves the section's
                // visibility unchanged.
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void setListener() {
        // All of these share m_click, which tells them apart by identity.
        leftDrawerBtn.setOnClickListener(m_click);
        righttDrawerBtn.setOnClickListener(m_click);
        tv_signin.setOnClickListener(m_click);
        bannerImage.setOnClickListener(m_click);
        channelBanner.setOnClickListener(m_click);
        loadMoreBtn.setOnClickListener(m_click);
    }




    /**
     * Requests the popular live list, which takes no paging or filter arguments, and binds it to
     * trendingLiveRv. It does not touch the spinner or the scroll view.
     */
    public void popularLiveApi(){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<ChannelsModel>> call = apiInterface.getPopularLive();
        call.enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                System.out.println("popularLiveApi response "+response.isSuccessful());
                if (response.isSuccessful()){
                    System.out.println("popularLiveApi response.body "+String.valueOf(response.body()));

                // An empty list, or a first item without a uid, leaves whatever adapter the row
                // already has.
                if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                    popularChannelAdapter = new PopularChannelAdapter(context, response.body(), response.body().size());
                    trendingLiveRv.setAdapter(popularChannelAdapter);
                }
                } else {
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
                }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Trending live content from offset startRange with a page size of 10, filtered by the
     * countryCode field and the adult flag. It shares trendingLiveRv with the popular and latest
     * lists.
     */
    public void trendingLiveApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(Constants.LIVE_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", Constants.LIVE_ID, context, response.body(),response.body().size());
                        trendingLiveRv.setAdapter(homeContentAdapter);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request shape as trendingLiveApi, using the movies type id and binding to
     * trendingMoviesRv.
     */
    public void trendingMoviesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(Constants.MOVIES_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", Constants.MOVIES_ID, context, response.body(),response.body().size());
                        trendingMoviesRv.setAdapter(homeContentAdapter);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request with the music type id, bound to trendingMusicRv.
     */
    public void trendingMusicApi(){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(Constants.MUSIC_ID, countryCode,Constants.PLATFORM_ID,
                String.valueOf(startRange), readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", Constants.MUSIC_ID, context, response.body(),response.body().size());
                        trendingMusicRv.setAdapter(homeContentAdapter);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the banner area when the promotional list is non-empty and its first entry has status
     * 1. Any other status leaves the area as it is.
     */
    public void getPromoBannerApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<BannerModelClass>> call = apiInterface.getPromoBanner();
        call.enqueue(new Callback<ArrayList<BannerModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerModelClass>> call, Response<ArrayList<BannerModelClass>> response) {
                if (response.isSuccessful()) {

                    if(!response.body().isEmpty() && response.body().get(0).getStatus()==1) {
                        bannerRelative.setVisibility(View.VISIBLE);

                    }
                } else {
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BannerModelClass>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the tag list and binds it to the three-column tag grid when the response succeeds.
     */
    public void getTags() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<TagsModel>> call = apiInterface.getTags();
        call.enqueue(new Callback<ArrayList<TagsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TagsModel>> call, Response<ArrayList<TagsModel>> response) {
                if (response.isSuccessful()) {
                    final TagsGridAdapter adapter = new TagsGridAdapter(HomeScreenActivity.this, response.body(), new TagsGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(NavDrawerItem item) {

                           }
                    });

                    // The layout manager is attached only when tags arrive, together with the
                    // adapter.
                    grid_tags.setLayoutManager(gridTagsLayoutManager);
                    grid_tags.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<TagsModel>> call, Throwable t) {
            }
        });
    }



    /**
     * Trending videos into trendingVideosRv. Unlike the other trending rows, it hides the spinner
     * and reveals the scroll view, which ends the Home tab's loading state.
     */
    public void trendingVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(Constants.VIDEOS_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", Constants.VIDEOS_ID, context, response.body(), response.body().size());
                        trendingVideosRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                // A failure hides the spinner but leaves the scroll view as it was, so after a tab
                // switch the content stays hidden until another callback reveals it.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Featured movies for the Home page, starting at startRange with 10 items, bound through the
     * seven-argument HomeContentAdapter constructor.
     */
    private void featuredMovieApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<FeaturedMovieModelClass>> call = apiInterface.getFeaturedMovie(String.valueOf(startRange), "10", "Home", "Movie","1");
        call.enqueue(new Callback<ArrayList<FeaturedMovieModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedMovieModelClass>> call, Response<ArrayList<FeaturedMovieModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter(context, "Trending", Constants.MOVIES_ID, response.body(), true, false,response.body().size());
                        featuredMovieRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedMovieModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();            }
        });
    }

    /**
     * Fills the caller-supplied newsRv. featuredType is passed through to the adapter.
     */
    private void featuredApiNews(String featuredType, RecyclerView newsRv) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Six news channel ids fill six of the nine channel slots, and the last three stay empty
        // strings.
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID,
                String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10",
                Constants.NEWSCHANNEL_ID_1, Constants.NEWSCHANNEL_ID_2, Constants.NEWSCHANNEL_ID_3, Constants.NEWSCHANNEL_ID_4, Constants.NEWSCHANNEL_ID_5,
                Constants.NEWSCHANNEL_ID_6, "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        // Featured rows use the constructor that takes featuredType first, so the
                        // adapter receives the row name passed by onCreate, such as News.
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true,response.body().size());
                        newsRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    private void featuredApiPolitoons(String featuredType, RecyclerView rv) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Same featured request with one channel id and eight empty slots; the caller chooses
        // which list it fills.
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID,
                String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10",
                Constants.POLITOONSCHANNEL_ID_1, "", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true,response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }




    private void featuredApiMusic(String featuredType, RecyclerView rv) {
        // Arguments are positional. There are three fixed leading strings, the start value, the
        // stored country code, the adult flag and the constant "10", then nine trailing string
        // slots. Here four slots are filled and the last five are empty strings. Dropping or
        // reordering a slot would shift every later value into the wrong parameter. The request
        // uses readPref's country code; the featuredType argument only reaches the adapter.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.MUSICCHANNEL_ID_1, Constants.MUSICCHANNEL_ID_2, Constants.MUSICCHANNEL_ID_3, Constants.MUSICCHANNEL_ID_4, "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        // This row passes the music type id to the adapter, while the other
                        // featured channel rows pass the videos type id.
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.MUSIC_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void featuredApiFood(String featuredType, RecyclerView rv) {
        // Four food channel ids fill the first four of the nine slots, and five empty strings fill
        // the rest.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.FOODCHANNEL_ID_1, Constants.FOODCHANNEL_ID_2, Constants.FOODCHANNEL_ID_3, Constants.FOODCHANNEL_ID_4, "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }






    private void featuredApiKids(String featuredType, RecyclerView rv) {
        // Four kids channel ids, then five empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.KIDSCHANNEL_ID_1, Constants.KIDSCHANNEL_ID_2, Constants.KIDSCHANNEL_ID_3, Constants.KIDSCHANNEL_ID_4, "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }




    private void featuredApiHumor(String featuredType, RecyclerView rv) {
        // Three humor ids and six empty slots make up the nine.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.HUMORCHANNEL_ID_1, Constants.HUMORCHANNEL_ID_2, Constants.HUMORCHANNEL_ID_3, "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void featuredApiEntertainment(String featuredType, RecyclerView rv) {
        // Six entertainment ids and three empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.ENTERTAINMENT_ID_1, Constants.ENTERTAINMENT_ID_2, Constants.ENTERTAINMENT_ID_3, Constants.ENTERTAINMENT_ID_4, Constants.ENTERTAINMENT_ID_5, Constants.ENTERTAINMENT_ID_6, "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void featuredApiFashion(String featuredType, RecyclerView rv) {
        // Two fashion ids and seven empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.FASHIONCHANNEL_ID_1, Constants.FASHIONCHANNEL_ID_2, "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void featuredApiBollyNews(String featuredType, RecyclerView rv) {
        // Three channel ids and six empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.BOLLYNEWSCHANNEL_ID_1, Constants.BOLLYNEWSCHANNEL_ID_2, Constants.BOLLYNEWSCHANNEL_ID_3, "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    private void featuredApiDevotional(String featuredType, RecyclerView rv) {
        // Six devotional ids and three empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.DEVOTIONALCHANNEL_ID_1, Constants.DEVOTIONALCHANNEL_ID_2, Constants.DEVOTIONALCHANNEL_ID_3, Constants.DEVOTIONALCHANNEL_ID_4, Constants.DEVOTIONALCHANNEL_ID_5, Constants.DEVOTIONALCHANNEL_ID_6, "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }





    private void featuredApiAutomobiles(String featuredType, RecyclerView rv) {
        // A single automobile channel id, followed by eight empty slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent(Constants.LIVE_ID, Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", Constants.AUTOMOBILESCHANNEL_ID_1, "", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, featuredType, "Trending", Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }

    private void featuredApiSports(String type, RecyclerView recyclerView) {

        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Two sports ids and seven empty slots. The row name arrives as type and goes to the
        // adapter unchanged.
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED, Constants.STATE_ID, String.valueOf(startRange),
                readPref.getCountryCode(), readPref.isAdult(), "10", Constants.SPORTSCHANNEL_ID_1,
                Constants.SPORTSCHANNEL_ID_2, "", "", "", "",
                "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, type, "Trending",
                                Constants.VIDEOS_ID, response.body(), true, response.body().size());
                        recyclerView.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Requests six Home items of the banner kind from offset 0, independent of startRange. It
     * binds them with the constructor's two flags set the other way round from featuredMovieApi.
     */
    private void featuredVideoApi() {

        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<FeaturedMovieModelClass>> call = apiInterface.getFeaturedMovie("0", "6", "Home",
                "Banner", "1");
        call.enqueue(new Callback<ArrayList<FeaturedMovieModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedMovieModelClass>> call, Response<ArrayList<FeaturedMovieModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, "Trending", Constants.VIDEOS_ID,
                                response.body(), false, true, 6);
                        featuredVideoRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedMovieModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Latest live content into trendingLiveRv. getLatestContent takes the state id after the
     * offset and has no country-code slot of its own beyond countryCode, so its argument order
     * differs from getTrendingContent.
     */
    public void latestLiveApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(Constants.LIVE_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), Constants.STATE_ID,
                readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", Constants.LIVE_ID, context, response.body(), response.body().size());
                        trendingLiveRv.setAdapter(homeContentAdapter);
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
     * Latest videos into the same row that the trending videos use.
     */
    public void latestVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(Constants.VIDEOS_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), Constants.STATE_ID,
                readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", Constants.VIDEOS_ID, context, response.body(), response.body().size());
                        trendingVideosRv.setAdapter(homeContentAdapter);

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

    public void latestMoviesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(Constants.MOVIES_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), Constants.STATE_ID, readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", Constants.MOVIES_ID, context, response.body(), response.body().size());
                        trendingMoviesRv.setAdapter(homeContentAdapter);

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

    public void latestMusicApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(Constants.MUSIC_ID, countryCode, Constants.PLATFORM_ID,
                String.valueOf(startRange), Constants.STATE_ID, readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", Constants.MUSIC_ID, context, response.body(), response.body().size());
                        trendingMusicRv.setAdapter(homeContentAdapter);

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
     * Loads live categories into categoriesRv and, when data arrives, reveals the content at its
     * top; this is the call that ends the Live tab's loading state.
     */
    public void liveCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories(Constants.LIVE_ID);
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter(Constants.LIVE_ID, context, response.body(), response.body().size());
                        categoriesRv.setAdapter(categoriesAdapter);
                        // Reveals the content and jumps to the top, so the new section starts at
                        // its first row.
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0, 0);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CategoriesModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Videos categories. On an unsuccessful response it shows the status message without calling
     * ErrorUtils.parseError, unlike the other three category requests.
     */
    public void videosCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories(Constants.VIDEOS_ID);
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter(Constants.VIDEOS_ID, context, response.body(), response.body().size());
                        categoriesRv.setAdapter(categoriesAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0, 0);

                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CategoriesModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    public void moviesCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories(Constants.MOVIES_ID);
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter(Constants.MOVIES_ID, context, response.body(), response.body().size());
                        categoriesRv.setAdapter(categoriesAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0, 0);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CategoriesModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    public void musicCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories(Constants.MUSIC_ID);
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter(Constants.MUSIC_ID, context, response.body(), response.body().size());
                        categoriesRv.setAdapter(categoriesAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0, 0);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<CategoriesModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    /* API call for top channel list */
    public void topChannelsApi(){
        // First page of top channels from topStartRange, with a page size of 10, the countryCode
        // field, the adult flag and two fixed strings. The paging listener below is installed
        // straight away, before the page arrives.
        RetrofitClient.retrofit.create(ApiInterface.class).getTopChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(topStartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null){
                        // A successful top-channels load swaps the ad from bannerImage to
                        // channelBanner; the other three orders leave both images as they are.
                        bannerImage.setVisibility(View.GONE);
                        channelBanner.setVisibility(View.VISIBLE);
                        channelsRv.setNestedScrollingEnabled(false);
                        // A new adapter replaces any earlier order's list, so the grid shows only
                        // this first page.
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // setOnScrollChangeListener keeps a single listener, so this replaces whichever paging
        // listener latestChannelsApi, aToZChannelsApi or zToAChannelsApi installed. The order
        // whose first-page method ran last is the one that pages.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's last child holds the content, and the test is skipped while it
                // is missing.
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    // Detects the bottom while scrolling down. With a content height of 3000 px
                    // and a viewport of 1200 px, a downward scroll to 1800 or more passes;
                    // scrolling up never passes.
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        // The counts come from the channel grid's manager, while the scroll
                        // position comes from the outer view.
                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        // Unlocks only after the grid has grown. After a first page of 10 items,
                        // the total of 10 exceeds previousTotal 0, so isLoading is cleared and 10
                        // is stored. While the next page is pending the total stays at 10, and
                        // nothing more is requested.
                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        // With 10 items, 10 children and a first position of 0, the test 10 - 10 =
                        // 0 <= 0 + 10 holds. The offset then rises to 10, the next page is
                        // requested and isLoading is set again.
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            topStartRange+=10;
                            // The offset is raised before this call, so the page request already
                            // carries the new value.
                            topChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for latest channel list */
    public void latestChannelsApi(){
        // First page of the latest channels from latestStartRange, with the same arguments and
        // paging scheme as topChannelsApi. It does not change the ad images.
        RetrofitClient.retrofit.create(ApiInterface.class).getLatestChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(latestStartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Replaces the previous paging listener; from here on, reaching the bottom loads
        // latest-channel pages.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            latestStartRange+=10;
                            latestChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for channel list ascending order */
    public void aToZChannelsApi(){
        // First page in ascending order from atoZstartRange, then installs the A-Z paging
        // listener.
        RetrofitClient.retrofit.create(ApiInterface.class).getAtoZChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(atoZstartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Same bottom and threshold tests as in topChannelsApi, advancing atoZstartRange.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            atoZstartRange+=10;
                            aToZChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for channel list descending order */
    public void zToAChannelsApi(){
        // First page in descending order from ztoAstartRange, then installs the Z-A paging
        // listener.
        RetrofitClient.retrofit.create(ApiInterface.class).getZtoAChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(ztoAstartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Same bottom and threshold tests, advancing ztoAstartRange.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            ztoAstartRange+=10;
                            zToAChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /**
     * Refreshes the avatar, name, sign-in label and adult switch each time the screen returns to
     * the foreground, for example after the login screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(readPref.getPicUrl()==null|readPref.getPicUrl().equals("")){
            userIcon.setVisibility(View.GONE);
        }

        tv_userName.setText(readPref.getUserName());
        if(!readPref.getPicUrl().equals("")&&!readPref.getPicUrl().equals(null)){
            // Loads a circle-cropped avatar with the bundled icon as the thumbnail.
            Glide.with(getApplicationContext()).load(readPref.getPicUrl()).thumbnail(Glide.with(getApplicationContext()).load(R.mipmap.user_icon)).apply(RequestOptions.circleCropTransform()).into(userIcon);
        }else {
            userIcon.setImageResource(R.mipmap.user_icon);
        }

        // The label set here decides what m_click does on the next tap.
        if(readPref.islogin()){
            tv_signin.setText("SIGN OUT");
        }else {
            tv_signin.setText("SIGN IN");
        }

        // setChecked runs the switch's listener when the state changes, and that listener writes
        // the same value back to preferences.
        if(readPref.isAdult().equals("1")){
            toggleAge.setSelected(true);
            toggleAge.setChecked(true);
            Log.e("readPref", "true");
        }else {
            toggleAge.setChecked(false);
            toggleAge.setSelected(false);
            Log.e("readPref", "false");
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the swipe timer before the activity is destroyed, so it no longer posts page
        // changes for this pager.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /* Shows the force update dialog and redirects to the update url */

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // The dialog cannot be dismissed by back press, and both buttons finish the activity;
        // Update first opens the given URL.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setCancelable(false)
                .setMessage("Please update your app to the newer version, to continue our services.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                redirectStore(updateUrl);
                                finish();
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        // Opens the URL with whichever app handles ACTION_VIEW, and NEW_TASK starts that app in
        // its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fetches one banner ad as XML, loads its image into both ad views, keeps its redirect and
     * tracking URLs in fields, and reports the impression.
     */
    private void getBannerUrl(){
        // Builds a one-off Retrofit client with a Simple XML converter on each call, separate from
        // RetrofitClient.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://ads.example/")
                .client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // Arguments are positional: the stored ad id, several fixed strings, the network IP that
        // GetPublicIp stored, and the uniqueID from initViews.
        apiInterface.getBanner(readPref.getAdId(),
                "YOUR_AD_ID_1",
                "YOUR_AD_ID_2",
                "2019-06-27 06:29:14.557648",
                readPref.getNetworkIp(),
                "ObviliaTV-permotion-page",
                uniqueID,
                "ObviliaTv",
                "com.obvilia.zengatv",
                "Mobile%20Browser",
                "Moto",
                "Android",
                "7.0","NA")
                .enqueue(new Callback<BannerXmlParser>() {
            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser> response) {
                // All handling sits in one try block. A null body, an empty ad list or a missing
                // URL throws, the trace is printed, and fields assigned before the failing step
                // keep their new values.
                try{
                    bannerListXml = response.body().bannerXmlModel;
                    // Copies the parsed list and reads only its first ad.
                    List<BannerXmlModel> bannerModelUrl = new ArrayList<>(bannerListXml);
                    String bannerGetUrl = bannerModelUrl.get(0).getImageUrl();
                    bannerRedirectUrl = bannerModelUrl.get(0).getClickThroughUrl();
                    // replaceAll with the whitespace pattern removes spaces, tabs and line breaks
                    // that the XML text may carry inside the URL.
                    bannerRedirectUrl = bannerRedirectUrl.replaceAll("\\s","");
                    impressionGetUrl = bannerModelUrl.get(0).getImpressions();
                    impressionGetUrl = impressionGetUrl.replaceAll("\\s","");

                    clickTrackingGetUrl = bannerModelUrl.get(0).getClickTracking();
                    clickTrackingGetUrl = clickTrackingGetUrl.replaceAll("\\s","");
                    // The same image goes into both ad views; Glide loads each one asynchronously.
                    Glide.with(getApplicationContext()).load(bannerGetUrl.replaceAll("\\s","")).into(bannerImage);
                    Glide.with(getApplicationContext()).load(bannerGetUrl.replaceAll("\\s","")).into(channelBanner);
                    // channelBanner is made visible here whatever section is shown; the tabs
                    // control bannerImage's visibility.
                    channelBanner.setVisibility(View.VISIBLE);
                    // The impression is reported as soon as the URLs are parsed, before the image
                    // has finished loading.
                    hitImpression(impressionGetUrl);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {
                Toast.makeText(HomeScreenActivity.this, "On failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void hitImpression(String impressionUrl) {
        // Calls the impression URL through the shared client; a successful response body is not
        // read.
        retrofit2.Call<ImpressionsModel> call = RetrofitClient.retrofit.create(ApiInterface.class).getImpression(impressionUrl);

        call.enqueue(new retrofit2.Callback<ImpressionsModel>() {
            @Override
            public void onResponse(retrofit2.Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                // An unsuccessful status goes to ErrorUtils.parseError inside its own try, so an
                // error while parsing only prints a trace.
                if (!response.isSuccessful()) {
                    try {
                        ErrorUtils.parseError(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void clickTrackingApi() {
        // Calls the click-tracking URL of the last parsed ad, then opens bannerRedirectUrl only if
        // the tracking request succeeded.
        Call<ImpressionsModel> call = RetrofitClient.retrofit.create(ApiInterface.class).bannerClickTracking(clickTrackingGetUrl);
        call.enqueue(new retrofit2.Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {

                if (response.isSuccessful()) {

                    // A missing or empty redirect means the click is only tracked.
                    if (bannerRedirectUrl != null && !bannerRedirectUrl.equals("")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(browserIntent);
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
     * Fetches the next top-channels page from topStartRange. scrollProgress is visible during the
     * request and hidden on any response or failure.
     */
    public void topChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getTopChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(topStartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    // End of data is signalled by an empty list or a first entry whose title is
                    // null; the load-more button is then hidden so no further page is requested.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        // The page goes to the existing channelsAdapter, which is kept rather than
                        // replaced.
                        channelsAdapter.addImages(response.body());
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    // An HTTP error also hides the full-screen spinner and shows the status
                    // message; unlike the other three page methods, this one does not call
                    // ErrorUtils.parseError.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // Hidden after every response, successful or not.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same paging request for the latest order, at latestStartRange.
     */
    public void latestChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getLatestChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(latestStartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        channelsAdapter.addImages(response.body());
                    } else {
                        // A page with no items, or a first item without a title, ends paging for
                        // this list. The load-more button is hidden, and since the item count does
                        // not grow, the scroll listener stays locked.
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A-Z page at atoZstartRange, handled like the latest page.
     */
    public void aToZChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getAtoZChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(atoZstartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        channelsAdapter.addImages(response.body());
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Z-A page at ztoAstartRange, handled like the latest page.
     */
    public void zToAChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getZtoAChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(ztoAstartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        channelsAdapter.addImages(response.body());
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the network's country code and saves it to preferences, where the featured rows and
     * the search read it; the countryCode field is not changed. scrollProgress is visible while
     * the lookup runs.
     */
    public void getCountryCode() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<CountryCodeModel> call = apiService.getCountryCode("http://ip-api.com/json");
        call.enqueue(new retrofit2.Callback<CountryCodeModel>() {
            @Override
            public void onResponse(Call<CountryCodeModel> call, Response<CountryCodeModel> response) {
                if (response.isSuccessful()) {
                    // A missing body or field throws inside the try and only prints a trace, so
                    // the previously stored code stays.
                    try {
                        System.out.println("response.body().getCountryCode() " );
                        savePref.saveCountryCode(response.body().getCountryCode());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CountryCodeModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestPermission() {
        // Asks for three permissions. The grant results come back in this order, which
        // onRequestPermissionsResult reads as 0 network state, 1 coarse location and 2 fine
        // location.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                RequestPermissionCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean networkPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean coarseLocationPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean fineLocationPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // getLatLong runs only when all three are granted; after a partial grant, no
                    // location is read.
                    if (networkPermission && coarseLocationPermission && fineLocationPermission) {
                        getLatLong();
                    }
                }
                break;
        }
    }

    public boolean checkPermission() {
        // Network state is an install-time permission on Android 6.0 and later, so in practice the
        // result depends on the two location permissions.
        int resultWifiNetwork = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        int resultCoarseLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int resultFineLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return resultWifiNetwork == PackageManager.PERMISSION_GRANTED && resultCoarseLocation == PackageManager.PERMISSION_GRANTED && resultFineLocation == PackageManager.PERMISSION_GRANTED;
    }

    public void getLatLong() {
        // Returns early only when both fine and coarse location are denied; either one is enough
        // to ask for the last location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Reads the cached last fix without starting a new location request. The result can be
        // null when no fix is cached.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // Coordinates are stored as decimal strings, for example 12.9716 and
                            // 77.5946.
                            latitude = String.valueOf(location.getLatitude());
                            longitude = String.valueOf(location.getLongitude());

                            savePref.savelat(latitude);
                            savePref.saveLong(longitude);

                            // The device model and OS release are saved only on this path, when a
                            // location is available.
                            savePref.saveDeviceName(Build.MODEL);
                            savePref.saveOsVersion(android.os.Build.VERSION.RELEASE);

                        } else {
                            // With no location and no latitude ever saved, asks the user to turn
                            // on location. Once a latitude is stored, a null fix passes silently.
                            if (readPref.getLat() == null || readPref.getLat().equals("")) {
                                buildAlertMessageNoGps();
                            }
                        }
                    }
                });
    }

    protected void buildAlertMessageNoGps() {
        // The dialog cannot be dismissed by back press. Yes opens the system location settings,
        // and No just closes it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("For better experience, please turn ON your GPS location.")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Reverse-geocodes one point and sets the countryCode field from it. Geocoder does its lookup
     * on the calling thread, so the call blocks while it runs.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // A null or empty result leaves countryCode unchanged.
            if (addresses == null || addresses.isEmpty()) return;

            Address address = addresses.get(0);
            // Builds a multi-line text for the log. Parts the Address lacks are appended as the
            // text null.
            String addressText = address.getAddressLine(0);
            addressText = addressText + "\n" + address.getCountryName();
            addressText = addressText + "\n" + address.getCountryCode();
            addressText = addressText + "\n" + address.getAdminArea();
            addressText = addressText + "\n" + address.getPostalCode();
            addressText = addressText + "\n" + address.getSubAdminArea();
            addressText = addressText + "\n" + address.getLocality();
            addressText = addressText + "\n" + address.getSubThoroughfare();

            // From here on, the trending, latest and channel requests send the geocoded country.
            countryCode = address.getCountryCode();
            Log.v("IGA", "Address" + addressText);
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O error is shown as a short toast with the exception message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns the hardware address of the interface named wlan0 as lower-case hex pairs joined by
     * colons, or an empty string when that interface reports no address. Being static, it uses no
     * activity state.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Interfaces other than wlan0 are skipped, and the loop returns at the first
                // wlan0.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // The mask turns the signed byte into 0..255, so a byte of -1 becomes "ff"
                    // rather than a negative value. Each byte gives two digits: the bytes 0x0A,
                    // 0xFF give "0a:ff".
                    res1.append(String.format("%02x", b & 0xFF)).append(":");
                }

                // Drops the trailing colon that the loop leaves, so "0a:ff:" becomes "0a:ff".
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            // An error while listing the interfaces falls through to the fallback string.
            ex.printStackTrace();
        }
        // Fallback when no wlan0 interface is found
        return "02:00:00:00:00:00";
    }

    /**
     * Shows or hides the eleven featured channel rows together. featuredmoviesLayout is not among
     * them, and callers set it on its own.
     */
    public void setFeaturedVideos(int visibility) {

        featured_automobiles_layout.setVisibility(visibility);
        featured_Music_layout.setVisibility(visibility);

        featured_devotional_layout.setVisibility(visibility);
        featured_news_layout.setVisibility(visibility);
        featured_sports_layout.setVisibility(visibility);
        featured_kids_layout.setVisibility(visibility);
        featured_Entertainment_layout.setVisibility(visibility);
        featured_food_layout.setVisibility(visibility);
        featured_Fashion_layout.setVisibility(visibility);
        featured_Humor_layout.setVisibility(visibility);
        featured_bollyNews_layout.setVisibility(visibility);


    }


    @Override
    public void getVideoId(String title, String description, String uid, int views, int likes, int dislikes) {

    }

    @Override
    public void getPlayListVideos(String playlistTitle, String playlistId) {

    }
}
