package com.obvilia.zengatv.activities;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.adapters.LandingPageSearchAdapter;
import com.obvilia.zengatv.interfaces.DeleteFavnWatch;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.RegisterModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.network.RetrofitClientPut;
import com.obvilia.zengatv.sharedPref.ReadPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    /**
     * The activity itself, so toasts raised from the callbacks use the activity context.
     */
    private Context context = LandingActivity.this;
    public ReadPref readPref;
    private RecyclerView contentRecyclerView;
    private LandingPageAdapter landingPageAdapter;
    private LandingPageSearchAdapter landingPageSearchAdapter;
    private int startRange = 0;
    /**
     * progressBar covers the first load of a list; scrollProgress covers page loads and deletes.
     */
    private ProgressBar progressBar,scrollProgress;

    GridLayoutManager contentGridLayoutManager;
    private int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * Starts true so the first scroll event records the current item count in previousTotal before
     * any page can be requested.
     */
    private boolean isLoading = true;
    /**
     * Item count recorded when the last page was requested; a higher count means that page has
     * been added.
     */
    private int previousTotal = 0;
    /**
     * Added to the first visible position in the pagination check; a larger value requests the
     * next page earlier.
     */
    private int viewThreshold = 10;
    JsonArray jsonArray;
    private String keywords;
    private String typeId;
    private String contentType;

