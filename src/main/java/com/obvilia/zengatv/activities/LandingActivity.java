package com.obvilia.zengatv.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.adapters.LandingPageSearchAdapter;
import com.obvilia.zengatv.Interface.DeleteFavnWatch;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.network.RetrofitClientPut;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.FontChangeCrawler;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Lists content for one source picked in initData from the fields read at launch. Lists page by
 * server offsets in steps of 10. Two tabs switch between trending and latest, and the sort spinner
 * switches to A-Z or Z-A order.
 *
 * Screen that shows one content list in a grid: watch later, favourites, or one of the trending
 * feeds. Every list is fetched in pages of 10 items. Scroll listeners ask for the next page as the
 * user nears the end.
 *
 * Screen that lists one content type in a grid, loaded ten items per request, with further
 * requests made as the user scrolls down.
 *
 * Landing screen. Loads and pages trending, latest, A-to-Z, Z-to-A and related content
 * into the landing grid, with scroll listeners that request the next page.
 *
 * Each featuredApi* method requests one list of HomeContentModel items, shows it in
 * contentRecyclerView and adds a scroll listener that calls its own featured*Pagination method.
 *
 * Landing screen that shows one content feed in a grid. It loads a first page, then appends
 * further pages of 10 as the user scrolls down.
 *
 * Landing screen. It pages featured feeds into landingPageAdapter, shows a single ad banner, and
 * fires that banner's impression and click-tracking requests. Retrofit's enqueue callbacks run on
 * the Android main thread, which is why they change views and show toasts directly.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    /**
     * Built in initViews from this activity. The requests read the country code, adult flag, user
     * id, ad id and network IP through it, so every load method assumes initViews has already run.
     */
    public ReadPref readPref;

    /**
     * The activity is its own Context, so the toasts and adapters in the callbacks are tied to
     * this screen.
     *
     * The activity itself serves as the context for toasts and the adapter.
     *
     * The callbacks use this field to reach the activity because inside an anonymous class `this`
     * refers to the callback.
     *
     * The activity itself, so toasts raised from the callbacks use the activity context.
     *
     * Holds the activity itself so the anonymous callbacks can pass it to toasts and to the
     * adapter.
     *
     * The activity itself is kept as the Context for the toasts shown inside the anonymous
     * callbacks.
     */
    private Context context = LandingActivity.this;
    /**
     * Stays as the layout defines it until the banner reply is parsed; getBannerUrl then loads the
     * image into it and makes it visible, and setListener makes it the one view that m_click
     * serves.
     */
    private ImageView bannerImage;
    private ImageView backBtn;
    private RecyclerView contentRecyclerView;
    /**
     * Indicator for first loads. The first-load callbacks hide it once a reply or a failure
     * arrives, and the tab and sort listeners show it again while they hide the grid for a reload.
     */
    private ProgressBar progressBar;
    /**
     * Indicator for appended pages: each pagination method shows it before enqueueing and hides it
     * in both the response and the failure callback.
     */
    private ProgressBar scrollProgress;
    TabLayout contentTabLayout;
    /**
     * Two spans per row. Its getChildCount, getItemCount and findFirstVisibleItemPosition are what
     * each scroll listener copies into the three pagination counters, so the counts are in items,
     * not rows.
     */
    GridLayoutManager contentGridLayoutManager;
    /**
     * Message view shown only by the favourites and watch later first loads, when the reply is
     * empty or its first item has no title, and hidden again when one of those loads brings
     * content.
     */
    TextView tvNoContent;
    TextView textHeader;
    /**
     * Bound to sortByArray in initViews. Its listener in initData acts only on the A-Z and Z-A
     * labels, and the tab listener puts it back on the prompt at index 0.
     */
    Spinner sortBy;
    /**
     * Adapter for every listing that is not a search. First-load callbacks replace it with a new
     * instance and set that on the grid; the pagination callbacks call addImages on whichever
     * instance is current.
     */
    private LandingPageAdapter landingPageAdapter;
    /**
     * Adapter for search results only. callsearchApiVideo and callsearchApi create it, and
     * searchVideoPagination and searchIdPagination add to it; search never touches
     * landingPageAdapter.
     */
    private LandingPageSearchAdapter landingPageSearchAdapter;
    /**
     * Parsed entries of the banner reply; getBannerUrl reads only the entry at index 0.
     */
    List<BannerXmlModel> bannerListXml;
    /**
     * These three addresses come from that first banner entry with all whitespace removed by
     * replaceAll, so a value such as "a b\n" is stored as "ab". bannerRedirectUrl is opened after
     * a tracked tap, clickTrackingGetUrl is the tracking request's target, and impressionGetUrl is
     * sent once when the banner loads.
     */
    String bannerRedirectUrl;
    String clickTrackingGetUrl;
    String impressionGetUrl;
    /**
     * typeId and contentType are copied from the intent extras without a null check. initData
     * calls equals on contentType before any branch, and on typeId in the type branches, so a
     * launch that reaches those paths must supply them.
     */
    private String typeId;
    private String contentType;
    /**
     * Set only from a category_name extra. When non-null it keeps the listing out of the four type
     * branches, so initData and both tabs use the category trending and latest endpoints instead.
     */
    private String categoryType;
    /**
     * Label of the active listing, such as "live_trending", "category_latest" or "A-Z"; each
     * initData branch, tab change and sort choice writes a new value.
     */
    private String loadMoreType;
    /**
     * Keywords from the words extra with each "|" character stripped, so "news|sports" becomes
     * "newssports". They serve as the search term, the related-content query and the header text
     * of category listings.
     */
    private String keywords;
    /**
     * favorite and watchLater keep null unless their extras are present. initData acts on them
     * only when the text equals "favorite" or "watchLater", ignoring case.
     */
    private String favorite;
    private String watchLater;
    /**
     * Fresh random UUID string created in initViews, so each creation of this activity sends a
     * different value with its banner request.
     */
    String uniqueID;
    /**
     * Holds the default "content" when the content_title extra is missing, which keeps the equals
     * calls in initData from running on null; none of the featured titles equals this default.
     */
    String contentTitle = "content";
    /**
     * Index 0 is the prompt shown before any sort. The sort listener compares the selected item
     * with the exact strings "A-Z" and "Z-A", so renaming these labels means changing that
     * listener too.
     */
    String[] sortByArray = {"Sort By -", "A-Z", "Z-A"};
    /**
     * startRange is the offset sent with each page request. The scroll listener adds 10 per page,
     * so requests go out at 0, 10, 20 and so on.
     *
     * Offsets sent to the server, counted in items rather than pages. startRange drives the watch
     * later and favourites lists, and trendStartRange drives the trending feeds. Each step is 10,
     * the same as the page size sent with every request, so pages never overlap or skip. For
     * example, 0 gives items 0 to 9 and 20 gives items 20 to 29.
     *
     * Each listing keeps its own offset, so paging one listing does not move another. Unset ints
     * start at 0, so every listing begins at its first page.
     *
     * Offset sent with every request as a string. It starts at 0 and grows by 10 per page, in step
     * with the "10" passed beside it. Every featuredApi* method and its scroll listener share this
     * field.
     *
     * Offset of the next page, sent as a string with each request. It starts at 0 and grows in
     * steps of 10; a page request that fails takes its step back.
     *
     * startRange is sent as text in every feed request. The feed methods only read it.
     */
    private int startRange = 0;
    private int count = 0;
    /**
     * Offset of the Z-A listing. liveZtoAApi's listener adds 10 before each page, and
     * zToAPagination subtracts it again when a page request fails.
     */
    private int ztoAstartRange = 0;
    /**
     * Offset for the four latest feeds and the category latest feed. As an unset int it starts at
     * 0, and the tab and sort listeners zero it before a new listing.
     */
    private int latestStartRange;
    /**
     * Offset shared by the four type trending feeds and the category trending feed;
     * trendingPagination and trendingCatPagination both read it and step it back on failure.
     */
    private int trendStartRange;
    /***pagination***/
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    /**
     * Offset of the A-Z listing, raised in steps of 10 by liveAtoZApi's listener and zeroed
     * whenever a tab or a sort choice starts a new listing.
     */
    private int atoZstartRange;
    /**
     * Starts true so the first downward scroll requests nothing until the adapter holds more items
     * than previousTotal, which means the first page has arrived.
     *
     * Starts true so that no page is requested before the first page has grown the list past
     * previousTotal.
     *
     * Starts true so the first scroll event only records the current item count as the baseline
     * and does not request a page.
     *
     * Starts true so the first scroll event records the current item count in previousTotal before
     * any page can be requested.
     *
     * Starts true so the first downward scroll only records the current item count in
     * previousTotal before any further page is requested.
     *
     * True while a page is outstanding. It starts true so that no page is requested before the
     * first load has filled the list.
     */
    private boolean isLoading = true;
    /**
     * Item count seen when the last page arrived. A larger count means the page in flight has
     * landed.
     *
     * previousTotal is the item count seen when the last page arrived; a page counts as arrived
     * only once the count rises above it.
     *
     * isLoading and previousTotal are shared by every scroll listener this class adds, so all
     * listings use one gate. viewThreshold is how many items may remain past the first visible one
     * before the next page is fetched.
     *
     * Item count recorded when the last page was requested; a higher count means that page has
     * been added.
     *
     * Item count recorded once the last requested page had arrived. A larger count clears
     * isLoading.
     *
     * Item count recorded when the last page arrived. A higher current count shows that a
     * requested page has been appended.
     */
    private int previousTotal = 0;
    /**
     * A page is requested once at most this many items lie past the visible ones. With 20 items, 8
     * visible and the first visible at position 2: 20 - 8 = 12 <= 2 + 10, so the next page loads.
     *
     * How many items before the end of the list the next page is requested.
     *
     * Number of items left below the first visible one at which the next page is requested.
     *
     * Added to the first visible position in the pagination check; a larger value requests the
     * next page earlier.
     *
     * The next page is requested once 10 or fewer items remain below the visible ones.
     *
     * How close to the bottom, in items, a downward scroll may come before the next page is
     * requested.
     */
    private int viewThreshold = 10;
    /**
     * Copied from the comingFromSearch extra, false when the key is missing. initData reaches the
     * search branch only when no related, featured, favourites or watch later branch matched
     * first.
     */
    private boolean comingFromSearch = false;
    /**
     * Request body for the most recent delete. addDataToJsonForFavourite replaces it with a new
     * array just before each delete call sends it.
     */
    JsonArray jsonArray;
    boolean ifFeatured = false;
    // a tap on the banner image reports the click
    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view check means only taps on bannerImage start tracking; setListener attaches
            // this listener to that one view.
            if (view == bannerImage) {
                clickTrackingApi();
            }
        }
    };

    /**
     * Builds the screen in a fixed order. The window flags come before setContentView, initViews
     * then reads the extras and finds the views, initData chooses and starts one listing,
     * setListener wires the banner tap, and getBannerUrl requests the ad. initData uses the views
     * and fields set in initViews, and getBannerUrl needs readPref and uniqueID from it, so these
     * calls cannot be reordered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar for this window only, while this activity is in
        // front.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_landing);
        initViews();
        initData();
        setListener();
        getBannerUrl();
    }

    /**
     * Copies the intent extras into fields and binds the views, the sort spinner and the
     * two-column grid. The intent must carry extras: requireNonNull throws a NullPointerException
     * when getExtras() returns null, and every later line reads the extras again without a check.
     */
    @Override
    public void initViews() {
        // The crawler is given the Lato asset file and the root content view, so only views
        // already inflated by setContentView are covered.
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup)this.findViewById(android.R.id.content));
        readPref = new ReadPref(context);
        // getBoolean returns false for a missing key, so a launch without this extra goes down the
        // branches that do not search.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("comingFromSearch")){
            comingFromSearch = true;
        }else {
            comingFromSearch = false;
        }
        // A missing type_id or content_type key leaves the field null; the equals calls in
        // initData then decide whether that matters for the chosen path.
        typeId = getIntent().getExtras().getString("type_id");
        contentType = getIntent().getExtras().getString("content_type");
        // Each optional string extra is read twice, once for the null test and once for the value,
        // so a missing key leaves the field's earlier value in place.
        if (getIntent().getExtras().getString("content_title") != null) {
            contentTitle = getIntent().getExtras().getString("content_title");
        }
        ifFeatured = getIntent().getExtras().getBoolean("ifFeatured");
        if (getIntent().getExtras().getString("words") != null){
        // requireNonNull cannot fail here because the same key was just tested for null; replace
        // then removes every "|" character from the keywords.
        keywords = Objects.requireNonNull(getIntent().getExtras().getString("words")).replace("|","");}
        if (getIntent().getExtras().getString("favorite") != null){
            favorite = getIntent().getExtras().getString("favorite");
        }
        if (getIntent().getExtras().getString("watchLater") != null){
            watchLater = getIntent().getExtras().getString("watchLater");
        }
        if (getIntent().getExtras().getString("category_name") != null){
            categoryType = getIntent().getExtras().getString("category_name");
        }
        // A new UUID on each initViews call gives this screen instance its own identifier for the
        // banner request.
        uniqueID = UUID.randomUUID().toString();
        bannerImage = findViewById(R.id.banner_image);
        //tabs layout
        contentTabLayout = findViewById(R.id.category_tabs);
        contentRecyclerView = findViewById(R.id.all_content_recycler_view);
        // The decoration is added once, on the RecyclerView itself, so it stays in force when the
        // load methods swap in new adapters.
        contentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true, 0));
        textHeader = findViewById(R.id.text_header);
        sortBy = findViewById(R.id.sort_by);
        backBtn = findViewById(R.id.back_btn);
        RelativeLayout rlGenre = findViewById(R.id.content_relative_layout);
        tvNoContent = findViewById(R.id.tv_no_content);
        // A raw ArrayAdapter over sortByArray; the spinner item and dropdown layouts are the
        // platform defaults.
        ArrayAdapter sortByAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,sortByArray);
        //Set layout for drop down views
        sortByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Set the Adapter to spinner
        sortBy.setAdapter(sortByAdapter);
        progressBar = findViewById(R.id.progress_bar);
        scrollProgress = findViewById(R.id.scroll_progress);

        // With two spans, a first page of 10 items fills five rows; the scroll listeners still
        // compare item counts, not rows.
        contentGridLayoutManager = new GridLayoutManager(this,2);
        contentRecyclerView.setLayoutManager(contentGridLayoutManager);
    }


    /**
     * Adds the Trending and Latest tabs, then picks one listing from the extras in this priority:
     * related_videos content, one of twelve featured titles, favourites, watch later, search, and
     * last the type or category feeds by contentType. At most one first-load method runs, and none
     * if a guard fails. The tab, sort and back listeners are registered after that choice, so the
     * select() calls made during it start no extra load.
     */
    @Override
    public void initData() {
        // Tab 0 is Trending and tab 1 is Latest; the tab listener switches on these positions, so
        // the order of the addTab calls matters.
        TabLayout.Tab tab = contentTabLayout.newTab();
        tab.setText("Trending");
        contentTabLayout.addTab(tab);
        TabLayout.Tab tab1 = contentTabLayout.newTab();
        tab1.setText("Latest");
        contentTabLayout.addTab(tab1);

        // contentType must be non-null here because equals is called on it before any other check;
        // related content wins over every other extra.
        if (contentType.equals("related_videos")) {
            textHeader.setText("Related Content");
            contentTabLayout.setVisibility(View.GONE);
            relatedVideosApi();
        } else if (contentTitle.equals("News")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiNews();
        } else if (contentTitle.equals("Politoons")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiPolitoons();
        } else if (contentTitle.equals("Music")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiMusic();
        } else if (contentTitle.equals("Entertainment")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiEntertainment();
        } else if (contentTitle.equals("Kids")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiKids();
        } else if (contentTitle.equals("Humor")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiHumor();
        } else if (contentTitle.equals("Food")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiFood();
        } else if (contentTitle.equals("Fashion")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiFashion();
        } else if (contentTitle.equals("Bollywood news")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiBollyNews();
        } else if (contentTitle.equals("Devotional")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiDevotional();
        } else if (contentTitle.equals("Automobiles")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiAutomobiles();
        } else if (contentTitle.equals("Sports")) {
            textHeader.setText(Objects.requireNonNull(getIntent().getExtras()).getString("content_title"));
            contentTabLayout.setVisibility(View.GONE);
            featuredApiSports();
        } else if (favorite != null) {
            if (favorite.equalsIgnoreCase("favorite")) {
                contentTabLayout.setVisibility(View.GONE);
                textHeader.setText("Favorites");
                callFavouriteListApi();
            }
        } else if (watchLater != null) {
            // The same rule holds for watchLater: any non-null value ends the chain, and only
            // "watchLater" in any letter case loads the list.
            if (watchLater.equalsIgnoreCase("watchLater")) {
                contentTabLayout.setVisibility(View.GONE);
                textHeader.setText("Watch Later");
                callWatchLaterListApi();
            }
        } else if (comingFromSearch) {
            contentTabLayout.setVisibility(View.GONE);
            if (typeId.equalsIgnoreCase(Constants.VIDEOS_ID)) {
                callsearchApiVideo();
            } else if (typeId.equalsIgnoreCase(Constants.LIVE_ID)) {
                callsearchApi(Constants.LIVE_ID);
            } else if (typeId.equalsIgnoreCase(Constants.MOVIES_ID)) {
                callsearchApi(Constants.MOVIES_ID);
            } else if (typeId.equalsIgnoreCase(Constants.MUSIC_ID)) {
                callsearchApi(Constants.MUSIC_ID);
            }
        } else {
            // select() only sets the highlighted tab here. The tab listener is not yet registered,
            // so no request starts from it; the load comes from the branch below.
            if (contentType.equals("Trending")) {
                Objects.requireNonNull(contentTabLayout.getTabAt(0)).select();
            } else if (contentType.equals("Latest")) {
                Objects.requireNonNull(contentTabLayout.getTabAt(1)).select();
            }
            // The categoryType == null test in each type branch keeps category launches out of
            // them, so those fall through to the final else.
            if (typeId.equals(Constants.LIVE_ID)
                    && contentType.equals("Trending") && categoryType == null) {
                textHeader.setText("Live");
                // The two live branches are the only places in this class that make the sort
                // spinner visible.
                sortBy.setVisibility(View.VISIBLE);
                loadMoreType = "live_trending";
                // Offsets and counters are zeroed explicitly before the first request, matching
                // what the tab listener does on a switch.
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingLiveApi();
            } else if (typeId.equals(Constants.LIVE_ID)
                    && contentType.equals("Latest") && categoryType == null) {
                textHeader.setText("Live");
                sortBy.setVisibility(View.VISIBLE);
                loadMoreType = "live_latest";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                latestLiveApi();
            } else if (typeId.equals(Constants.MOVIES_ID)
                    && contentType.equals("Trending") && categoryType == null) {
                textHeader.setText("Movies");
                loadMoreType = "movies_trending";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingMoviesApi();
            } else if (typeId.equals(Constants.MOVIES_ID)
                    && contentType.equals("Latest") && categoryType == null) {
                textHeader.setText("Movies");
                loadMoreType = "movies_latest";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                latestMoviesApi();
            } else if (typeId.equals(Constants.MUSIC_ID)
                    && contentType.equals("Trending") && categoryType == null) {
                textHeader.setText("Music");
                loadMoreType = "music_trending";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingMusicApi();
            } else if (typeId.equals(Constants.MUSIC_ID)
                    && contentType.equals("Latest") && categoryType == null) {
                textHeader.setText("Music");
                loadMoreType = "music_latest";
                latestMusicApi();
            } else if (typeId.equals(Constants.VIDEOS_ID)
                    && contentType.equals("Trending") && categoryType == null) {
                textHeader.setText("Videos");
                loadMoreType = "videos_trending";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingVideosApi();
            } else if (typeId.equals(Constants.VIDEOS_ID)
                    && contentType.equals("Latest") && categoryType == null) {
                textHeader.setText("Videos");
                loadMoreType = "videos_latest";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                latestVideosApi();
            } else {
                // Reached when a category name is set or typeId matches none of the four types.
                // The header shows the keywords, and the category trending endpoint is called with
                // categoryType and typeId.
                textHeader.setText(keywords);
                loadMoreType = "category_trending";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingCatApi();
            }
        }

        // A tab change rebuilds the listing from offset 0: the spinner goes back to its prompt,
        // the scroll counters, previousTotal and every offset are zeroed, the grid is hidden
        // behind progressBar, and the first-load method for the type or category is called.
        contentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        // Selecting index 0 lands on the prompt; the sort listener matches neither
                        // sort label for it, so this starts no A-Z or Z-A load.
                        sortBy.setSelection(0);
                        pastVisibleItems = 0;
                        visibleItemCount = 0;
                        totalItemCount = 0;
                        // previousTotal returns to 0 so the new first page, say 10 items, counts
                        // as growth on the next downward scroll: 10 > 0 clears isLoading.
                        previousTotal = 0;
                        startRange = 0;
                        trendStartRange = 0;
                        latestStartRange = 0;
                        atoZstartRange = 0;
                        ztoAstartRange = 0;
                        count = 0;
                        // Each Trending branch shows the progress bar and hides the grid before
                        // its request, so the old listing is not on screen while the new one
                        // loads.
                        if (typeId.equals(Constants.LIVE_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "live_trending";
                            trendingLiveApi();
                        } else if (typeId.equals(Constants.MOVIES_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "movies_trending";
                            trendingMoviesApi();
                        } else if (typeId.equals(Constants.MUSIC_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "music_trending";
                            trendingMusicApi();
                        } else if (typeId.equals(Constants.VIDEOS_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "videos_trending";
                            trendingVideosApi();
                        } else if (categoryType != null){
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "category_trending";
                            trendingCatApi();
                        }
                        break;
                    case 1:
                        // The Latest tab applies the same resets as Trending before choosing its
                        // endpoint.
                        sortBy.setSelection(0);
                        pastVisibleItems = 0;
                        visibleItemCount = 0;
                        totalItemCount = 0;
                        previousTotal = 0;
                        startRange = 0;
                        trendStartRange = 0;
                        latestStartRange = 0;
                        atoZstartRange = 0;
                        ztoAstartRange = 0;
                        count = 0;
                        // These branches mirror the Trending ones, swapping in the latest
                        // endpoints and the latest_ labels for loadMoreType.
                        if (typeId.equals(Constants.LIVE_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "live_latest";
                            latestLiveApi();
                        } else if (typeId.equals(Constants.MOVIES_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "movies_latest";
                            latestMoviesApi();
                        } else if (typeId.equals(Constants.MUSIC_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "music_latest";
                            latestMusicApi();
                        } else if (typeId.equals(Constants.VIDEOS_ID)
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "videos_latest";
                            latestVideosApi();
                        } else if (categoryType != null){
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "category_latest";
                            latestCatApi();
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab is ignored, so the listing reloads only on a change of
            // tab.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // Android calls onItemSelected once when the spinner is first laid out, with the prompt
        // selected; neither label matches it, so that call does nothing.
        sortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The test compares the selected label with a string, so it follows the text in
                // sortByArray rather than the position.
                if(sortBy.getSelectedItem().equals("A-Z")){
                    contentRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreType = "A-Z";
                    pastVisibleItems = 0;
                    visibleItemCount = 0;
                    totalItemCount = 0;
                    previousTotal = 0;
                    startRange = 0;
                    trendStartRange = 0;
                    latestStartRange = 0;
                    atoZstartRange = 0;
                    ztoAstartRange = 0;
                    // liveAtoZApi sends the current typeId with the just-zeroed atoZstartRange, so
                    // the A-Z listing begins at its first page.
                    liveAtoZApi();
                } else if (sortBy.getSelectedItem().equals("Z-A")){
                    contentRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreType = "Z-A";
                    pastVisibleItems = 0;
                    visibleItemCount = 0;
                    totalItemCount = 0;
                    previousTotal = 0;
                    startRange = 0;
                    trendStartRange = 0;
                    latestStartRange = 0;
                    atoZstartRange = 0;
                    ztoAstartRange = 0;
                    // liveZtoAApi likewise starts at offset 0 through ztoAstartRange, which was
                    // zeroed just above.
                    liveZtoAApi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The back button opens the home screen and finishes this activity, so it leaves the back
        // stack instead of staying under the home screen.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }



    /**
     * Loads the first page of the user's favourites at startRange with a page size of 10 and
     * registers the scroll listener that pages through the rest. It needs a stored user id.
     * deleteFavourite calls it again after a successful delete, with startRange and previousTotal
     * already zeroed, so the list restarts from its first page.
     */
    private void callFavouriteListApi() {
        if (readPref.getUserId() != null) {
            ApiInterface apiInterface;
            apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
            // Argument order for this endpoint is offset, user id, then page size; the page size
            // "10" matches the step the scroll listener adds.
            Call<List<HomeContentModel>> call = apiInterface.getFavourite(String.valueOf(startRange), readPref.getUserId(), "10");
            call.enqueue(new Callback<List<HomeContentModel>>() {
                @Override
                public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                    if (response.isSuccessful()) {
                        // A reply counts as content only if it is non-empty and its first item has
                        // a title; an untitled first item is treated like an empty list.
                        if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                            contentRecyclerView.setVisibility(View.VISIBLE);
                            // A new adapter replaces any earlier one, so a reload after a delete
                            // shows only the first page again. The activity passes itself as the
                            // first argument and, as a DeleteFavnWatch, provides deleteUid.
                            landingPageAdapter = new LandingPageAdapter(LandingActivity.this, true, false, typeId, contentType, context, (ArrayList<HomeContentModel>) response.body(), response.body().size(), true);
                            contentRecyclerView.setAdapter(landingPageAdapter);
                            progressBar.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.GONE);
                        } else {
                            // On the first load landingPageAdapter may still be null, in which
                            // case clear() throws and the catch only prints it; after a delete
                            // that emptied the list, clear() removes the items still on screen.
                            try {
                                landingPageAdapter.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressBar.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // On an HTTP error the progress bar is hidden and the status message shown.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                    // A network failure only hides the progress bar and shows a toast; the grid
                    // and tvNoContent keep their previous state.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                }
            });
            // This listener is added as soon as the request is enqueued, before any reply; until
            // the first page grows the item count past previousTotal, isLoading keeps it from
            // asking for more.
            contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = contentGridLayoutManager.getChildCount();
                    totalItemCount = contentGridLayoutManager.getItemCount();
                    pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                    if (dy > 0) { //check for scroll down
                        if (isLoading) {
                            // isLoading clears once the item count grows past the last recorded
                            // total, or when a page request fails. This blocks repeat requests while
                            // a page is still in flight.
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        // Worked case: first page of 10 loaded, 6 cells visible from position 0.
                        // 10 - 6 = 4 and 0 + 10 = 10, so the test passes and the second page is
                        // asked for straight away.
                        if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                            // startRange is raised before favouriteListPagination reads it, so the
                            // request carries the new page's offset, 10 after the first page.
                            startRange += 10;
                            favouriteListPagination(typeId);
                            // isLoading is set after the call because enqueue returns at once and
                            // its callbacks run later on the main thread, so no reply can clear
                            // the flag before this line.
                            isLoading = true;
                        }
                    }
                }
            });
        } else {
            // Without a stored user id neither the request nor the scroll listener is set up; only
            // a short toast is shown.
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the favourites page at the startRange the listener just raised and hands it to
     * landingPageAdapter.addImages. An HTTP error or a network failure gives the 10 back and
     * clears isLoading, so the next qualifying scroll asks for the same offset again.
     */
    public void favouriteListPagination(String typeId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // scrollProgress marks a page being fetched; both callbacks hide it again.
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getFavourite(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    // An empty page, or one whose first item lacks a title, only shows a toast;
                    // isLoading stays true, so this list asks for no further pages until something
                    // reloads it.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> body = response.body();
                        landingPageAdapter.addImages(body);

                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Worked case: the listener moved startRange from 10 to 20 and the request
                    // came back with an error. It drops to 10, isLoading is cleared, and the next
                    // downward scroll raises it to 20 and asks again.
                    startRange -= 10;
                    isLoading = false;
                    // ErrorUtils.parseError receives the error response before the toast shows the
                    // raw HTTP status message.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    //watch later api
    private void callWatchLaterListApi() {
        // Loads the first watch later page at startRange for the stored user id, replacing the
        // adapter, then adds the scroll listener that continues through watchLaterPagination.
        // deleteWatchLater calls it again after a delete, once startRange and previousTotal are
        // zeroed, so the list restarts from its first page.
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Same argument order as the favourites call: offset, user id, page size.
        apiInterface.getWatchLater(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // Constructor arguments follow the favourites call, with the two leading
                        // flags in the opposite order.
                        landingPageAdapter= new LandingPageAdapter(LandingActivity.this,
                                false, true,typeId, contentType, context, (ArrayList<HomeContentModel>) response.body(),response.body()
                                .size(),true);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                        tvNoContent.setVisibility(View.GONE);
                    } else {
                        try {
                            // clear() runs inside a try because landingPageAdapter may not exist
                            // yet on the first load; any exception is only printed.
                            landingPageAdapter.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.GONE);
                        tvNoContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An HTTP error hides the progress bar, hands the response to ErrorUtils and
                    // toasts the status message; tvNoContent is left as it was.
                    progressBar.setVisibility(View.GONE);
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                // A network failure only hides the progress bar; no message is shown on this path.
                progressBar.setVisibility(View.GONE);
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        // Besides a failed page request, the count rising past previousTotal is
                        // the only thing that clears isLoading. If a page comes back empty,
                        // isLoading stays set and no more pages are requested.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // startRange is raised before watchLaterPagination reads it; after the
                        // first page it becomes 10.
                        startRange += 10;
                        watchLaterPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the next watch later page at the raised startRange and hands it to addImages. On
     * success the offset stays where the listener put it; on an HTTP error or failure it is given
     * back and isLoading cleared, so the page can be asked for again.
     */
    public void watchLaterPagination(String typeId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // scrollProgress is shown for the fetch and hidden again in every callback path.
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getWatchLater(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    // The page is added only when its first item has a title; otherwise a toast
                    // says there is no more content and isLoading stays set.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> body = response.body();
                        landingPageAdapter.addImages(body);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Stepping back keeps the offset in line with what is on screen: with 20 items
                    // shown, a failed request for offset 20 puts startRange back to 10, the offset
                    // of the last page that arrived.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only the banner tap is wired here; the tab, sort and back listeners are registered at the
     * end of initData.
     */
    @Override
    public void setListener() {
        bannerImage.setOnClickListener(m_click);
    }

    /**
     * Loads the first trending page for typeId at trendStartRange and replaces the adapter. Both
     * initData and the Trending tab zero trendStartRange before calling it. The listener it adds
     * raises trendStartRange by 10 and calls trendingPagination for each later page.
     */
    public void trendingLiveApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Arguments in order: type, stored country code, an app identifier, offset, adult flag and
        // page size "10", the same 10 the listener adds per page.
        apiInterface.getTrendingContent(typeId,
                readPref.getCountryCode(),
                "YOUR_APP_ID",
                String.valueOf(trendStartRange),
                readPref.isAdult(),
                "10").enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call,
                                   Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The reply is shown only when it is non-empty and its first item has a title;
                    // otherwise the current adapter stays and a toast says there is no more
                    // content.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter built from this page replaces the grid's adapter, so a tab
                        // switch clears the earlier list rather than adding to it.
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // On an HTTP error the response goes to ErrorUtils and the toast shows its
                    // status message.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // trendStartRange moves 0, 10, 20 as pages are requested;
                        // trendingPagination reads the value set here.
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same request and paging as trendingLiveApi, with the type taken from the typeId field. It is
     * chosen when typeId is MOVIES_ID with no category, from initData's Trending branch or from
     * the Trending tab.
     */
    public void trendingMoviesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getTrendingContent(typeId,
                readPref.getCountryCode(),
                "YOUR_APP_ID",
                String.valueOf(trendStartRange),
                readPref.isAdult(),
                "10").enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call,
                                   Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // A worked threshold case: 40 items, 6 visible and the first visible at
                        // position 24 give 34 <= 34, so the page at trendStartRange + 10 is
                        // requested; at position 20, 34 <= 30 fails and nothing is sent.
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Trending first load chosen when typeId is MUSIC_ID with no category; its body and paging
     * match trendingLiveApi, sharing trendStartRange and trendingPagination.
     */
    public void trendingMusicApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getTrendingContent(typeId,
                readPref.getCountryCode(),
                "YOUR_APP_ID",
                String.valueOf(trendStartRange),
                readPref.isAdult(),
                "10").enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call,
                                   Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;

                        }
                    }

                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // Raising trendStartRange here, before trendingPagination runs, is what
                        // makes that request ask for the next ten items rather than the same ten.
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Trending first load for VIDEOS_ID without a category. It sends the same arguments as the
     * other trending loads and hands later pages to trendingPagination.
     */
    public void trendingVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getTrendingContent(typeId,
                readPref.getCountryCode(),
                "YOUR_APP_ID",
                String.valueOf(trendStartRange),
                readPref.isAdult(),
                "10").enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call,
                                   Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // isLoading is set after the call so that no other downward scroll can
                        // start a second request for the same offset while this one is pending.
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Loads the first latest page for typeId at latestStartRange, replaces the adapter and adds a
     * listener that continues through latestPagination. Its arguments are type, country code, a
     * key, offset, a token, adult flag and the limit "10".
     */
    public void latestLiveApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        Call<ArrayList<HomeContentModel>> call = apiService.getLatestContent(typeId, readPref.getCountryCode(), key, String.valueOf(latestStartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A null body, an empty list or an untitled first item all fall to the toast
                    // branch, leaving the existing adapter in place.
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        // The previous request has added items, so loading is treated as finished
                        // and the new count becomes the baseline. If a page comes back empty, the
                        // count never rises and no further page is requested.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        // latestStartRange advances by 10 per page; latestPagination takes the 10
                        // back if the request fails.
                        latestStartRange = latestStartRange+10;
                        latestPagination(typeId);
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Latest first load for MOVIES_ID with no category, from initData or the Latest tab. Its body
     * matches latestLiveApi, and it shares latestStartRange and latestPagination.
     */
    public void latestMoviesApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        Call<ArrayList<HomeContentModel>> call = apiService.getLatestContent(typeId, readPref.getCountryCode(), key, String.valueOf(latestStartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The reply replaces the listing only when it holds a titled first item.
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        // Each qualifying downward scroll asks for the next ten: offset 10 after
                        // the first page, 20 after the second.
                        latestStartRange = latestStartRange+10;
                        latestPagination(typeId);
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Latest first load for MUSIC_ID without a category; same request shape and paging as
     * latestLiveApi.
     */
    public void latestMusicApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        Call<ArrayList<HomeContentModel>> call = apiService.getLatestContent(typeId, readPref.getCountryCode(), key, String.valueOf(latestStartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // With 10 items, 4 visible and the first at position 6, 10 - 4 = 6 <= 6 + 10 =
                    // 16 holds, so the next latest page is requested.
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        latestStartRange = latestStartRange+10;
                        latestPagination(typeId);
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Latest first load for VIDEOS_ID without a category, sharing latestStartRange and
     * latestPagination with the other latest feeds.
     */
    public void latestVideosApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        Call<ArrayList<HomeContentModel>> call = apiService.getLatestContent(typeId, readPref.getCountryCode(), key, String.valueOf(latestStartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        latestStartRange = latestStartRange+10;
                        latestPagination(typeId);
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Started only by the A-Z choice in the sort spinner, after that listener has zeroed every
     * offset and counter. Loads the first A-Z page for typeId at atoZstartRange, replaces the
     * adapter, and adds a listener that pages with aToZPagination.
     */
    public void liveAtoZApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        // getAtoZContent takes the same argument order as getLatestContent: type, country, key,
        // offset, token, adult flag and limit.
        Call<ArrayList<HomeContentModel>> call = apiService.getAtoZContent(typeId, readPref.getCountryCode(), key, String.valueOf(atoZstartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        // atoZstartRange moves to 10 after the first page; aToZPagination reads it
                        // and subtracts the 10 again if the request fails.
                        atoZstartRange = atoZstartRange+10;
                        aToZPagination();
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Z-A counterpart of liveAtoZApi, started from the sort spinner's Z-A choice. It pages with
     * ztoAstartRange and zToAPagination.
     */
    public void liveZtoAApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        Call<ArrayList<HomeContentModel>> call = apiService.getZtoAContent(typeId, readPref.getCountryCode(), key, String.valueOf(ztoAstartRange), token, readPref.isAdult(), limit);
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        // ztoAstartRange grows by 10 before zToAPagination sends it, so the second
                        // Z-A request carries offset 10.
                        ztoAstartRange = ztoAstartRange+10;
                        zToAPagination();
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Loads the first trending page inside categoryType for typeId. Its offset is trendStartRange,
     * the same field as the type trending feeds, and later pages come from trendingCatPagination.
     * It runs from initData's last branch and from the Trending tab when a category is set.
     */
    public void trendingCatApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Argument order: key, app identifier, offset, category, country code, adult flag, type
        // and page size.
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(trendStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // Only a titled first item replaces the listing; an empty list leaves the grid
                    // as it was and shows a toast.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(),
                                response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) { //check for scroll down
                    // isLoading stays true after a request until the item count grows past
                    // previousTotal or the request fails, so only one page request is made per
                    // growth of the list. If a page comes back empty, no further request follows.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // trendStartRange is raised before trendingCatPagination builds its
                        // request from it.
                        trendStartRange = trendStartRange + 10;
                        trendingCatPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Category counterpart of the latest feeds: loads the first latest page inside categoryType at
     * latestStartRange and pages through latestCatPagination. Only the Latest tab calls it, when a
     * category is set.
     */
    public void latestCatApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(latestStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(),
                                response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Anything thrown while parsing the error or showing the toast is caught and
                    // printed, so the callback returns normally.
                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) { //check for scroll down
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // latestStartRange is shared with the type latest feeds; the Latest tab
                        // zeroes it before this listing starts.
                        latestStartRange = latestStartRange + 10;
                        latestCatPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Appends a trending page for typeId at trendStartRange.
     */
    public void trendingPagination(String typeId) {
        // Each trending listener raises trendStartRange before calling this, so the value read
        // here is that raised offset, sent with the type, country code, adult flag and page size
        // "10".
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(trendStartRange), readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The page goes to addImages only when its first item has a title. An empty or
                    // untitled page only shows a toast, and because the item count does not grow,
                    // isLoading stays set and paging for this listing stops.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Worked case: the listener raised trendStartRange from 10 to 20 and the
                    // request failed. It falls back to 10, isLoading clears, and the next downward
                    // scroll asks for 20 again.
                    trendStartRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    // Both progressBar and scrollProgress end hidden after an error reply.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                trendStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends a latest page for typeId at latestStartRange.
     */
    public void latestPagination(String typeId) {
        // Called by the four latest listeners after they raise latestStartRange; the request
        // repeats their first-load argument order with the raised offset.
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(latestStartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A page without a titled first item is not added; the only sign of it is the
                    // toast.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Giving back the 10 keeps latestStartRange equal to the offset of the last
                    // page that arrived, so a retry asks for the missing page rather than skipping
                    // it.
                    latestStartRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                latestStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the A-Z page at the atoZstartRange the listener just raised, for the current typeId,
     * and hands it to landingPageAdapter. Failures give the offset back and clear isLoading.
     */
    public void aToZPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getAtoZContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(atoZstartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) { if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Here the step back, the ErrorUtils call and the toast sit in one try block;
                    // atoZstartRange and isLoading are reset first, so they are restored even if a
                    // later line in the block throws.
                    try {
                        atoZstartRange -= 10;
                        isLoading = false;
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // scrollProgress is hidden after the try, so it disappears even when the error
                // handling throws.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                atoZstartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the Z-A page at the raised ztoAstartRange and hands it to the adapter. On an HTTP
     * error or network failure it subtracts 10 and clears isLoading, so the same page is asked for
     * on the next downward scroll near the end.
     */
    public void zToAPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getZtoAContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(ztoAstartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // From 30 a failed request returns ztoAstartRange to 20; the next qualifying
                    // scroll raises it to 30 again.
                    ztoAstartRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                ztoAstartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next trending page inside categoryType at the raised trendStartRange, with the
     * same argument order as trendingCatApi.
     */
    public void trendingCatPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(trendStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The step back matters because the category listener adds 10 before every
                    // request; without it a failed page would be skipped on the next attempt.
                    trendStartRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                trendStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next latest page inside categoryType at the raised latestStartRange; its
     * handling matches trendingCatPagination.
     */
    public void latestCatPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(latestStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The error path gives back the 10 and clears isLoading, so the next near-end
                    // scroll retries the same category page.
                    latestStartRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                latestStartRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads related content by sending keywords through the category latest endpoint at
     * startRange, with the country fixed to "IN" instead of the stored code. Its listener pages
     * with relatedViewAllPagination. initData calls it when contentType is "related_videos", ahead
     * of every other branch.
     */
    public void relatedVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID",
                String.valueOf(startRange), keywords, "IN", readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The listing appears only when the first item has a title; otherwise a toast
                    // says there is no more content.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // An HTTP error hides the progress bar and shows the status message without
                    // passing the response to ErrorUtils.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) { //check for scroll down
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // startRange is this listing's offset; it is 10 for the second page and 20
                        // for the third.
                        startRange = startRange + 10;
                        relatedViewAllPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the next related page with the same keywords, fixed country and type as
     * relatedVideosApi, at the raised startRange, and hands it to the adapter.
     */
    public void relatedViewAllPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY",
                "YOUR_APP_ID", String.valueOf(startRange), keywords, "IN", readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The step back mirrors the listener's step forward, so a failed page keeps
                    // its offset for the next attempt.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

/**
 * Sends the uid as a one-element JSON array through the RetrofitClientPut client. On success it
 * zeroes startRange and previousTotal and reloads favourites from the first page; an HTTP error or
 * network failure only hides the progress views and shows a toast, leaving the grid as it was.
 */
public void deleteFavourite(String uid){

    // This must run before the request is built: it replaces the jsonArray field that the call
    // below sends.
    addDataToJsonForFavourite(uid);
    ApiInterface service = RetrofitClientPut.retrofit.create(ApiInterface.class);
    // scrollProgress stands for the pending delete; every outcome hides it.
    scrollProgress.setVisibility(View.VISIBLE);
    service.deleteFavourite(jsonArray).enqueue(new Callback<List<RegisterModel>>() {
        @Override
        public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {

            if (response.isSuccessful()) {
                Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);


                // Both are reset so the reload counts as fresh: if 10 favourites were shown and
                // one is deleted, the reload brings 9, and 9 > previousTotal 0 clears isLoading,
                // whereas a kept previousTotal of 10 would not be exceeded.
                startRange = 0;
                previousTotal = 0;
                // callFavouriteListApi builds a new adapter from the reply, so the deleted item
                // leaves the grid along with the refresh of the whole first page.
                callFavouriteListApi();

            } else {
                // Exceptions from ErrorUtils or the toast are caught and printed; the lists and
                // offsets are not touched on this path.
                try {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    scrollProgress.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                } catch (Exception E) {
                    E.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<List<RegisterModel>> call, Throwable t) {

            progressBar.setVisibility(View.GONE);
            scrollProgress.setVisibility(View.GONE);
            Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
        }
    });
}

    /**
     * Watch later counterpart of deleteFavourite. It reuses addDataToJsonForFavourite, so the body
     * has the same single-object [{"uid": ...}] shape, and on success it reloads watch later from
     * offset 0.
     */
    public void deleteWatchLater(String uid){

        addDataToJsonForFavourite(uid);


        ApiInterface service = RetrofitClientPut.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        service.deleteWatchLater(jsonArray).enqueue(new Callback<List<RegisterModel>>() {
            @Override
            public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                    scrollProgress.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // Zeroing startRange and previousTotal lets the reload start from the first
                    // page and count its items as growth.
                    startRange = 0;
                    previousTotal = 0;
                    callWatchLaterListApi();


                } else {
                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        scrollProgress.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                    } catch (Exception E) {
                        E.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<RegisterModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point from the DeleteFavnWatch interface. The favourites flag is tested first, so with
     * both flags true only the favourites delete runs; with both false nothing is sent.
     */
    @Override
    public void deleteUid(boolean isFavourite, boolean isWatchLater,String uid) {

        if (isFavourite==true){
            deleteFavourite(uid);
        } else if (isWatchLater==true){
            deleteWatchLater(uid);
        }
    }

    /**
     * Replaces jsonArray with a new array holding one object with a "uid" property, so each delete
     * sends exactly one id; for uid "42" the body is [{"uid":"42"}].
     */
    private void addDataToJsonForFavourite(String uid) {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("uid",uid);

            jsonArray = new JsonArray();
            jsonArray.add(jsonObject);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }



    }

    /**
     * Searches videos for keywords at startRange with the platform and state constants, and fills
     * the grid with a new LandingPageSearchAdapter. Its listener continues through
     * searchVideoPagination, which adds to that search adapter rather than to landingPageAdapter.
     */
    private void callsearchApiVideo() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        // Argument order for this endpoint: offset, country code, platform, state, keywords, adult
        // flag, page size.
        Call<ArrayList<HomeContentModel>> call = service.getSearchContent(String.valueOf(startRange),readPref.getCountryCode(),Constants.PLATFORM_ID,Constants.STATE_ID,keywords,readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    // progressBar is hidden before the body is checked, so it goes away even for
                    // an empty result.
                    progressBar.setVisibility(View.GONE);
                    // An empty list matches neither inner branch: the grid keeps its visibility
                    // and no toast is shown. A non-empty list with an untitled first item hides
                    // the grid and shows a toast instead.
                    if (response.body().size()!=0){
                        if(!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {


                            contentRecyclerView.setVisibility(View.VISIBLE);

                            // VIDEOS_ID is passed where callsearchApi passes the searched type, so
                            // this adapter always receives the video type.
                            landingPageSearchAdapter = new LandingPageSearchAdapter(typeId,Constants.VIDEOS_ID,context,response.body(),response.body().size());
                            contentRecyclerView.setAdapter(landingPageSearchAdapter);

                        }
                        else {
                            contentRecyclerView.setVisibility(View.GONE);
                            Toast.makeText(LandingActivity.this, "No more content regarding search term", Toast.LENGTH_SHORT).show();

                        }
                    }

                }
                else{
                    try {
                        progressBar.setVisibility(View.GONE);
                        ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {

                    // The first downward scroll after a page arrives clears isLoading only once
                    // the adapter's item count has grown past previousTotal. If a page comes back
                    // with no items, the count never grows, isLoading stays true and this list
                    // requests no further pages.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {

                        // startRange serves as the search offset too; it reads 10 when the second
                        // page is requested.
                        startRange = startRange + 10;
                        searchVideoPagination();
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Runs the same video search at the raised startRange and hands the page to
     * landingPageSearchAdapter. On an HTTP error or failure startRange is reduced by 10 and
     * isLoading cleared, so the page is retried on a later scroll.
     */
    public void searchVideoPagination(){

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = service.getSearchContent(String.valueOf(startRange),readPref.getCountryCode(),Constants.PLATFORM_ID,Constants.STATE_ID,keywords,readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if(response.isSuccessful()){
                    // A page without a titled first item only shows a toast; the list stays as it
                    // is and isLoading stays set.
                    if(!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageSearchAdapter.addImages(list);
                    }
                    else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }else {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Searches live, movies or music content, chosen by Id, through getSearchContentLive with the
     * platform and state constants, startRange and page size "10". It fills a new
     * LandingPageSearchAdapter and adds a listener that pages with searchIdPagination for the same
     * Id.
     */
    private void callsearchApi(String Id) {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        // Argument order: platform, state, offset, keywords, country code, adult flag, type and
        // page size.
        Call<ArrayList<HomeContentModel>> call = service.getSearchContentLive(Constants.PLATFORM_ID,Constants.STATE_ID,String.valueOf(startRange),keywords,readPref.getCountryCode(),readPref.isAdult(),Id,"10");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    progressBar.setVisibility(View.GONE);
                    // An empty result hides the grid without a message; the hidden progress bar is
                    // the only sign that the search finished.
                    if (response.body().size()==0){
                        contentRecyclerView.setVisibility(View.GONE);

                    }else {

                        if(!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {


                            contentRecyclerView.setVisibility(View.VISIBLE);

                            // The searched type Id goes to the adapter alongside typeId.
                            landingPageSearchAdapter = new LandingPageSearchAdapter(typeId,Id,context,response.body(),response.body().size());
                            contentRecyclerView.setAdapter(landingPageSearchAdapter);

                        }
                        else {
                            contentRecyclerView.setVisibility(View.GONE);
                        }

                    }

                }
                else{
                    try {
                        progressBar.setVisibility(View.GONE);
                        ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {

                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {

                        startRange = startRange + 10;
                        // Id is captured by the listener, so every later page searches the same
                        // type as the first.
                        searchIdPagination(Id);
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Fetches the next page of the typed search at the raised startRange and hands it to
     * landingPageSearchAdapter; the error and failure paths give the offset back and clear
     * isLoading.
     */
    public void searchIdPagination(String Id){

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = service.getSearchContentLive(Constants.PLATFORM_ID,Constants.STATE_ID,String.valueOf(startRange),keywords,readPref.getCountryCode(),readPref.isAdult(),Id,"10");


        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if(response.isSuccessful()){
                    if(!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageSearchAdapter.addImages(list);
                    }
                    else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }else {
                    // With startRange at 30 after the listener's step, a failed request returns it
                    // to 20, so the next scroll asks for 30 again.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the first page of the News channel group. The request carries LIVE_ID, the featured
     * platform id and the state id, then the offset, country, adult flag and page size, then nine
     * channel slots: six News ids and three empty ones. Later pages come from
     * featuredNewsPagination on startRange.
     */
    private void featuredApiNews() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = service.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.NEWSCHANNEL_ID_1,Constants.NEWSCHANNEL_ID_2,Constants.NEWSCHANNEL_ID_3,Constants.NEWSCHANNEL_ID_4,Constants.NEWSCHANNEL_ID_5,Constants.NEWSCHANNEL_ID_6,"","","");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    // The grid is filled only when the first item has a uid; otherwise the adapter
                    // is left unchanged and the user is told.
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null) {


                        contentRecyclerView.setVisibility(View.VISIBLE);

                        // The six-argument constructor with a leading true is the one every
                        // featured first load uses.
                        landingPageAdapter = new LandingPageAdapter(true,typeId,contentType,context, response.body(),response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        // progressBar is hidden only after the adapter is set, so the indicator
                        // covers the whole first load.
                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }
                else{


                    try {
                        // The try block catches anything thrown while the error is parsed or the
                        // toast shown; it is only printed.
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {

                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {

                        // startRange is the offset for the featured groups; with one page of 10
                        // shown it becomes 10 before featuredNewsPagination reads it.
                        startRange = startRange + 10;
                        featuredNewsPagination();
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the Politoons group: one channel id in the first of nine channel
     * slots, the rest empty. Paging continues in featuredPolitoonsPagination on startRange.
     */
    private void featuredApiPolitoons() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = service.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.POLITOONSCHANNEL_ID_1,"","","","","","","","");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    // A first item with a uid is enough here, while featuredPolitoonsPagination
                    // accepts later pages only on a title.
                    if(!response.body().isEmpty() && response.body().get(0).getUid()!=null) {


                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true,typeId,contentType,context, response.body(),response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }
                else{


                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {

                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {

                        // Each page advances startRange by ten before the Politoons page request
                        // reads it.
                        startRange = startRange + 10;
                        featuredPolitoonsPagination();
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the Music channel group, four channel ids followed by five empty
     * slots, and pages through featuredMusicPagination.
     */
    private void featuredApiMusic() {

        // The shared RetrofitClient.retrofit instance is read into a local; the other first loads
        // call create on it directly, to the same effect.
        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.MUSICCHANNEL_ID_1,
                Constants.MUSICCHANNEL_ID_2,
                Constants.MUSICCHANNEL_ID_3,
                Constants.MUSICCHANNEL_ID_4,
                "","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // An empty list, or a first item whose uid is null, leaves the list as it is
                    // and tells the user.
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // An HTTP error passes through ErrorUtils, hides the progress bar and shows
                    // the status message.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached


                        startRange += 10;

                        // featuredMusicPagination reads the startRange raised just above, so the
                        // second page is requested at 10.
                        featuredMusicPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Food group, four channel ids and five empty slots, and pages
     * through featuredFoodPagination.
     */
    private void featuredApiFood() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.FOODCHANNEL_ID_1,
                Constants.FOODCHANNEL_ID_2,
                Constants.FOODCHANNEL_ID_3,
                Constants.FOODCHANNEL_ID_4,
                "","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // The error handling is wrapped in try, so an exception from ErrorUtils or the
                    // toast is printed instead of thrown.
                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached

                        startRange += 10;

                        // featuredFoodPagination uses the startRange raised just above.
                        featuredFoodPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Kids group with four channel ids, then pages through
     * featuredKidsPagination on startRange.
     */
    private void featuredApiKids() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.KIDSCHANNEL_ID_1,
                Constants.KIDSCHANNEL_ID_2,
                Constants.KIDSCHANNEL_ID_3,
                Constants.KIDSCHANNEL_ID_4,
                "","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The first load checks the first item's uid; a null uid or an empty list
                    // leaves the listing untouched and shows a toast.
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached

                        startRange += 10;

                        // The Kids page request reads startRange after this step, so pages go out
                        // at 10, 20 and so on.
                        featuredKidsPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Humor group, three channel ids and six empty slots, paging
     * through featuredHumorPagination.
     */
    private void featuredApiHumor() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.HUMORCHANNEL_ID_1,
                Constants.HUMORCHANNEL_ID_2,
                Constants.HUMORCHANNEL_ID_3,
                "","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A uid on the first item is the test for content in this first load.
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached

                        startRange += 10;

                        // Paging for Humor uses the shared startRange, raised just above.
                        featuredHumorPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Entertainment group, six channel ids and three empty slots;
     * later pages come from featuredEntertainmentPagination.
     */
    private void featuredApiEntertainment() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.ENTERTAINMENT_ID_1,
                Constants.ENTERTAINMENT_ID_2,
                Constants.ENTERTAINMENT_ID_3,
                Constants.ENTERTAINMENT_ID_4,
                Constants.ENTERTAINMENT_ID_5,
                Constants.ENTERTAINMENT_ID_6,
                "","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached

                        startRange += 10;

                        // startRange has just moved up by 10 when the Entertainment page request
                        // is built.
                        featuredEntertainmentPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Fashion group, two channel ids followed by seven empty slots,
     * and pages with featuredFashionPagination.
     */
    private void featuredApiFashion() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.getContentByChannels(Constants.LIVE_ID,
                Constants.PLATFORM_ID_FEATURED,
                Constants.STATE_ID,
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.FASHIONCHANNEL_ID_1,
                Constants.FASHIONCHANNEL_ID_2,
                "","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached

                        startRange += 10;

                        // The Fashion page request takes the startRange raised just above.
                        featuredFashionPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Loads the first page of the Bollywood news group, three channel ids and six empty slots,
     * with startRange as the offset, and adds a listener that pages through
     * featuredBollyNewsPagination.
     */
    private void featuredApiBollyNews() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.BOLLYNEWSCHANNEL_ID_1,
                Constants.BOLLYNEWSCHANNEL_ID_2,
                Constants.BOLLYNEWSCHANNEL_ID_3,
                "","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A uid on the first item is taken to mean the response holds content.
                            // Only then is the list shown.
                            if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // startRange is raised here and read by featuredBollyNewsPagination, which
                        // gives it back if the page fails.
                        startRange+=10;
                        featuredBollyNewsPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the Devotional group, six channel ids and three empty slots, paging
     * through featuredDevotionalPagination.
     */
    private void featuredApiDevotional() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.DEVOTIONALCHANNEL_ID_1,
                Constants.DEVOTIONALCHANNEL_ID_2,
                Constants.DEVOTIONALCHANNEL_ID_3,
                Constants.DEVOTIONALCHANNEL_ID_4,Constants.DEVOTIONALCHANNEL_ID_5,
                Constants.DEVOTIONALCHANNEL_ID_6,"","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A uid on the first item decides whether the reply replaces the
                            // listing.
                            if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // Each qualifying scroll adds 10 to startRange before asking for the next
                        // Devotional page.
                        startRange+=10;
                        featuredDevotionalPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the Automobiles group, which names a single channel id, and pages
     * through featuredAutomobilesPagination.
     */
    private void featuredApiAutomobiles() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.AUTOMOBILESCHANNEL_ID_1,
                "","","","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // An empty reply or a first item with no uid leaves the grid unchanged
                            // and shows a toast.
                            if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // startRange steps by 10 per Automobiles page.
                        startRange+=10;
                        featuredAutomobilesPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Loads the first page of the Sports group, two channel ids and seven empty slots, paging
     * through featuredSportsPagination.
     */
    private void featuredApiSports() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.SPORTSCHANNEL_ID_1,
                Constants.SPORTSCHANNEL_ID_2,"","","","",
                "","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                if (dy > 0) //check for scroll down
                {
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // Sports pages go out at startRange 10, 20, 30 as the user nears the end.
                        startRange+=10;
                        featuredSportsPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Fetches the next News page at the raised startRange with the six News channel ids and hands
     * it to landingPageAdapter. Later pages are accepted on a titled first item; HTTP errors and
     * failures give the 10 back and clear isLoading.
     */
    public void featuredNewsPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.NEWSCHANNEL_ID_1,
                Constants.NEWSCHANNEL_ID_2,
                Constants.NEWSCHANNEL_ID_3,
                Constants.NEWSCHANNEL_ID_4,
                Constants.NEWSCHANNEL_ID_5,
                Constants.NEWSCHANNEL_ID_6,"","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> list = response.body();
                                landingPageAdapter.addImages(list);
                            } else {
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Worked case: at startRange 20 a failed reply puts it back to 10, and
                            // the next near-end scroll asks for 20 again.
                            startRange -= 10;
                            isLoading = false;
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                        scrollProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        scrollProgress.setVisibility(View.GONE);
                        startRange -= 10;
                        isLoading = false;
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the next Politoons page at the raised startRange, sending the single Politoons
     * channel id.
     */
    public void featuredPolitoonsPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.POLITOONSCHANNEL_ID_1,
                "","","","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // Only a titled first item lets the page in; an empty page shows a
                            // toast and, with the item count unchanged, paging stops.
                            if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> list = response.body();
                                landingPageAdapter.addImages(list);
                            } else {
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            startRange -= 10;
                            isLoading = false;
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                        scrollProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        scrollProgress.setVisibility(View.GONE);
                        startRange -= 10;
                        isLoading = false;
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the next Music page at the raised startRange with the four Music channel ids.
     */
    public void featuredMusicPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getContentByChannels("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10",Constants.MUSICCHANNEL_ID_1,
                Constants.MUSICCHANNEL_ID_2,
                Constants.MUSICCHANNEL_ID_3,
                Constants.MUSICCHANNEL_ID_4,"","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            if (!response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> list = response.body();
                                landingPageAdapter.addImages(list);
                            } else {
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Taking back the 10 keeps the next attempt at the offset that failed.
                            startRange -= 10;
                            isLoading = false;
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                        scrollProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        scrollProgress.setVisibility(View.GONE);
                        startRange -= 10;
                        isLoading = false;
                        Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fetches the next Food page with the same constants and four Food channel ids as
     * featuredApiFood, at the raised startRange.
     */
    public void featuredFoodPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.FOODCHANNEL_ID_1,Constants.FOODCHANNEL_ID_2,Constants.FOODCHANNEL_ID_3,Constants.FOODCHANNEL_ID_4,"","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The page is added only if its first item has a title, whereas the first load
                    // checks a uid.
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The page is given back first, so the next scroll asks for it again.
                    // ErrorUtils.parseError is then given the error response, and the toast
                    // shows the raw HTTP status message.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // scrollProgress is hidden after any HTTP response, whether it succeeded or not.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                // A network failure hides both progress bars, leaves the list as it was and gives
                // the page back, so the next scroll asks for it again.
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Kids page at the raised startRange with the same constants and channel ids
     * as featuredApiKids.
     */
    public void featuredKidsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.KIDSCHANNEL_ID_1,Constants.KIDSCHANNEL_ID_2,Constants.KIDSCHANNEL_ID_3,Constants.KIDSCHANNEL_ID_4,"","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // From startRange 30, a failed Kids page returns it to 20 with isLoading
                    // cleared.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Humor page at the raised startRange with the three Humor channel ids.
     */
    public void featuredHumorPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.HUMORCHANNEL_ID_1,Constants.HUMORCHANNEL_ID_2,Constants.HUMORCHANNEL_ID_3,"","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The step back and the cleared isLoading let the listener request this Humor
                    // page again.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Entertainment page at the raised startRange with all six Entertainment
     * channel ids.
     */
    public void featuredEntertainmentPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.ENTERTAINMENT_ID_1,Constants.ENTERTAINMENT_ID_2,Constants.ENTERTAINMENT_ID_3,Constants.ENTERTAINMENT_ID_4,Constants.ENTERTAINMENT_ID_5,Constants.ENTERTAINMENT_ID_6,"","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Fashion page at the raised startRange with the two Fashion channel ids.
     */
    public void featuredFashionPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.FASHIONCHANNEL_ID_1,Constants.FASHIONCHANNEL_ID_2,"","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Bollywood news page at the raised startRange with the three channel ids of
     * that group.
     */
    public void featuredBollyNewsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.BOLLYNEWSCHANNEL_ID_1,Constants.BOLLYNEWSCHANNEL_ID_2,Constants.BOLLYNEWSCHANNEL_ID_3,"","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Devotional page at the raised startRange with the six Devotional channel
     * ids.
     */
    public void featuredDevotionalPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.DEVOTIONALCHANNEL_ID_1,Constants.DEVOTIONALCHANNEL_ID_2,Constants.DEVOTIONALCHANNEL_ID_3,Constants.DEVOTIONALCHANNEL_ID_4,Constants.DEVOTIONALCHANNEL_ID_5,Constants.DEVOTIONALCHANNEL_ID_6,"","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Automobiles page at the raised startRange, naming the one Automobiles
     * channel id.
     */
    public void featuredAutomobilesPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.AUTOMOBILESCHANNEL_ID_1,"","","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();

                    }
                } else
                {
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the next Sports page at the raised startRange with the two Sports channel ids.
     */
    public void featuredSportsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.getContentByChannels(Constants.LIVE_ID,Constants.PLATFORM_ID_FEATURED,Constants.STATE_ID,String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10",Constants.SPORTSCHANNEL_ID_1,Constants.SPORTSCHANNEL_ID_2,"","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()){
                    if (!response.body().isEmpty() && response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    }else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                }else {
                    // Worked case: a failed Sports request at startRange 40 drops it to 30; the
                    // next qualifying scroll asks for 40 again.
                    startRange -= 10;
                    isLoading = false;
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);
                startRange -= 10;
                isLoading = false;
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests one banner, and on a parsed reply takes its first entry, strips whitespace from its
     * image, click-through, impression and click-tracking addresses, loads the image with Glide,
     * shows the banner and reports the impression. A banner tap later uses the stored
     * click-tracking and redirect addresses through clickTrackingApi.
     */
    private void getBannerUrl() {

        // This Retrofit instance is built here with a plain OkHttpClient and the Simple XML
        // converter, so the reply is parsed into BannerXmlParser; the impression and click
        // requests use RetrofitClient instead.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://ads.oneaxcess.com/").client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The request carries the stored ad id, the banner type and ad platform constants, the
        // stored network IP, uniqueID and fixed client descriptor strings.
        Call<BannerXmlParser> call = apiInterface.getBanner(readPref.getAdId(),Constants.BANNER_TYPE_ID,Constants.AD_PLATFORM_ID,"2018-06-27 06:29:14.557648",readPref.getNetworkIp(),"ObviliaTV-permotion-page",uniqueID,"ObviliaTv","com.obvilia.zengatv","Mobile%20Browser","Moto","Android","7.0","NA");
        call.enqueue(new Callback<BannerXmlParser>() {

            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser>
                    response) {
                // A null body or an empty entry list throws inside this try, for example
                // IndexOutOfBoundsException from get(0); the catch only prints it, so the banner
                // stays as the layout left it and no impression is sent.
                try {
                    bannerListXml = response.body().bannerXmlModel;
                    // The entries are copied into a raw ArrayList, hence the casts to
                    // BannerXmlModel on each get(0).
                    ArrayList listXmlModels=new ArrayList<>(bannerListXml);
                    String imgUrl = ((BannerXmlModel) listXmlModels.get(0)).getImageUrl();
                    // Each address has all whitespace removed, so a value split across lines in
                    // the XML, such as "a b\n", is stored as "ab".
                    bannerRedirectUrl = ((BannerXmlModel) listXmlModels.get(0)).getClickThroughUrl().replaceAll("\\s","");
                    impressionGetUrl=((BannerXmlModel) listXmlModels.get(0)).getImpressions().replaceAll("\\s","");
                    clickTrackingGetUrl =((BannerXmlModel) listXmlModels.get(0)).getClickTracking().replaceAll("\\s","");

                    // Glide is given the application context, so the image load is tied to the
                    // application rather than to this activity's lifecycle.
                    Glide.with(getApplicationContext()).load(imgUrl.replaceAll("\\s","")).into(bannerImage);
                    bannerImage.setVisibility(View.VISIBLE);
                    // The impression is reported only after the image load is started and the
                    // banner made visible; an exception earlier in the block skips it.
                    hitImpression(impressionGetUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed banner request is ignored: no toast, no retry and no change to bannerImage.
            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {

            }
        });
    }

    // for impression tracking of banners images

    public void hitImpression(String impressionUrl){
        // Sends one request to the impression address from the banner; only the status is checked,
        // and the ImpressionsModel body is not read. getBannerUrl calls it once per successful
        // banner load.
        ApiInterface apiInterface= RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> call=apiInterface.getImpression(impressionUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                // A non-success status goes to ErrorUtils and its message is shown in a toast; a
                // success does nothing further.
                if (!response.isSuccessful()){
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context,"Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports a banner tap to clickTrackingGetUrl and opens bannerRedirectUrl with ACTION_VIEW
     * only when that request succeeds. A null or empty redirect opens nothing, and a failed
     * tracking request opens no page either, only a toast.
     */
    public void clickTrackingApi(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> call=apiInterface.bannerClickTracking(clickTrackingGetUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (response.isSuccessful()){
                    // The redirect is opened from the success branch only, so the tracking reply
                    // always arrives before the user leaves the screen.
                    if(bannerRedirectUrl!=null && !bannerRedirectUrl.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        // Started from the activity context, so no FLAG_ACTIVITY_NEW_TASK is
                        // needed to launch the viewer.
                        startActivity(intent);
                    }
                }else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                // A network failure shows a toast and does not open the redirect.
                Toast.makeText(context,"Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }
}
