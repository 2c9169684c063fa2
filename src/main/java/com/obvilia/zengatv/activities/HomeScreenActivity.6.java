package com.obvilia.zengatv.activities;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvilia.zengatv.adapters.CategoriesAdapter;
import com.obvilia.zengatv.adapters.HomeContentAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.CategoriesModel;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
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
 * Home screen that fills several rows at once (featured, latest per section, categories), each
 * from its own asynchronous request, and reveals the scroll view once a main row has loaded.
 */
public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    private NestedScrollView nestedScrollView;
    private Context context = this;
    private RecyclerView categoriesRv;
    private ProgressBar progressBar;
    /**
     * Sent as the start offset of every paged request. Nothing here changes it, so each call asks
     * for the first page.
     */
    private int startRange = 0;
    private RecyclerView featuredVideoRv;
    private RecyclerView trendingLiveRv;
    private RecyclerView trendingVideosRv;
    private RecyclerView trendingMusicRv;
    private RecyclerView trendingMoviesRv;
    /**
     * Reassigned by every request that succeeds, so it holds only the most recently bound adapter.
     * Each RecyclerView keeps its own adapter through setAdapter.
     */
    private HomeContentAdapter homeContentAdapter;
    private CategoriesAdapter categoriesAdapter;
    public ReadPref readPref;
    /**
     * Read by the latest-content requests instead of readPref. It must be set before any of them
     * run, or they go out with whatever value it holds.
     */
    String countryCode;

    /**
     * Loads one featured row into the given RecyclerView. The adapter is labelled with the
     * caller's type, so the same request can feed different rows.
     */
    private void featuredApiSports(String type, RecyclerView recyclerView) {

        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Country and adult flag come from readPref at call time, so changes to those preferences
        // apply on the next request. The page size "10" travels with startRange as the offset.
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange),
                readPref.getCountryCode(), readPref.isAdult(), "10", "83b16e4b-842a-11e3-9812-1231381b9bfc",
                "383a29cb-4a04-44fd-918b-404f9a4df328", "", "", "", "",
                "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    // A response whose first item has no uid counts as no content. Nothing is
                    // bound, and the progress bar and scroll view are left as they are.
                    if (response.body().get(0).getUid() != null) {
                        // The id passed to the adapter is hard-coded rather than taken from the
                        // request, so the two must be changed together.
                        homeContentAdapter = new HomeContentAdapter(context, type, "Trending",
                                "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        recyclerView.setAdapter(homeContentAdapter);
                        // Retrofit delivers Android callbacks on the main thread, which is why
                        // views can be touched directly here.
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);

                    }
                } else {
                    // The toast shows the HTTP reason phrase from the raw response, not anything
                    // parsed from the error body.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            // Retrofit calls this for network failures and also when the response cannot be
            // converted. Both show the same connection message.
            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Loads the banner row. The adapter is told to expect 6 items, matching the "6" sent in the
     * request, so change both together.
     */
    private void featuredVideoApi() {

        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<FeaturedMovieModelClass>> call = apiInterface.getFeaturedMovie("0", "6", "Home",
                "Banner", "1");
        call.enqueue(new Callback<ArrayList<FeaturedMovieModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedMovieModelClass>> call, Response<ArrayList<FeaturedMovieModelClass>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        // This adapter constructor takes no type argument, unlike the one in
                        // featuredApiSports. The banner row is labelled "Trending" here.
                        homeContentAdapter = new HomeContentAdapter(context, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac",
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
     * The four latest-content loaders differ only in the section id and the target RecyclerView.
     * The same id must appear in both the request and the adapter.
     */
    public void latestLiveApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Unlike the featured rows, these loaders never touch the progress bar or the scroll view.
        // Their rows only appear once a featured or category request has revealed the screen.
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // The adapter gets the list and its size as separate arguments; here they come
                    // from the same body, so they always agree.
                    if (response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", "6ff4378a-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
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

    public void latestVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent("6ff76485-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", "6ff76485-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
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
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent("6ff5e766-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), "2beb32fe-33db-47ab-b2e7-d2de95fec852", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", "6ff5e766-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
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
        Call<ArrayList<HomeContentModel>> call = apiInterface.getLatestContent("e57f3986-46a2-11e2-88b7-1231380b942d", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), "2beb32fe-33db-47ab-b2e7-d2de95fec852", readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter("Latest", "e57f3986-46a2-11e2-88b7-1231380b942d", context, response.body(), response.body().size());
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
     * The four category loaders all bind into the same categoriesRv. Whichever response arrives
     * last replaces the earlier adapter.
     */
    public void liveCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories("6ff4378a-07dd-11e2-855b-7071bccc85ac");
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter("6ff4378a-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
                        categoriesRv.setAdapter(categoriesAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        // Resets the scroll position after the category row is swapped, so the
                        // screen starts at the top after a section change.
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
     * This loader hides the progress bar on an error response but does not call
     * ErrorUtils.parseError as the other category loaders do.
     */
    public void videosCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories("6ff76485-07dd-11e2-855b-7071bccc85ac");
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter("6ff76485-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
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

    /**
     * Same flow as liveCategoriesApi with the movies section id. The id passed to getCategories
     * and to CategoriesAdapter must match.
     */
    public void moviesCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories("6ff5e766-07dd-11e2-855b-7071bccc85ac");
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter("6ff5e766-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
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

    /**
     * Same flow as liveCategoriesApi with the music section id. The request and adapter ids must
     * stay identical.
     */
    public void musicCategoriesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<CategoriesModel>> call = apiInterface.getCategories("e57f3986-46a2-11e2-88b7-1231380b942d");
        call.enqueue(new Callback<ArrayList<CategoriesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<CategoriesModel>> call, Response<ArrayList<CategoriesModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body().get(0).getUid() != null) {
                        categoriesAdapter = new CategoriesAdapter("e57f3986-46a2-11e2-88b7-1231380b942d", context, response.body(), response.body().size());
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

}
