package com.obvilia.zengatv.activities;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * Landing screen. Loads and pages trending, latest, A-to-Z, Z-to-A and related content
 * into the landing grid, with scroll listeners that request the next page.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {
    private ProgressBar progressBar,scrollProgress;
    private RecyclerView contentRecyclerView;
    /**
     * The callbacks use this field to reach the activity because inside an anonymous class `this`
     * refers to the callback.
     */
    private Context context = this;
    private LandingPageAdapter landingPageAdapter;
    private String typeId, contentType, categoryType, keywords;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * Each listing keeps its own offset, so paging one listing does not move another. Unset ints
     * start at 0, so every listing begins at its first page.
     */
    private int startRange = 0, trendStartRange, latestStartRange, atoZstartRange, ztoAstartRange = 0;
    GridLayoutManager contentGridLayoutManager;
    private boolean isLoading = true;
    /**
     * isLoading and previousTotal are shared by every scroll listener this class adds, so all
     * listings use one gate. viewThreshold is how many items may remain past the first visible one
     * before the next page is fetched.
     */
    private int previousTotal = 0, viewThreshold = 10;
    public ReadPref readPref;

    /**
     * Loads the first page of trending content for categoryType and typeId at trendStartRange,
     * shows it in the grid, and attaches the listener that pages further.
     */
    public void trendingtCatApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(trendStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            // Retrofit delivers these callbacks on the Android main thread, so they can update
            // views directly.
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A null title on the first item is treated as an empty page. The grid is left
                    // as it is and only a message is shown.
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // The first page replaces the adapter. The pagination methods append
                        // through addImages on this instance, so one of the first-page loads must
                        // have succeeded before any of them runs.
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(),
                                response.body().size(), false);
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // These fields are overwritten on every scroll event and are only read inside this
                // check.
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls can trigger a load. Upward scrolls and layout passes with
                // dy of 0 are ignored.
                if (dy > 0) { //check for scroll down
                    // isLoading stays true after a request until the item count grows past
                    // previousTotal, so only one page request is made per growth of the list. If a
                    // page adds nothing, no further request follows.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Worked example: 20 items in total, 6 on screen and the first visible at
                    // position 4 give 20 - 6 = 14 <= 4 + 10, so the next page is requested once 10
                    // or fewer items remain below the first visible one.
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // The offset is advanced before the call because the pagination method
                        // reads this field when it builds its request. Each step of 10 matches the
                        // page size of "10".
                        trendStartRange = trendStartRange + 10;
                        trendingCatPagination();
                        isLoading = true;
                    }
                }
            }
        });
       progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the first page of latest content for categoryType and typeId at latestStartRange,
     * shows it in the grid, and attaches the listener that pages further.
     */
    public void latestCatApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(latestStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(),
                                response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Anything thrown while handling the error response is printed and dropped, so
                    // this callback does not propagate it.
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
                        latestStartRange = latestStartRange + 10;
                        latestCatPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Appends a trending page for videoId at trendStartRange, asking for "4" items rather than the
     * "10" used by the category calls.
     */
    public void trendingPagination(String videoId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // The scroll spinner is shown at the bottom while a page loads. The full-screen
        // progressBar is only hidden by this method, never shown.
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent(videoId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(trendStartRange), readPref.isAdult(), "4");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // The scroll spinner is hidden after every response, whether the page was
                // appended, empty, or an error.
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
     * Appends a latest page for videoId at latestStartRange.
     */
    public void latestPagination(String videoId) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent(videoId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(latestStartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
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
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends the next page at atoZstartRange to the current adapter.
     */
    public void aToZPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getZtoAContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(atoZstartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) { if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        ErrorUtils.parseError(response);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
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
     * Appends the next page at ztoAstartRange to the current adapter.
     */
    public void zToAPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getZtoAContent(typeId, readPref.getCountryCode(), "YOUR_API_KEY", String.valueOf(ztoAstartRange), "YOUR_APP_ID", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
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
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends the next trending page for the category. It is called by the scroll listener after
     * trendStartRange has been advanced.
     */
    public void trendingCatPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(trendStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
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
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Appends the next latest page for the category. It is called by the scroll listener after
     * latestStartRange has been advanced.
     */
    public void latestCatPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID", String.valueOf(latestStartRange), categoryType, readPref.getCountryCode(), readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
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
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the first page of related content. keywords go in the slot the category calls fill
     * with categoryType, and the country is fixed to "IN" rather than read from preferences.
     */
    public void relatedVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestCatContent("YOUR_API_KEY", "YOUR_APP_ID",
                String.valueOf(startRange), keywords, "IN", readPref.isAdult(), typeId, "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Unlike the other error branches, this one does not call
                    // ErrorUtils.parseError and only shows the HTTP status message.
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
                        startRange = startRange + 10;
                        relatedViewAllPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Appends the next related page at startRange, using the same keywords and fixed country as
     * relatedVideosApi.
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
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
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
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }
}
