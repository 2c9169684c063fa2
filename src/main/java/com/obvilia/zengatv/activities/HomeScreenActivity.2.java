package com.obvilia.zengatv.activities;
import android.content.Context;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;
import com.obvilia.zengatv.utils.FontChangeCrawler;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator;

/**
 * The home screen with its main tab bar, per-section sub-tabs, horizontal content rails and the
 * two drawers. It also listens for forced-update checks and channel events through the two
 * interfaces.
 */
public class HomeScreenActivity extends BaseActivity implements
        ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    /**
     * Static, so every instance of this activity shares it. It points at the pager of whichever
     * instance ran initViews last.
     */
    private static ViewPager mPager;
    LinearLayoutManager leftDrawerManager, rightDrawerliveManager, rightDrawerMovieManager, rightDrawerMusicManager,
            rightDrawerChannelManager, rightDrawerVideoManager;
    LinearLayoutManager liveLinearLayoutManager, moviesLinearLayoutManager, musicLinearLayoutManager, videosLinearLayoutManager,featuredLinearLayoutManager10,featuredLinearLayoutManager11,featuredLinearLayoutManager12,
    MovieLinearLayoutManager,VideoLinearLayoutManager;
    LinearLayoutManager featuredLinearLayoutManager, featuredLinearLayoutManager1, featuredLinearLayoutManager2, featuredLinearLayoutManager3,
            featuredLinearLayoutManager4, featuredLinearLayoutManager5,featuredLinearLayoutManager6,featuredLinearLayoutManager7,featuredLinearLayoutManager8,featuredLinearLayoutManager9;
    GridLayoutManager categoriesGridManager;
    GridLayoutManager channelsGridManager;
    /**
     * Field initializers run when the activity object is constructed, so this always refers to
     * this activity and never to the application context.
     */
    private Context context = this;
    private LinearLayout  loadMoreBtn;
    private RecyclerView trendingLiveRv, featuredMovieRv, featuredVideoRv, trendingMoviesRv, trendingMusicRv, trendingVideosRv,
            categoriesRv, channelsRv,  featuredNewsRv, featuredSportsRv, featuredBollyNewsRv,
            featuredDevotionalRv, featuredAutomobilesRv, featuredMusicRv, featuredhumorRv,
            featuredEntertainmentRv, featuredkidsRv, featuredFoodRv, featuredfashionRv;
    private NestedScrollView nestedScrollView;
    private ProgressBar progressBar,scrollProgress;
    String countryCode;
    EditText et_search;
    private RelativeLayout liveLayout, moviesLayout,featuredmoviesLayout, musicLayout, videosLayout, channelsLayout, categoryLayout, bannerRelative,featured_news_layout,
            featured_Music_layout,featured_Entertainment_layout,featured_kids_layout,featured_Humor_layout,featured_food_layout,featured_Fashion_layout,
            featured_bollyNews_layout,featured_devotional_layout,featured_automobiles_layout,featured_sports_layout;
    private TextView textHeader;
    ImageView bannerImage;
    TabLayout mainCatTabLayout, liveCatTab, moviesCatTab,musicCatTab, videosCatTab, channelsCatTab;
    public ReadPref readPref;
    ImageView userIcon;
    TextView tv_userName;
    SavePref savePref;
    private LinearLayout leftDrawerBtn;
    protected DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    protected ListView rightDrawerList;
    RecyclerView leftDrawerList;
    LocationManager locationManager;
    RelativeLayout leftDrawer, rl_live, rl_movie, rl_video, rl_music, rl_channels;
    ImageView channelBanner, righttDrawerBtn;
    TextView tv_signin;
    ToggleButton toggleAge;
    String uniqueID;
    Spinner sortBy;
    /**
     * Spinner position 0 is the "Sort By -" entry. A-Z and Z-A are positions 1 and 2, so sorting
     * code must not treat position 0 as a sort order.
     */
    String sortByArray[] = {"Sort By -", "A-Z", "Z-A"};
    private RecyclerView grid_tags;
    GridLayoutManager gridTagsLayoutManager;
    private FusedLocationProviderClient mFusedLocationClient;
    CircleIndicator indicator;


    /**
     * Builds the home screen. readPref and savePref are dereferenced without checks, so both must
     * be assigned before this runs. Each call also resets the adult flag and creates a fresh
     * uniqueID.
     */
    @Override
    public void initViews() {
        // Walks the views under android.R.id.content, so the layout must already be set before
        // initViews runs.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup) this.findViewById(android.R.id.content));

        // A new random UUID on every call. It is only held in this field, so each setup gets a
        // different value.
        uniqueID = UUID.randomUUID().toString();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Taken from the device locale, not from the location services set up above.
        // Locale.getCountry() returns an empty string when the locale has no region.
        countryCode = context.getResources().getConfiguration().locale.getCountry();

        // Every setup starts with the adult flag at "0", the same value the toggle listener writes
        // when unchecked. The flag is stored as the string "0" or "1", not as a boolean.
        savePref.isAdult("0");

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

        // The banner image and banner container start hidden. They are only shown once there is
        // content for them.
        bannerImage.setVisibility(View.GONE);
        tv_userName = findViewById(R.id.tv_userName);
        // The null and empty checks keep Glide from being given a blank URL. When they fail,
        // userIcon keeps its layout image. When they pass, the bundled user_icon is loaded as a
        // thumbnail while the remote picture arrives.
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
        bannerRelative.setVisibility(View.GONE);
        // The adapter holds sortByArray directly, so the spinner shows exactly these three strings
        // in this order.
        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, sortByArray);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortBy.setAdapter(aa);

        // The main tabs are added in the order 0 Home, 1 Live, 2 Movies, 3 Music, 4 Videos, 5
        // Channels. Code that acts on a tab position depends on this order.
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

        // Live has three sub-tabs (Featured, Trending, Latest). Movies, Music and Videos have two
        // (Trending, Latest), and Channels has Top Channels and Latest. Positions differ between
        // these bars, so index 1 is not the same meaning everywhere.
        TabLayout.Tab liveFeatured = liveCatTab.newTab();
        liveFeatured.setText("Featured");
        liveCatTab.addTab(liveFeatured);

        TabLayout.Tab liveTrending = liveCatTab.newTab();
        liveTrending.setText("Trending");
        liveCatTab.addTab(liveTrending);

        TabLayout.Tab liveLatest = liveCatTab.newTab();
        liveLatest.setText("Latest");
        liveCatTab.addTab(liveLatest);

        TabLayout.Tab channelsTop = channelsCatTab.newTab();
        channelsTop.setText("Top Channels");
        channelsCatTab.addTab(channelsTop);

        TabLayout.Tab channelsLatest = channelsCatTab.newTab();
        channelsLatest.setText("Latest");
        channelsCatTab.addTab(channelsLatest);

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
        MovieLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        VideoLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // Each RecyclerView needs its own LayoutManager instance. Attaching one manager to two
        // lists makes RecyclerView throw IllegalArgumentException, which is why every rail gets a
        // separate manager here.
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
        // Categories and channels use two columns, while the tag grid below uses three columns,
        // laid out vertically.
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
        // The first argument, 2, matches the two columns of channelsGridManager. If the span count
        // changes in one place it must change in the other, or the spacing will be computed for
        // the wrong column count.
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

        // Layout managers are attached only after every list has been found, so a missing view id
        // fails here with a NullPointerException rather than at creation.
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

        // Writes "1" when checked and "0" when unchecked. The value persists through savePref, so
        // it outlives this screen.
        toggleAge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    savePref.isAdult("1");
                    Log.e("savePref", "true");
                } else {
                    savePref.isAdult("0");
                    Log.e("savePref", "false");
                }
            }
        });

        // Turning off nested scrolling lets these lists move with the outer NestedScrollView,
        // instead of each list claiming vertical scroll gestures for itself.
        leftDrawerList.setNestedScrollingEnabled(false);
        featuredMovieRv.setNestedScrollingEnabled(false);
        trendingLiveRv.setNestedScrollingEnabled(false);
        trendingMoviesRv.setNestedScrollingEnabled(false);
        trendingMusicRv.setNestedScrollingEnabled(false);
        trendingVideosRv.setNestedScrollingEnabled(false);
        categoriesRv.setNestedScrollingEnabled(false);
        // Logs the login source and user id before the Facebook case below can replace the stored
        // id.
        Log.e("Login","Login Via :" + readPref.getLogInVia()+"UserId :" + readPref.getUserId());
        // getLogInVia() must not return null here, or this line throws a NullPointerException. The
        // match ignores case, so "Facebook" also counts. For such logins the stored user id is
        // overwritten with the Facebook id, so later reads of the user id return that value.
        if(readPref.getLogInVia().equalsIgnoreCase("facebook")) {
            savePref.saveUserId(readPref.getFacebookId());
        }


    }

}
