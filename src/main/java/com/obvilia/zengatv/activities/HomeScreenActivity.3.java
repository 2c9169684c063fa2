package com.obvilia.zengatv.activities;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.NavDrawerItem;
import com.obvilia.zengatv.adapters.NavDrawerListAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import java.util.ArrayList;
import java.util.Objects;

public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    /**
     * The initializer runs during construction. The activity only works as a Context once the
     * system has attached it, so context must not be used before onCreate.
     */
    private Context context = HomeScreenActivity.this;

    /**
     * initData dereferences these views and the drawer manager without null checks, so they must
     * be bound before it runs.
     */
    TabLayout mainCatTabLayout, liveCatTab, moviesCatTab, musicCatTab, videosCatTab, channelsCatTab;
    ImageView bannerImage;
    private int latestStartRange = 0;
    private RelativeLayout liveLayout, moviesLayout, musicLayout, videosLayout, channelsLayout, categoryLayout, bannerRelative, featuredmoviesLayout, featured_automobiles_layout;
    Spinner sortBy;

    private int startRange = 0;
    private int ztoAstartRange, topStartRange, atoZstartRange;
    private int pastVisibleItems, visibleItemCount, totalItemCount, previousTotal;
    private NestedScrollView nestedScrollView;

    private ProgressBar progressBar;
    private TextView textHeader;
    protected DrawerLayout mDrawerLayout;
    RelativeLayout leftDrawer;
    RecyclerView leftDrawerList;
    LinearLayoutManager leftDrawerManager;

    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem item);
    }

    // Sets up the navigation drawer, the category tabs, the channel sort spinner
    // and the location permission check.
    @Override
    public void initData() {

        textHeader.setText("Home");
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();

        // Insertion order sets the drawer order, and the titles are what the click handler matches
        // on.
        navDrawerItems.add(new NavDrawerItem("Home", R.mipmap.home));
        navDrawerItems.add(new NavDrawerItem("Live", R.mipmap.live));
        navDrawerItems.add(new NavDrawerItem("Movies", R.mipmap.movies));
        navDrawerItems.add(new NavDrawerItem("Music", R.mipmap.music));
        navDrawerItems.add(new NavDrawerItem("Videos", R.mipmap.videos));
        navDrawerItems.add(new NavDrawerItem("Channels", R.mipmap.channels));
        navDrawerItems.add(new NavDrawerItem("Info", R.mipmap.info));
        navDrawerItems.add(new NavDrawerItem("Watch Later", R.mipmap.watch_latar));
        navDrawerItems.add(new NavDrawerItem("Favorite", R.mipmap.favourites));


        // Handles one drawer tap. Content sections swap layouts within this screen, the other
        // entries open another activity, and the drawer closes afterwards.
        NavDrawerListAdapter navDrawerListAdapter = new NavDrawerListAdapter(context, navDrawerItems, new NavDrawerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NavDrawerItem item) {
                // Branches are chosen by item title, so renaming an entry in the list above must
                // be matched here. Home, Info, Watch Later and Favorite ignore case, while Live,
                // Movies, Music, Videos and Channels must match exactly.
                if (item.getTitle().equalsIgnoreCase("Home")) {
                    nestedScrollView.scrollTo(0, 0);
                    sortBy.setSelection(0);
                    bannerImage.setVisibility(View.GONE);
                    initBanner();
                    textHeader.setText("Home");

                    // Selecting a different main tab runs the main tab listener below, which
                    // resets the section and starts its own requests. Selecting the tab that is
                    // already shown only reaches onTabReselected, which does nothing, so this
                    // branch sets the layouts itself.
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
                    // This select may run the main tab listener for position 1, which also calls
                    // liveCategoriesApi and popularLiveApi. The calls below still load the section
                    // when the tab was already selected.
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

                    topChannelsApi();
                } else if (item.getTitle().equalsIgnoreCase("Info")) {
                    Intent intent = new Intent(HomeScreenActivity.this, InfoActivity.class);
                    startActivity(intent);
                } else if (item.getTitle().equalsIgnoreCase("Favorite")) {

                    // Favorite and Watch Later both open LandingActivity with the same type_id and
                    // content_type "Trending". They differ only in the marker extra and the
                    // "words" text.
                    Intent intent = new Intent(HomeScreenActivity.this, LandingActivity.class);
                    intent.putExtra("favorite", "favorite");
                    intent.putExtra("type_id", "6ff76485-07dd-11e2-855b-7071bccc85ac");
                    intent.putExtra("content_type", "Trending");
                    intent.putExtra("words", "Favorite");
                    startActivity(intent);
                } else if (item.getTitle().equalsIgnoreCase("Watch Later")) {
                    Intent intent = new Intent(HomeScreenActivity.this, LandingActivity.class);
                    intent.putExtra("watchLater", "watchLater");
                    intent.putExtra("type_id", "6ff76485-07dd-11e2-855b-7071bccc85ac");
                    intent.putExtra("content_type", "Trending");
                    intent.putExtra("words", "Watch Later");
                    startActivity(intent);
                }
                // Runs for every item, including those that start another activity.
                mDrawerLayout.closeDrawer(leftDrawer);
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(leftDrawerList.getContext(),
                leftDrawerManager.getOrientation());
        leftDrawerList.addItemDecoration(dividerItemDecoration);
        leftDrawerList.setAdapter(navDrawerListAdapter);

        mainCatTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 5 are Home, Live, Movies, Music, Videos and Channels, the same
                // indexes the drawer selects. A position outside that range does nothing.
                switch (tab.getPosition()) {
                    case 0:

                        // Resetting the spinner can fire its listener, which reloads channels only
                        // when the newly selected text is "A-Z" or "Z-A".
                        sortBy.setSelection(0);
                        // Every paging and scroll counter is zeroed before a new list loads, so no
                        // offset from the previous section, tab or sort order carries over. Each
                        // branch that starts a fresh list repeats this reset.
                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;
                        setFeaturedVideos(View.VISIBLE);
                        bannerImage.setVisibility(View.GONE);
                        initBanner();
                        textHeader.setText("Home");

                        // Moving a sub-tab back to position 0 fires that sub-tab's own listener
                        // and its request. A sub-tab already at 0 only reaches the empty
                        // onTabReselected, so in that case the explicit calls below are what load
                        // it.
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

                        // The list is hidden behind the progress bar while the requests below run.
                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        popularLiveApi();
                        trendingMoviesApi();
                        trendingMusicApi();
                        trendingVideosApi();
                        break;
                    case 1:

                        bannerRelative.setVisibility(View.GONE);
                        // postInvalidate queues a redraw and may be called from any thread.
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
                // Position 0 is popular, 1 trending and 2 latest. Other positions are ignored, and
                // reselecting the current sub-tab does not reload.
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
                // Position 0 loads trending and 1 loads latest. The music and videos sub-tabs
                // below use the same mapping.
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
                // Both channel tabs reset paging, hide the list and put the sort back to its first
                // entry before loading. The scroll reset comes after the request call.
                switch (tab.getPosition()) {
                    case 0:

                        pastVisibleItems = visibleItemCount = totalItemCount = previousTotal = topStartRange = atoZstartRange = ztoAstartRange = latestStartRange = startRange = 0;


                        progressBar.setVisibility(View.VISIBLE);
                        nestedScrollView.setVisibility(View.GONE);

                        sortBy.setSelection(0);
                        topChannelsApi();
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
                // The selection is compared with the literal texts "A-Z" and "Z-A", and any other
                // entry leaves the current list as it is. Both sorted lists start again from
                // offset zero.
                if (sortBy.getSelectedItem().equals("A-Z")) {
                    nestedScrollView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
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

        // Location is read directly only when permission is already held. Otherwise a request is
        // made here and nothing is read.
        if (checkPermission()) {
            getLatLong();
        } else {
            requestPermission();
        }
    }

}
