package com.obvilia.zengatv.activities;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each featuredApi* method requests one list of HomeContentModel items, shows it in
 * contentRecyclerView and adds a scroll listener that calls its own featured*Pagination method.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    private RecyclerView contentRecyclerView;
    private String typeId;
    private String contentType;
    /**
     * Must be set before any featuredApi* method runs, because the country code and adult flag are
     * read while the request is built.
     */
    public ReadPref readPref;
    /**
     * Holds the activity itself so the anonymous callbacks can pass it to toasts and to the
     * adapter.
     */
    private Context context = this;
    private ProgressBar progressBar;
    /***pagination***/
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    /**
     * Offset sent with every request as a string. It starts at 0 and grows by 10 per page, in step
     * with the "10" passed beside it. Every featuredApi* method and its scroll listener share this
     * field.
     */
    private int startRange = 0;
    /**
     * Starts true so the first downward scroll only records the current item count in
     * previousTotal before any further page is requested.
     */
    private boolean isLoading = true;
    /**
     * Item count recorded once the last requested page had arrived. A larger count clears
     * isLoading.
     */
    private int previousTotal = 0;
    /**
     * The next page is requested once 10 or fewer items remain below the visible ones.
     */
    private int viewThreshold = 10;
    private LandingPageAdapter landingPageAdapter;

    /**
     * Must be the layout manager of contentRecyclerView before any scroll happens. The listeners
     * read counts from it without a null check.
     */
    GridLayoutManager contentGridLayoutManager;

    /**
     * Sets up the request and the pagination listener together, so every run also adds one more
     * scroll listener to contentRecyclerView.
     */
    private void featuredApiMusic() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The three leading ids and the category ids are fixed. Only the offset, country code and
        // adult flag are read at run time.
        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","d98093ec-c5a0-4876-9937-af17986ecece",
                "a017dbd7-1385-4775-84dd-9ac44ec987d9",
                "1c68dd2a-7477-42f2-a649-438011540c17",
                "16753d9e-5b03-41e1-a97f-e76c52e1a610",
                "","","","","");
        // Retrofit on Android delivers enqueue callbacks on the main thread, so views and toasts
        // are used directly here.
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // An empty list, or a first item whose uid is null, leaves the screen as it
                    // is, progress bar included.
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {

                        contentRecyclerView.setVisibility(View.VISIBLE);

                        // Each successful response builds a new adapter from that response alone
                        // and replaces the previous adapter.
                        landingPageAdapter = new LandingPageAdapter(true, typeId, contentType, context,
                                response.body(), response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);

                        progressBar.setVisibility(View.GONE);

                    }
                }
                else {
                    // For a non-2xx status, the user sees the HTTP status message from the raw
                    // response.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                // Retrofit calls this when no HTTP response arrived or the body could not be
                // handled. It uses one fixed message for every cause.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        /*************pagination**************/
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // These counts are read on every scroll event, but they are only acted on for
                // downward scrolls.
                visibleItemCount = contentGridLayoutManager.getChildCount();
                totalItemCount = contentGridLayoutManager.getItemCount();
                pastVisibleItems = contentGridLayoutManager.findFirstVisibleItemPosition();
                // Upward and horizontal-only scrolls are ignored, so only moving toward the end
                // can load more.
                if (dy > 0) //check for scroll down
                {
                    if (isLoading)
                    {
                        // The item count has grown since the last page, so the pending load counts
                        // as finished.
                        if (totalItemCount > previousTotal)
                        {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Example: 20 items, 6 attached, first visible at position 4. Then 20 - 6 = 14
                    // <= 4 + 10 = 14, so the next page is requested and startRange goes from 0 to
                    // 10.
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold))
                    {
                        //End has been reached


                        startRange += 10;

                        featuredMusicPagination();

                        // Set after the call so later scroll events wait until the item count
                        // rises above previousTotal again.
                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Same flow as featuredApiMusic with its own category ids. It shares startRange, isLoading and
     * previousTotal with the other featuredApi* methods.
     */
    private void featuredApiFood() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b13a61-842a-11e3-9812-1231381b9bfc",
                "83b1a133-842a-11e3-9812-1231381b9bfc",
                "d3d72f69-8686-40a7-9df8-f6ff23cfd621",
                "e6beb8eb-9cc3-4d78-9932-5ed5f92ba03d",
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

                    }
                }
                else {
                    // Unlike the music variant, an exception thrown while parsing the error or
                    // showing the toast is printed and swallowed here. In that case the progress
                    // bar may stay visible.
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

                        featuredFoodPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Same flow as featuredApiFood, including the guarded error branch, with its own category ids.
     */
    private void featuredApiKids() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b1649c-842a-11e3-9812-1231381b9bfc",
                "31867f83-f223-46d1-80f6-a30c4aef9a7e",
                "b64ec2fb-94ad-48ff-885d-cd741927d4d2",
                "9f3e7fa4-350c-4a1d-895d-d9dab0a0b72d",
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

                    }
                }
                else {
                    // Any exception from parsing the error or showing the toast is printed and
                    // swallowed.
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

                        featuredKidsPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Same flow as featuredApiMusic, with an unguarded error branch.
     */
    private void featuredApiHumor() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // Only three category ids are given. The remaining slots are empty strings so the call
        // matches the parameter list of test.
        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","a6b1add4-5c0e-4276-adcd-d73e7001138f",
                "fde760b2-5a9f-4b62-a045-edfa536b6e75",
                "5ac81ce3-a716-467a-b034-5a359f22bb42",
                "","","","","","");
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

                        featuredHumorPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Same flow as featuredApiMusic with its own category ids.
     */
    private void featuredApiEntertainment() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // Six category ids are given, and the last three slots are empty strings.
        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","c045c762-c962-451f-88ce-e29ecbfceea9",
                "355473e5-9272-43af-bf3a-5d7be98cbb2f",
                "60a4eef1-8aed-45c0-8ca7-4c37d7660ad3",
                "3b17659-842a-11e3-9812-1231381b9bfc",
                "d01ba239-c51a-46f8-a4a7-ea6f4b4e03d3",
                "2a7da177-bcd5-48bc-ae0b-182cccdf679c",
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

                        featuredEntertainmentPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

    /**
     * Same flow as featuredApiMusic with its own category ids.
     */
    private void featuredApiFashion() {

        Retrofit retrofit = RetrofitClient.retrofit;

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // Two category ids are given, and every remaining slot is an empty string.
        Call<ArrayList<HomeContentModel>> call = apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac",
                "0b9d3387-956e-47da-8299-7f6c42b1f57c",
                "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","8a06c46d-4285-48ab-a4f4-9e63acd98579",
                "f22ffd0e-9c97-414d-bccf-7cb46d5b5b94",
                "","","","","","","","");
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

                        featuredFashionPagination();

                        isLoading = true;
                    }
                }
            }
        });
        /*************pagination**************/
    }

}
