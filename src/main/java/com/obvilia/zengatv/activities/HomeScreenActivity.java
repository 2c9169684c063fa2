package com.obvilia.zengatv.activities;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.login.LoginManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.CategoriesAdapter;
import com.obvilia.zengatv.adapters.ChannelsAdapter;
import com.obvilia.zengatv.adapters.DrawerRightAdapter;
import com.obvilia.zengatv.adapters.HomeContentAdapter;
import com.obvilia.zengatv.adapters.PopularChannelAdapter;
import com.obvilia.zengatv.adapters.ViewPagerAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.BannerContentModel;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClientBanner;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: startup sequence, banner carousel and a helper task that
 * fetches the device's public IP address.
 */
public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {


    private static final String TAG = HomeScreenActivity.class.getSimpleName();
    Typeface typeface;
    CircleIndicator indicator;
    String countryCode;

    private static final String[] XMEN = new String[]{
    };

    //Banner Image Array
    private static final String[] bannerArray = new String[]{
    };

    private ArrayList<String> XMENArray = new ArrayList<String>();
    private ArrayList<String> bannerArrayLIst = new ArrayList<String>();
    private HashMap<Integer, String> hashmapBannerType = new HashMap<Integer, String>();
    List<BannerXmlModel> bannerListXml;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private LinearLayout leftDrawerBtn;
    ImageView righttDrawerBtn;
    private TextView textHeader;
    private LinearLayout rightDrawer;
    private NestedScrollView nestedScrollView;
    private DrawerRightAdapter drawerRightAdapter;
    private HomeContentAdapter homeContentAdapter;
    private ChannelsAdapter channelsAdapter;
    private CategoriesAdapter categoriesAdapter;
    private RecyclerView.Adapter categoryType;
    private Context context = this;
    private RecyclerView categoriesRv;
    private RecyclerView channelsRv;
    //featured
    private RecyclerView featuredMusicRv;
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
    private RecyclerView grid_tags;
    String featuredContentType;

    //Trending
    private RecyclerView trendingMoviesRv;
    private RecyclerView trendingMusicRv;
    private RecyclerView trendingVideosRv;
    private RecyclerView trendingLiveRv;
    //layouts
    private RelativeLayout channelsLayout;
    private RelativeLayout categoryLayout;
    private RelativeLayout musicLayout;
    private RelativeLayout moviesLayout;
    private RelativeLayout videosLayout;
    private RelativeLayout liveLayout;
    private LinearLayout loadMoreBtn;
    private ProgressBar progressBar;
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
    ImageView channelBanner;
    String clickTrackingGetUrl;
    String impressionGetUrl;
    //Live
    RelativeLayout rl_live;
    RelativeLayout rl_channels;
    RelativeLayout rl_music;
    RelativeLayout rl_movie;

    RelativeLayout rl_video;
    private int atoZstartRange;
    private int ztoAstartRange;
    private int topStartRange;
    private int startRange = 0;
    private int latestStartRange = 0;

    // Paging state
    private int previousTotal;
    private int pastVisibleItems;
    private int visibleItemCount;
    private int totalItemCount;
    private int viewThreshold = 10;
    private boolean isLoading = true;

    private static ViewPager mPager;
    /**
     * Static, so the carousel position is shared by every instance of this activity.
     */
    private static int currentPage = 0;
    public static final int RequestPermissionCode = 1;
    //Sort
    Spinner sortBy;
    /**
     * Index 0 is a prompt label, so the real sort choices start at index 1.
     */
    String[] sortByArray = {"Sort By -", "A-Z", "Z-A"};
    ToggleButton toggleAge;
    private PopularChannelAdapter popularChannelAdapter;

    //Drawers
    protected DrawerLayout mDrawerLayout;
    RelativeLayout leftDrawer;
    RecyclerView leftDrawerList;
    protected ListView rightDrawerList;
    String bannerRedirectUrl;

    //category tab
    TabLayout mainCatTabLayout, moviesCatTab, liveCatTab, videosCatTab, musicCatTab, channelsCatTab;
    //maingridlayoutmanager
    GridLayoutManager categoriesGridManager, channelsGridManager, liveGridLayoutManager, moviesGridLayoutManager;
    GridLayoutManager musicGridLayoutManager, videosGridLayoutManager, gridTagsLayoutManager;

    //linear layout Manager
    LinearLayoutManager leftDrawerManager, rightDrawerMovieManager, rightDrawerMusicManager, rightDrawerliveManager;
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
    public ReadPref readPref;
    SavePref savePref;
    String lattitude, longitude;
    LocationManager locationManager;

    private FusedLocationProviderClient mFusedLocationClient;
    String ipAddress;
    String uniqueID;

    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Views are matched by reference, so each branch depends on the field holding the same
            // view that has this listener.
            if (view == leftDrawerBtn) {
                if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
                    mDrawerLayout.closeDrawer(leftDrawer);
                } else if (!mDrawerLayout.isDrawerOpen(leftDrawer)) {
                    mDrawerLayout.openDrawer(leftDrawer);
                }
            } else if (view == righttDrawerBtn) {
                Intent intent = new Intent(HomeScreenActivity.this, RightDrawerActivity.class);
                startActivity(intent);
            } else if (view == tv_signin) {
                // The label is compared case-insensitively. Any text other than "SIGN OUT" just
                // opens the login screen.
                if (tv_signin.getText().toString().equalsIgnoreCase("SIGN OUT")) {
                    readPref.getLogInVia().equalsIgnoreCase("google");
                    // The Facebook session is ended only for Facebook logins. Stored preferences
                    // are cleared after that, whatever the login method.
                    if (readPref.getLogInVia().equalsIgnoreCase("facebook")) {
                        LoginManager.getInstance().logOut();
                    }
                    savePref.clearAll();
                    Intent intent = new Intent(HomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            } else if (view == bannerImage) {
                clickTrackingApi();
            } else if (view == channelBanner) {
                clickTrackingApi();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. Calling it after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home_screen);
        FirebaseCrashlytics.getInstance();
        context = this;
        readPref = new ReadPref(context);
        // Both preference helpers must exist before GetPublicIp starts, because its background
        // work calls savePref.
        savePref = new SavePref(context);
        /*force update app*/
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        /*Network Ip*/
        GetPublicIp getPublicIp = new GetPublicIp();
        getPublicIp.execute();
        initViews();
        initData();
        setListener();
        getCountryCode();
        getBannerUrl();

        // The banner and feed requests are only enqueued here; their callbacks run later and
        // update the views.
        initBanner();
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
        savePref.saveMacAddress(getMacAddr());

    }

    private void initBanner() {
        ApiInterface api = RetrofitClientBanner.retrofit.create(ApiInterface.class);
        String url = "https://banner-api.example/prod/";
        Call<ArrayList<BannerContentModel>> call = api.getBannerData(url);
        call.enqueue(new Callback<ArrayList<BannerContentModel>>() {
            @Override

            public void onResponse(Call<ArrayList<BannerContentModel>> call, Response<ArrayList<BannerContentModel>> response) {
                if (response.isSuccessful()) {
                    // The list is cleared before it is refilled, so a repeated response replaces
                    // the banners instead of appending to them.
                    bannerArrayLIst.clear();
                    if (response.body().size() > 0) {
                        bannerRelative.setVisibility(View.VISIBLE);
                        for (int i = 0; i < response.body().size(); i++) {
                            bannerArrayLIst.add(response.body().get(i).getPoster());
                            if (response.body().get(i).getPlaylist() != null) {
                                // Keys are banner positions, matching the order of bannerArrayLIst
                                // and response.body(). A banner with a playlist is tagged
                                // "Channel"; any other banner is tagged "Live".
                                hashmapBannerType.put(i, "Channel");
                            } else {
                                hashmapBannerType.put(i, "Live");
                            }
                        }
                        mPager.setAdapter(new ViewPagerAdapter(context, HomeScreenActivity.this, response.body(), hashmapBannerType, bannerArrayLIst));
                        indicator.setViewPager(mPager);
                    } else {
                        // An empty list or an unsuccessful response hides the whole banner area.
                        // On failure, the area keeps whatever visibility it already had.
                        bannerRelative.setVisibility(View.GONE);
                    }

                } else {
                    bannerRelative.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<BannerContentModel>> call, Throwable t) {

            }
        });

        // The call above is asynchronous, so this binds the indicator before any banner data
        // arrives. onResponse binds it again once the adapter is set. mPager and indicator must
        // already be assigned when initBanner runs.
        indicator.setViewPager(mPager);

        //Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps back to the first banner once the index reaches the list size; with 3
                // banners the pages shown are 0, 1, 2, 0, 1 and so on. The post-increment shows
                // the current index and then advances it.
                if (currentPage == bannerArrayLIst.size()) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        Timer swipeTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts Update to the Handler
        // made on the UI thread, where the ViewPager may be changed. The first swipe comes after
        // 2500 ms, then one every 2500 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);

    }

    @SuppressLint("StaticFieldLeak")
    class GetPublicIp extends AsyncTask<String, Void, String> {
        private Exception exception;

        /**
         * Runs off the main thread, because Android does not allow network I/O on the UI thread.
         * Only the first line of the response is read as the address.
         */
        protected String doInBackground(String... urls) {
            try {
                URL whatismyip = new URL("https://bot.whatismyipaddress.com");
                BufferedReader inn = new BufferedReader(new InputStreamReader(
                        whatismyip.openStream()));
                System.out.println("BufferedReade" + inn);
                try {
                    // readLine returns null at end of stream, so an empty reply makes trim throw.
                    // That is caught here, and ipAddress keeps its previous value, which may be
                    // null.
                    ipAddress = inn.readLine().trim(); //you get the IP as a String
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            savePref.saveNetworkIp(ipAddress);
            return ipAddress;
        }

        /**
         * Runs on the UI thread with the value returned by doInBackground, so the same address is
         * saved a second time.
         */
        protected void onPostExecute(String feed) {
            savePref.saveNetworkIp(feed);
        }
    }
}
