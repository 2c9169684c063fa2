package com.obvilia.zengatv.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.interfaces.DeleteFavnWatch;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists content for one source picked in initData from the fields read at launch. Lists page by
 * server offsets in steps of 10. Two tabs switch between trending and latest, and the sort spinner
 * switches to A-Z or Z-A order.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {
    String contentTitle = "content";
    private String contentType, typeId, keywords, loadMoreType, watchLater, favorite, categoryType;
    /**
     * startRange is the offset sent with each page request. The scroll listener adds 10 per page,
     * so requests go out at 0, 10, 20 and so on.
     */
    private int startRange = 0, trendStartRange, latestStartRange, count = 0;
    private int atoZstartRange, ztoAstartRange = 0;

    private LandingPageAdapter landingPageAdapter;

    TextView textHeader, tvNoContent;
    private RecyclerView contentRecyclerView;
    GridLayoutManager contentGridLayoutManager;

    private ProgressBar progressBar;

    private Context context = this;
    private ImageView backBtn;
    TabLayout contentTabLayout;

    public ReadPref readPref;

    /**
     * Starts true so the first downward scroll requests nothing until the adapter holds more items
     * than previousTotal, which means the first page has arrived.
     */
    private boolean isLoading = true;
    private int pastVisibleItems, visibleItemCount, previousTotal = 0, totalItemCount;
    /**
     * A page is requested once at most this many items lie past the visible ones. With 20 items, 8
     * visible and the first visible at position 2: 20 - 8 = 12 <= 2 + 10, so the next page loads.
     */
    private int viewThreshold = 10;
    Spinner sortBy;
    private boolean comingFromSearch = false;

    @Override
    public void initData() {
        // Both tabs must exist before the branches below, because getTabAt(0) and getTabAt(1) are
        // wrapped in requireNonNull.
        TabLayout.Tab tab = contentTabLayout.newTab();
        tab.setText("Trending");
        contentTabLayout.addTab(tab);
        TabLayout.Tab tab1 = contentTabLayout.newTab();
        tab1.setText("Latest");
        contentTabLayout.addTab(tab1);

        // contentType must be non-null here since equals is called on it. Branches are tried in
        // order: related, content titles, favorites, watch later, search, then type id with tab.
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
            if (watchLater.equalsIgnoreCase("watchLater")) {
                contentTabLayout.setVisibility(View.GONE);
                textHeader.setText("Watch Later");
                callWatchLaterListApi();
            }
        } else if (comingFromSearch) {
            contentTabLayout.setVisibility(View.GONE);
            if (typeId.equalsIgnoreCase("6ff76485-07dd-11e2-855b-7071bccc85ac")) {
                callsearchApiVideo();
            } else if (typeId.equalsIgnoreCase("6ff4378a-07dd-11e2-855b-7071bccc85ac")) {
                callsearchApi("6ff4378a-07dd-11e2-855b-7071bccc85ac");
            } else if (typeId.equalsIgnoreCase("6ff5e766-07dd-11e2-855b-7071bccc85ac")) {
                callsearchApi("6ff5e766-07dd-11e2-855b-7071bccc85ac");
            } else if (typeId.equalsIgnoreCase("e57f3986-46a2-11e2-88b7-1231380b942d")) {
                callsearchApi("e57f3986-46a2-11e2-88b7-1231380b942d");
            }
        } else {
            // The tab listener is attached only further down, so this selection does not trigger a
            // load. Each branch below starts its own first request.
            if (contentType.equals("Trending")) {
                Objects.requireNonNull(contentTabLayout.getTabAt(0)).select();
            } else if (contentType.equals("Latest")) {
                Objects.requireNonNull(contentTabLayout.getTabAt(1)).select();
            }
            // The fixed type id branches apply only while categoryType is null. Any other
            // combination falls through to the category branch.
            if (typeId.equals("6ff4378a-07dd-11e2-855b-7071bccc85ac")
                    && contentType.equals("Trending") && categoryType == null) {
                textHeader.setText("Live");
                sortBy.setVisibility(View.VISIBLE);
                loadMoreType = "live_trending";
                // All offsets and the counter start at 0 so the first request fetches the first
                // page.
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingLiveApi();
            } else if (typeId.equals("6ff4378a-07dd-11e2-855b-7071bccc85ac")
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
            } else if (typeId.equals("6ff5e766-07dd-11e2-855b-7071bccc85ac")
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
            } else if (typeId.equals("6ff5e766-07dd-11e2-855b-7071bccc85ac")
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
            } else if (typeId.equals("e57f3986-46a2-11e2-88b7-1231380b942d")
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
            } else if (typeId.equals("e57f3986-46a2-11e2-88b7-1231380b942d")
                    && contentType.equals("Latest") && categoryType == null) {
                textHeader.setText("Music");
                loadMoreType = "music_latest";
                latestMusicApi();
            } else if (typeId.equals("6ff76485-07dd-11e2-855b-7071bccc85ac")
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
            } else if (typeId.equals("6ff76485-07dd-11e2-855b-7071bccc85ac")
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
                textHeader.setText(keywords);
                loadMoreType = "category_trending";
                startRange = 0;
                trendStartRange = 0;
                latestStartRange = 0;
                atoZstartRange = 0;
                ztoAstartRange = 0;
                count = 0;
                trendingtCatApi();
            }
        }

        // Registered after the initial load, so only later tab changes reload the list.
        contentTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change discards the old paging state. previousTotal is reset so the
                // scroll threshold counts against the new, shorter list rather than the old one.
                switch (tab.getPosition()) {
                    case 0:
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
                        if (typeId.equals("6ff4378a-07dd-11e2-855b-7071bccc85ac")
                                && categoryType == null) {
                            // The list stays hidden behind the progress bar until the new first
                            // page replaces it.
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "live_trending";
                            trendingLiveApi();
                        } else if (typeId.equals("6ff5e766-07dd-11e2-855b-7071bccc85ac")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "movies_trending";
                            trendingMoviesApi();
                        } else if (typeId.equals("e57f3986-46a2-11e2-88b7-1231380b942d")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "music_trending";
                            trendingMusicApi();
                        } else if (typeId.equals("6ff76485-07dd-11e2-855b-7071bccc85ac")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "videos_trending";
                            trendingVideosApi();
                        } else if (categoryType != null){
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "category_trending";
                            trendingtCatApi();
                        }
                        break;
                    case 1:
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
                        if (typeId.equals("6ff4378a-07dd-11e2-855b-7071bccc85ac")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "live_latest";
                            latestLiveApi();
                        } else if (typeId.equals("6ff5e766-07dd-11e2-855b-7071bccc85ac")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "movies_latest";
                            latestMoviesApi();
                        } else if (typeId.equals("e57f3986-46a2-11e2-88b7-1231380b942d")
                                && categoryType == null) {
                            progressBar.setVisibility(View.VISIBLE);
                            contentRecyclerView.setVisibility(View.GONE);
                            loadMoreType = "music_latest";
                            latestMusicApi();
                        } else if (typeId.equals("6ff76485-07dd-11e2-855b-7071bccc85ac")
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        sortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the "A-Z" and "Z-A" entries reload. Any other entry, including the one
                // picked by setSelection(0) on tab change, leaves the current list as is.
                if(sortBy.getSelectedItem().equals("A-Z")){
                    contentRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // loadMoreType is switched so that later pages continue in the chosen sort
                    // order. Paging state is reset the same way as on a tab change.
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
                    liveZtoAApi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home screen and finishes this activity, so pressing back there does
                // not return here.
                Intent intent = new Intent(context, HomeScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }



    /**
     * Needs a stored user id. Loads the first page of favorites into a new adapter and attaches
     * the scroll listener that fetches later pages.
     */
    private void callFavouriteListApi() {
        if (readPref.getUserId() != null) {
            ApiInterface apiInterface;
            apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
            // The page size "10" must match the step added to startRange in the scroll listener.
            // If the two differ, items are skipped or repeated.
            Call<List<HomeContentModel>> call = apiInterface.getFavourite(String.valueOf(startRange), readPref.getUserId(), "10");
            call.enqueue(new Callback<List<HomeContentModel>>() {
                @Override
                public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                    if (response.isSuccessful()) {
                        // A null title on the first item is treated as an empty favorites list.
                        if (response.body().get(0).getTitle() != null) {
                            contentRecyclerView.setVisibility(View.VISIBLE);
                            // A new adapter replaces the old one, so this response always becomes
                            // the whole list rather than being appended.
                            landingPageAdapter = new LandingPageAdapter(LandingActivity.this, true, false, typeId, contentType, context, (ArrayList<HomeContentModel>) response.body(), response.body().size(), true);
                            contentRecyclerView.setAdapter(landingPageAdapter);
                            progressBar.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.GONE);
                        } else {
                            // The adapter is assigned only when a list is shown, so it may still
                            // be null here. The exception is caught so the empty-state text still
                            // appears.
                            try {
                                landingPageAdapter.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressBar.setVisibility(View.GONE);
                            tvNoContent.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // On an HTTP error only the status message is shown. The progress bar and
                        // list keep their current visibility.
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {

                }
            });
            // Reads counts from contentGridLayoutManager, which must be the layout manager
            // attached to contentRecyclerView for the threshold to match what is on screen.
            contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    visibleItemCount = contentGridLayoutManager.getChildCount();
                    totalItemCount = contentGridLayoutManager.getItemCount();
                    pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();

                    // Upward and horizontal scrolls never request pages.
                    if (dy > 0) { //check for scroll down
                        if (isLoading) {
                            // isLoading clears only once the item count grows past the last
                            // recorded total. This blocks repeat requests while a page is still in
                            // flight.
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                            // The offset is advanced before the request, moving from 0 to 10 to 20
                            // on successive pages.
                            startRange += 10;
                            favouriteListPagination(typeId);
                            isLoading = true;
                        }
                    }
                }
            });
        } else {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        }
    }

}
