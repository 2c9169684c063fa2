package com.obvilia.zengatv.activities;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obvilia.zengatv.adapters.DrawerRightAdapter;
import com.obvilia.zengatv.adapters.HomeContentAdapter;
import com.obvilia.zengatv.adapters.NavDrawerItem;
import com.obvilia.zengatv.adapters.PopularChannelAdapter;
import com.obvilia.zengatv.adapters.TagsGridAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.BannerModelClass;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.models.FeaturedMovieModelClass;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.TagsModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    private DrawerRightAdapter drawerRightAdapter;
    private Context context = this;
    public ReadPref readPref;
    private RelativeLayout bannerRelative;
    ImageView channelBanner,bannerImage;
    private HomeContentAdapter homeContentAdapter;
    private PopularChannelAdapter popularChannelAdapter;
    ImageView righttDrawerBtn;
    TextView tv_signin;
    private LinearLayout leftDrawerBtn;
    EditText et_search;
    String countryCode;
    private NestedScrollView nestedScrollView;
    private LinearLayout loadMoreBtn;

    private RecyclerView grid_tags;
GridLayoutManager gridTagsLayoutManager;
    private ProgressBar progressBar;


    private RecyclerView trendingLiveRv, trendingMoviesRv, trendingMusicRv, trendingVideosRv;
    private RecyclerView featuredMovieRv;
    private int startRange = 0;


    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem item);
    }
    /**
     * Runs a search for the text currently in et_search within the section Id. The text is read
     * when the request is built, so edits made while it is in flight do not affect this result. rl
     * is the section's container and rv its list.
     */
    private void callsearchApi(final String Id, final RelativeLayout rl, final RecyclerView rv){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Positional arguments: the offset as a string, the query, the country code and adult flag
        // read from readPref at call time, the section Id, then the page size "10".
        Call<ArrayList<HomeContentModel>> call = apiInterface.getSearchContentLive("df8e3ad2-2ff3-46b9-987a-ab7dc7977a00","2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange), et_search.getText().toString(), readPref.getCountryCode(), readPref.isAdult(),Id,"10");
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    // An empty result hides the whole section instead of showing an empty list.
                    if (response.body().size() == 0) {
                        rl.setVisibility(View.GONE);
                    } else {
                        // A first item without a title is treated like an empty result and also
                        // hides the section.
                        if (response.body().get(0).getTitle() != null) {
                            rl.setVisibility(View.VISIBLE);
                            // Each search replaces drawerRightAdapter, so the field always holds
                            // the adapter from the latest response, whichever section it was for.
                            drawerRightAdapter = new DrawerRightAdapter("Trending", Id,  context, response.body(), response.body().size());
                            rv.setAdapter(drawerRightAdapter);
                            drawerRightAdapter.notifyDataSetChanged();
                        } else {
                            rl.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // The toast shows the HTTP reason phrase from the raw response, not the parsed
                    // error body.
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();

                }
            }

            // onFailure covers transport and body conversion errors. HTTP error codes arrive in
            // onResponse instead.
            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void setListener() {
        leftDrawerBtn.setOnClickListener(m_click);
        righttDrawerBtn.setOnClickListener(m_click);
        tv_signin.setOnClickListener(m_click);
        bannerImage.setOnClickListener(m_click);
        channelBanner.setOnClickListener(m_click);
        loadMoreBtn.setOnClickListener(m_click);
    }




    /**
     * Takes no country, adult or offset arguments, unlike the trending requests.
     */
    public void popularLiveApi(){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<ChannelsModel>> call = apiInterface.getPopularLive();
        call.enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                System.out.println("popularLiveApi response "+response.isSuccessful());
                if (response.isSuccessful()){
                    System.out.println("popularLiveApi response.body "+String.valueOf(response.body()));

                // Shares trendingLiveRv with trendingLiveApi, so whichever of the two responses
                // arrives later decides what the row shows. An empty list, or a first item without
                // a uid, leaves the current adapter in place.
                if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                    popularChannelAdapter = new PopularChannelAdapter(context, response.body(), response.body().size());
                    trendingLiveRv.setAdapter(popularChannelAdapter);
                }
                } else {
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
                }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    public void trendingLiveApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Uses the countryCode field, whereas the search and featured requests read the country
        // from readPref when they are built.
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        // homeContentAdapter is overwritten by every trending and featured
                        // response, so it only refers to the adapter from the most recent one.
                        homeContentAdapter = new HomeContentAdapter("Trending", "6ff4378a-07dd-11e2-855b-7071bccc85ac", context, response.body(),response.body().size());
                        trendingLiveRv.setAdapter(homeContentAdapter);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    public void trendingMoviesApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent("6ff5e766-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", "6ff5e766-07dd-11e2-855b-7071bccc85ac", context, response.body(),response.body().size());
                        trendingMoviesRv.setAdapter(homeContentAdapter);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request and guards as the other trending rows, with a different section id. It fills
     * trendingMusicRv.
     */
    public void trendingMusicApi(){
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent("e57f3986-46a2-11e2-88b7-1231380b942d", countryCode,"df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), readPref.isAdult(),"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {

                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", "e57f3986-46a2-11e2-88b7-1231380b942d", context, response.body(),response.body().size());
                        trendingMusicRv.setAdapter(homeContentAdapter);

                    }
                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }
    public void getPromoBannerApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<BannerModelClass>> call = apiInterface.getPromoBanner();
        call.enqueue(new Callback<ArrayList<BannerModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<BannerModelClass>> call, Response<ArrayList<BannerModelClass>> response) {
                if (response.isSuccessful()) {

                    // The banner is only ever shown here, never hidden. A later empty response or
                    // a status other than 1 leaves it as it was.
                    if(!response.body().isEmpty() && response.body().get(0).getStatus()==1) {
                        bannerRelative.setVisibility(View.VISIBLE);

                    }
                } else {
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BannerModelClass>> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }
    public void getTags() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<TagsModel>> call = apiInterface.getTags();
        call.enqueue(new Callback<ArrayList<TagsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TagsModel>> call, Response<ArrayList<TagsModel>> response) {
                // Non-success responses and failures are dropped without a toast, unlike the other
                // requests.
                if (response.isSuccessful()) {
                    ArrayList<TagsModel> tagslist = response.body();
                    final TagsGridAdapter adapter = new TagsGridAdapter(HomeScreenActivity.this, tagslist, new TagsGridAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(NavDrawerItem item) {

                           }
                    });

                    // The same gridTagsLayoutManager instance is reattached on each successful
                    // call. A LayoutManager can only belong to one RecyclerView, so it must not be
                    // given to another list.
                    grid_tags.setLayoutManager(gridTagsLayoutManager);
                    grid_tags.setAdapter(adapter);

                }
            }

            @Override
            public void onFailure(Call<ArrayList<TagsModel>> call, Throwable t) {
            }
        });
    }



    /**
     * This response, and the featured ones, also end the initial loading state.
     */
    public void trendingVideosApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiInterface.getTrendingContent("6ff76485-07dd-11e2-855b-7071bccc85ac", countryCode, "df8e3ad2-2ff3-46b9-987a-ab7dc7977a00",
                String.valueOf(startRange), readPref.isAdult(), "10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter("Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", context, response.body(), response.body().size());
                        trendingVideosRv.setAdapter(homeContentAdapter);
                        // The progress bar is hidden and the content revealed only when a
                        // non-empty list arrives. An empty or uid-less list leaves both untouched,
                        // while error and failure hide the bar without revealing the scroll view.
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Requests one page using the shared offset and a page size of "10", passing the remaining
     * arguments as literal strings.
     */
    private void featuredMovieApi() {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<FeaturedMovieModelClass>> call = apiInterface.getFeaturedMovie(String.valueOf(startRange), "10", "Home", "Movie","1");
        call.enqueue(new Callback<ArrayList<FeaturedMovieModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedMovieModelClass>> call, Response<ArrayList<FeaturedMovieModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        // Uses the adapter constructor that takes two boolean flags and the list
                        // size, not the section-id form used by the trending rows.
                        homeContentAdapter = new HomeContentAdapter(context, "Trending", "6ff5e766-07dd-11e2-855b-7071bccc85ac", response.body(), true, false,response.body().size());
                        featuredMovieRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedMovieModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();            }
        });
    }

    /**
     * Fills the caller-supplied newsRv. featuredCatX is passed through to the adapter.
     */
    private void featuredApiNews(String featuredCatX, RecyclerView newsRv) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // getFeaturedContent takes 16 positional strings. After the first seven come nine id
        // slots, of which this call fills six and pads the last three with "".
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10",
                "83b12973-842a-11e3-9812-1231381b9bfc", "83b12a76-842a-11e3-9812-1231381b9bfc", "83b137f3-842a-11e3-9812-1231381b9bfc", "83b129f7-842a-11e3-9812-1231381b9bfc", "83b1386d-842a-11e3-9812-1231381b9bfc",
                "e4001f58-9969-43da-9400-9c87d9dd0445", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        // Passes the full list size as the item count, so a 10-item response shows
                        // 10 items.
                        homeContentAdapter = new HomeContentAdapter(context, featuredCatX, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true,response.body().size());
                        newsRv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request shape as featuredApiNews, but only the first of the nine id slots is set and
     * the other eight are "".
     */
    private void featuredApiPolitoons(String featuredCatX, RecyclerView rv) {
        ApiInterface apiInterface = RetrofitClient.retrofit.create(ApiInterface.class);
        // Argument order must match featuredApiNews: ids, offset, country, adult flag, page size
        // "10", then the id slots.
        Call<ArrayList<FeaturedGeneralModelClass>> call = apiInterface.getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852",
                String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10",
                "3c60d330-0270-4246-bacc-3fe9efa0c86f", "", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if(!response.body().isEmpty() && response.body().get(0).getUid() !=null){
                        homeContentAdapter = new HomeContentAdapter(context, featuredCatX, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true,response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

}
