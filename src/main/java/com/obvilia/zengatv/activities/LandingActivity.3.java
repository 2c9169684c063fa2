package com.obvilia.zengatv.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.interfaces.DeleteFavnWatch;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that shows one content list in a grid: watch later, favourites, or one of the trending
 * feeds. Every list is fetched in pages of 10 items. Scroll listeners ask for the next page as the
 * user nears the end.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {
    /**
     * The activity is its own Context, so the toasts and adapters in the callbacks are tied to
     * this screen.
     */
    private Context context = this;
    public ReadPref readPref;
    private ProgressBar progressBar, scrollProgress;
    private RecyclerView contentRecyclerView;

    TextView tvNoContent;
    private ImageView bannerImage;

    /**
     * Offsets sent to the server, counted in items rather than pages. startRange drives the watch
     * later and favourites lists, and trendStartRange drives the trending feeds. Each step is 10,
     * the same as the page size sent with every request, so pages never overlap or skip. For
     * example, 0 gives items 0 to 9 and 20 gives items 20 to 29.
     */
    private int startRange = 0, trendStartRange;
    /**
     * Item count seen when the last page arrived. A larger count means the page in flight has
     * landed.
     */
    private int previousTotal = 0;
    private int visibleItemCount, pastVisibleItems, totalItemCount;
    /**
     * Starts true so that no page is requested before the first page has grown the list past
     * previousTotal.
     */
    private boolean isLoading = true;
    /**
     * How many items before the end of the list the next page is requested.
     */
    private int viewThreshold = 10;
    GridLayoutManager contentGridLayoutManager;

    private LandingPageAdapter landingPageAdapter;
    private String typeId, contentType;

    /**
     * Appends the page at startRange to the adapter that is already showing. The adapter must
     * exist first, so the first page has to go through a call that builds it.
     */
    public void favouriteListPagination(String typeId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getFavourite(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    // A null title on the first item is taken to mean the server has no items at
                    // this offset.
                    if (response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> body = response.body();
                        landingPageAdapter.addImages(body);

                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // Hidden on every server answer, successful or not, so the footer spinner does not
                // stay up after a page.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    //watch later api
    private void callWatchLaterListApi() {
        // Loads the first watch later page and replaces any adapter already set. It then registers
        // a scroll listener that pages from startRange. Each call adds one more listener, and all
        // of them share the same counters.
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.getWatchLater(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built from the first page. Later pages go through
                        // addImages on this same instance.
                        landingPageAdapter= new LandingPageAdapter(LandingActivity.this,
                                false, true,typeId, contentType, context, (ArrayList<HomeContentModel>) response.body(),response.body()
                                .size(),true);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                        tvNoContent.setVisibility(View.GONE);
                    } else {
                        // The adapter is still null if no page was ever shown. The catch keeps the
                        // empty state path from stopping on that.
                        try {
                            landingPageAdapter.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.GONE);
                        tvNoContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Snapshot of the grid for the paging test below. The child count is the number of
                // items currently laid out, not the number in the adapter.
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls can trigger a load. Scrolling up or sideways never
                // fetches.
                if (dy > 0) {
                    if (isLoading) {
                        // The count rising past previousTotal is the only thing that clears
                        // isLoading. If a page adds nothing, isLoading stays set and no more pages
                        // are requested.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // load the next page when the end of the list comes near
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // The offset is raised before the request so that the call asks for the
                        // next page and not the one already shown.
                        startRange += 10;
                        watchLaterPagination(typeId);
                        // Set after enqueue returns. Retrofit delivers Android callbacks on the
                        // main thread, the same thread as onScrolled, so the flag is set before
                        // any response is handled.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Appends the watch later page at startRange to the current adapter. This is the page request
     * that the scroll listener in callWatchLaterListApi triggers.
     */
    public void watchLaterPagination(String typeId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.getWatchLater(String.valueOf(startRange), readPref.getUserId(), "10").enqueue(new Callback<List<HomeContentModel>>() {
            @Override
            public void onResponse(Call<List<HomeContentModel>> call, Response<List<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    if (response.body().get(0).getTitle() != null) {
                        List<HomeContentModel> body = response.body();
                        landingPageAdapter.addImages(body);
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
            public void onFailure(Call<List<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void setListener() {
        // Only the banner is wired to m_click, so the click handler does nothing for any other
        // view.
        bannerImage.setOnClickListener(m_click);
    }

    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == bannerImage) {
                clickTrackingApi();
            }
        }
    };

    /**
     * Loads the first page of the trending feed for typeId at trendStartRange and replaces the
     * adapter. The scroll listener then pages through trendingPagination. The live, movies, music
     * and videos loaders share trendStartRange, previousTotal and isLoading.
     */
    public void trendingLiveApi() {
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
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // This constructor is the trending form, and its last argument is false.
                        // The watch later form passes the activity and extra flags.
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Unlike the watch later list, an empty trending answer keeps the current
                        // adapter and the no content label as they were.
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
                        // Moves the trending offset one page of 10 ahead. The watch later offset
                        // is left alone.
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as trendingLiveApi for the movie feed. The feed is chosen only through typeId.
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
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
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
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as trendingLiveApi for the music feed. The feed is chosen only through typeId.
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
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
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
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as trendingLiveApi for the video feed. The feed is chosen only through typeId.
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
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId,contentType,
                                context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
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
                        trendStartRange += 10;
                        trendingPagination(typeId);
                        isLoading = true;
                    }
                }
            }
        });
    }
}