public void deleteFavourite(String uid){

    addDataToJsonForFavourite(uid);
    // Deletes go through RetrofitClientPut, while list and search requests use RetrofitClient.
    ApiInterface service = RetrofitClientPut.retrofit.create(ApiInterface.class);
    scrollProgress.setVisibility(View.VISIBLE);
    // Retrofit on Android delivers these callbacks on the main thread, so the views and toasts
    // below can be touched directly.
    service.deleteFavourite(jsonArray).enqueue(new Callback<List<RegisterModel>>() {
        @Override
        public void onResponse(Call<List<RegisterModel>> call, Response<List<RegisterModel>> response) {

            if (response.isSuccessful()) {
                Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                scrollProgress.setVisibility(View.GONE);


                // Both progress bars are hidden before callFavouriteListApi is called.
                callFavouriteListApi();

            } else {
                try {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    scrollProgress.setVisibility(View.GONE);
                    // Shows the HTTP status text of the raw response; the value returned by
                    // parseError is not used.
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
     * Sends the same body as deleteFavourite to the watch-later endpoint; on success it calls
     * callWatchLaterListApi.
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
     * Favourite takes precedence when both flags are true; when neither is true, no request is
     * sent.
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
     * Builds the request body [{"uid": uid}] in the jsonArray field. The watch-later delete uses
     * it too. The field is replaced on every call, so it holds only the most recent uid.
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

    private void callsearchApiVideo() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        // Offset and page size are sent as strings; startRange is the current offset.
        Call<ArrayList<HomeContentModel>> call = service.getSearchContent(String.valueOf(startRange),readPref.getCountryCode(),"df8e3ad2-2ff3-46b9-987a-ab7dc7977a00","2beb32fe-33db-47ab-b2e7-d2de95fec852",keywords,readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    progressBar.setVisibility(View.GONE);
                    // An empty result list leaves the screen unchanged and shows no message.
                    if (response.body().size()!=0){
                        // A first item without a title is treated as no results for the search
                        // term.
                        if(response.body().get(0).getTitle()!=null) {


                            contentRecyclerView.setVisibility(View.VISIBLE);

                            // This search adapter always gets this fixed id, while callsearchApi
                            // passes the caller's Id.
                            landingPageSearchAdapter = new LandingPageSearchAdapter(typeId,"6ff76485-07dd-11e2-855b-7071bccc85ac",context,response.body(),response.body().size());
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

                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Every call adds another listener without removing earlier ones. All listeners in this
        // class share startRange, isLoading and previousTotal.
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
                    // the adapter's item count has grown past previousTotal. If a page adds no
                    // items, the count never grows, isLoading stays true and this list requests no
                    // further pages.
                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            isLoading = false;
                            previousTotal = totalItemCount;
                        }
                    }
                    // Fetches the next page when the items left outside the visible window are no
                    // more than the first visible position plus viewThreshold. With 10 items, 6 on
                    // screen and position 0 first, 10 - 6 = 4 is at most 0 + 10, so the first
                    // scroll down already asks for more.
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (pastVisibleItems + viewThreshold)) {

                        // Advances by 10 to match the page size "10" sent with each request, so
                        // the second page starts at 10 and the third at 20.
                        startRange = startRange + 10;
                        searchVideoPagination();
                        // Set right after the request is enqueued and before its response arrives,
                        // so later scroll events do not send a second request for the same offset.
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Appends the page at startRange to the existing search adapter without replacing it, so
     * landingPageSearchAdapter must already have been set by callsearchApiVideo.
     */
    public void searchVideoPagination(){

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = service.getSearchContent(String.valueOf(startRange),readPref.getCountryCode(),"df8e3ad2-2ff3-46b9-987a-ab7dc7977a00","2beb32fe-33db-47ab-b2e7-d2de95fec852",keywords,readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if(response.isSuccessful()){
                    // A first item without a title marks the end of the results; the items already
                    // shown stay.
                    if(response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> movieList = response.body();
                        landingPageSearchAdapter.addImages(movieList);
                    }
                    else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // Runs after both branches, so the bottom spinner clears whenever a page response
                // arrives.
                scrollProgress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void callsearchApi(String Id) {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = service.getSearchContentLive("df8e3ad2-2ff3-46b9-987a-ab7dc7977a00","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),keywords,readPref.getCountryCode(),readPref.isAdult(),Id,"10");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    progressBar.setVisibility(View.GONE);
                    // Unlike callsearchApiVideo, an empty list here hides the grid.
                    if (response.body().size()==0){
                        contentRecyclerView.setVisibility(View.GONE);

                    }else {

                        if(response.body().get(0).getTitle()!=null) {


                            contentRecyclerView.setVisibility(View.VISIBLE);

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
                        searchIdPagination(Id);
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    /**
     * Same paging as searchVideoPagination, using the Id passed to callsearchApi for both the
     * request and the listener.
     */
    public void searchIdPagination(String Id){

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call = service.getSearchContentLive("df8e3ad2-2ff3-46b9-987a-ab7dc7977a00","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),keywords,readPref.getCountryCode(),readPref.isAdult(),Id,"10");


        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if(response.isSuccessful()){
                    if(response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> movieList = response.body();
                        landingPageSearchAdapter.addImages(movieList);
                    }
                    else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }

                }else {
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

    private void featuredApiNews() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        // The trailing empty strings leave the remaining filter arguments blank;
        // featuredApiPolitoons passes one such id and leaves eight blank.
        Call<ArrayList<HomeContentModel>> call = service.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b12973-842a-11e3-9812-1231381b9bfc","83b12a76-842a-11e3-9812-1231381b9bfc","83b137f3-842a-11e3-9812-1231381b9bfc","83b129f7-842a-11e3-9812-1231381b9bfc","83b1386d-842a-11e3-9812-1231381b9bfc","e4001f58-9969-43da-9400-9c87d9dd0445","","","");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    // The grid is filled only when the first item has a uid; otherwise the adapter
                    // and the progress bar are left unchanged.
                    if(response.body().get(0).getUid()!=null) {


                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true,typeId,contentType,context, response.body(),response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);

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

                        startRange = startRange + 10;
                        featuredNewsPagination();
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

    private void featuredApiPolitoons() {

        ApiInterface service = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = service.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","3c60d330-0270-4246-bacc-3fe9efa0c86f","","","","","","","","");

        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {

                if (response.isSuccessful()){
                    if(response.body().get(0).getUid()!=null) {


                        contentRecyclerView.setVisibility(View.VISIBLE);

                        landingPageAdapter = new LandingPageAdapter(true,typeId,contentType,context, response.body(),response.body().size());
                        contentRecyclerView.setAdapter(landingPageAdapter);
                        progressBar.setVisibility(View.GONE);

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

                        startRange = startRange + 10;
                        featuredPolitoonsPagination();
                        isLoading = true;
                        // Do pagination.. i.e. fetch new data
                    }
                }
            }
        });
    }

}
