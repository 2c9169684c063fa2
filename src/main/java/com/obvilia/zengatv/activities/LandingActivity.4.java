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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists one content type in a grid, loaded ten items per request, with further
 * requests made as the user scrolls down.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    /**
     * The activity itself serves as the context for toasts and the adapter.
     */
    private Context context = this;
    private String typeId, contentType;
    private RecyclerView contentRecyclerView;
    private ProgressBar progressBar;
    private LandingPageAdapter landingPageAdapter;
    GridLayoutManager contentGridLayoutManager;
    public ReadPref readPref;
    /**
     * All three offsets start at 0, the explicit initializer only covering the last one; each sort
     * order keeps its own offset, so switching order does not reset the others.
     */
    private int latestStartRange, atoZstartRange, ztoAstartRange = 0;

    /**
     * Starts true so the first scroll event only records the current item count as the baseline
     * and does not request a page.
     */
    private boolean isLoading = true;
    /**
     * previousTotal is the item count seen when the last page arrived; a page counts as arrived
     * only once the count rises above it.
     */
    private int visibleItemCount,pastVisibleItems, totalItemCount, previousTotal = 0;
    /**
     * Number of items left below the first visible one at which the next page is requested.
     */
    private int viewThreshold = 10;

    /**
     * Loads the first or current page of the newest items for typeId at latestStartRange and
     * attaches the scroll listener that pages further.
     */
    public void latestLiveApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        // The same key, token and page size are sent by every loader in this class.
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        // Page size; the offsets are advanced by the same 10, so the two must change together.
        String limit = "10";
        // latestStartRange is shared by all four "latest" loaders, which send identical requests
        // and differ only in typeId.
        Call<ArrayList<HomeContentModel>> call = apiService.getLatestContent(typeId, readPref.getCountryCode(), key, String.valueOf(latestStartRange), token, readPref.isAdult(), limit);
        // enqueue runs asynchronously; on Android, Retrofit delivers the callbacks on the main
        // thread, so they may touch views directly.
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // Empty body, null body and a null first title are all treated as the end of
                    // the list.
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter holding only this response replaces the current one rather
                        // than adding to it.
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // In this branch the progress bar is hidden only by the call at the end of
                        // the method.
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The parsed result is not kept; the toast shows the HTTP reason phrase from
                    // the raw response instead.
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

        // Each call of this method adds one more listener; every listener shares isLoading,
        // previousTotal and the offset fields.
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                // Returns -1 when no item is visible, which moves the trigger point one item
                // earlier.
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolling can request a page.
                if (dy > 0) {
                    if (isLoading) {
                        // The previous request has added items, so loading is treated as finished
                        // and the new count becomes the baseline. If a page adds nothing, the
                        // count never rises and no further page is requested.
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }

                    // Example: 10 items, 6 on screen, first visible at 0 gives 10 - 6 = 4 <= 0 +
                    // 10, so the next page is requested on the first downward scroll after the
                    // baseline is set.
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {
                        // Moves the offset by one page, for example from 0 to 10, before the page
                        // call is made.
                        latestStartRange = latestStartRange+10;
                        latestPagination(typeId);
                        // Set after the call, so no second request is made until the item count
                        // grows.
                        isLoading = true;
                    }
                }

            }
        });

        // Runs right after enqueue, before any response arrives, so the bar is hidden even while
        // the first request is pending.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same request and paging as latestLiveApi, using the shared latestStartRange; only the typeId
     * in effect differs.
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
                    if (response.body() != null && !response.body().isEmpty() && response.body().get(0).getTitle() != null) {
                        contentRecyclerView.setVisibility(View.VISIBLE);
                        landingPageAdapter = new LandingPageAdapter(typeId, contentType, context, response.body(), response.body().size(), false);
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

        // Adds another listener on every call, just as latestLiveApi does.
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

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same request and paging as latestLiveApi, using the shared latestStartRange.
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

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same request and paging as latestLiveApi, using the shared latestStartRange.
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

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Alphabetical listing paged by atoZstartRange, which is independent of the other two offsets.
     */
    public void liveAtoZApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        // Same query parameters as the latest request, with the offset taken from atoZstartRange.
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
                        // Advances only the A to Z offset, for example from 10 to 20.
                        atoZstartRange = atoZstartRange+10;
                        aToZPagination();
                        isLoading = true;
                    }
                }

            }
        });

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Reverse alphabetical listing paged by ztoAstartRange.
     */
    public void liveZtoAApi() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        String key = "YOUR_API_KEY";
        String token = "YOUR_API_TOKEN";
        String limit = "10";
        // Same query parameters as the latest request, with the offset taken from ztoAstartRange.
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
                        // Advances only the Z to A offset.
                        ztoAstartRange = ztoAstartRange+10;
                        zToAPagination();
                        isLoading = true;
                    }
                }

            }
        });

        progressBar.setVisibility(View.GONE);
    }

}
