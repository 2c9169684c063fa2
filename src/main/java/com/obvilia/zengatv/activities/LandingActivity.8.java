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
 * Landing screen that shows one content feed in a grid. It loads a first page, then appends
 * further pages of 10 as the user scrolls down.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    private RecyclerView contentRecyclerView;
    private ProgressBar progressBar, scrollProgress;
    private LandingPageAdapter landingPageAdapter;
    private String typeId, contentType;
    private Context context = this;
    public ReadPref readPref;
    /**
     * Offset of the next page, sent as a string with each request. It starts at 0 and only grows,
     * in steps of 10.
     */
    private int startRange = 0;
    GridLayoutManager contentGridLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Item count recorded when the last page arrived. A higher current count shows that a
     * requested page has been appended.
     */
    private int previousTotal = 0;
    /**
     * True while a page is outstanding. It starts true so that no page is requested before the
     * first load has filled the list.
     */
    private boolean isLoading = true;
    /**
     * How close to the bottom, in items, a downward scroll may come before the next page is
     * requested.
     */
    private int viewThreshold = 10;
    private int pastVisibleItems;
    /**
     * Loads the first page of this feed into a new adapter. It then attaches the scroll listener
     * that asks for later pages through featuredBollyNewsPagination.
     */
    private void featuredApiBollyNews() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Arguments in order are the app credentials, the offset, the country code, the adult
        // flag, the count, and then the feed's id slots. Slots this feed does not use are passed
        // as empty strings.
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","83b1376f-842a-11e3-9812-1231381b9bfc",
                "83b15a10-842a-11e3-9812-1231381b9bfc",
                "2a7da177-bcd5-48bc-ae0b-182cccdf679c",
                "","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A uid on the first item is taken to mean the response holds content.
                            // Only then is the list shown and the progress bar hidden.
                            if (response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                // A new adapter replaces any earlier one, and the pagination
                                // methods append to the one created here.
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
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

        // This listener and the request above share startRange, isLoading and previousTotal. Any
        // later page for this feed is requested only from here.
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                // Upward and sideways scrolls never request a page.
                if (dy > 0) //check for scroll down
                {
                    // isLoading starts true, so nothing more can be requested until the first page
                    // has arrived and grown the item count past previousTotal. The same check
                    // re-arms loading after each later page is appended.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // A page is requested once fewer than viewThreshold items lie past the visible
                    // window. Example: with 20 items, 8 on screen and the first visible at 3, 20 -
                    // 8 = 12 <= 3 + 10 = 13, so the next page is requested.
                    if (!isLoading && (totalItemCount - visibleItemCount)
                            <= (pastVisibleItems + viewThreshold)) {
                        // The offset moves by 10 to keep step with the "10" passed with every
                        // request, so change both together. startRange is shared by every feed on
                        // this screen.
                        startRange+=10;
                        featuredBollyNewsPagination();
                        // Set after the request is issued, so the scrolls that follow do nothing
                        // until the adapter's item count grows again.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as featuredApiBollyNews, with the devotional ids and paging through
     * featuredDevotionalPagination.
     */
    private void featuredApiDevotional() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","b569f890-ca96-4716-a95f-320b70ac7b02",
                "d9340a9f-c59f-4f38-b011-bc7d03890941",
                "4a4aac59-26e7-4db8-9ded-c54c2ddcf84a",
                "Mangalmay","f5eb3a31-beed-4ad3-ab36-8477f4508b7b",
                "e516f6a3-26b4-4d97-ab5f-098f3c35710d","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // As in the other first loads, a first item without a uid leaves the
                            // list hidden.
                            if (response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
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
                        startRange+=10;
                        featuredDevotionalPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as featuredApiBollyNews, with a single id and paging through
     * featuredAutomobilesPagination.
     */
    private void featuredApiAutomobiles() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","a22e75db-b4a0-443c-a834-3740fd30ae1c",
                "","","","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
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
                        startRange+=10;
                        featuredAutomobilesPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Same flow as featuredApiBollyNews, with two ids and paging through featuredSportsPagination.
     */
    private void featuredApiSports() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","83b16e4b-842a-11e3-9812-1231381b9bfc",
                "383a29cb-4a04-44fd-918b-404f9a4df328","","","","",
                "","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            if (response.body().get(0).getUid() != null) {
                                contentRecyclerView.setVisibility(View.VISIBLE);
                                landingPageAdapter = new LandingPageAdapter(true,
                                        typeId, contentType, context, response.body(),
                                        response.body().size());
                                contentRecyclerView.setAdapter(landingPageAdapter);
                                progressBar.setVisibility(View.GONE);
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
                        startRange+=10;
                        featuredSportsPagination();
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the page at the current startRange and hands it to the adapter built by the first
     * load. scrollProgress stays visible while the request is out.
     */
    public void featuredNewsPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","83b12973-842a-11e3-9812-1231381b9bfc",
                "83b12a76-842a-11e3-9812-1231381b9bfc",
                "83b137f3-842a-11e3-9812-1231381b9bfc",
                "83b129f7-842a-11e3-9812-1231381b9bfc",
                "83b1386d-842a-11e3-9812-1231381b9bfc",
                "e4001f58-9969-43da-9400-9c87d9dd0445","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A first item without a title is taken as the end of the feed, so
                            // nothing is added and the user is told.
                            if (response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> obj = response.body();
                                landingPageAdapter.addImages(obj);
                            } else {
                                Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // On an error status the full-screen progress bar is hidden as well as
                            // the scroll indicator.
                            ErrorUtils.parseError(response);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                        }
                        // Runs after any server response, whether successful or not.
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
     * Same paging flow as featuredNewsPagination, with a single id.
     */
    public void featuredPolitoonsPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","3c60d330-0270-4246-bacc-3fe9efa0c86f",
                "","","","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A null title on the first item marks the end of this feed.
                            if (response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> obj = response.body();
                                landingPageAdapter.addImages(obj);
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
     * Same paging flow as featuredNewsPagination, with four ids.
     */
    public void featuredMusicPagination() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        apiInterface.test("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_API_SECRET",
                String.valueOf(startRange),readPref.getCountryCode(),
                readPref.isAdult(),"10","d98093ec-c5a0-4876-9937-af17986ecece",
                "a017dbd7-1385-4775-84dd-9ac44ec987d9",
                "1c68dd2a-7477-42f2-a649-438011540c17",
                "16753d9e-5b03-41e1-a97f-e76c52e1a610","","","","","")
                .enqueue(new Callback<ArrayList<HomeContentModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                        if (response.isSuccessful()) {
                            // A null title on the first item marks the end of this feed.
                            if (response.body().get(0).getTitle() != null) {
                                List<HomeContentModel> obj = response.body();
                                landingPageAdapter.addImages(obj);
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
