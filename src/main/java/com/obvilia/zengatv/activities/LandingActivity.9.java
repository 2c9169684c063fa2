package com.obvilia.zengatv.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.interfaces.DeleteFavnWatch;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Landing screen. It pages featured feeds into landingPageAdapter, shows a single ad banner, and
 * fires that banner's impression and click-tracking requests. Retrofit's enqueue callbacks run on
 * the Android main thread, which is why they change views and show toasts directly.
 */
public class LandingActivity extends BaseActivity implements DeleteFavnWatch{

    private LandingPageAdapter landingPageAdapter;
    /**
     * The activity itself is kept as the Context for the toasts shown inside the anonymous
     * callbacks.
     */
    private Context context=this;
   private ImageView bannerImage;
    private ProgressBar progressBar,scrollProgress;

    public ReadPref readPref;
    /**
     * bannerListXml holds the parsed banner list from the last successful banner response.
     */
    List<BannerXmlModel> bannerListXml;
    String bannerRedirectUrl;
    /**
     * startRange is sent as text in every feed request. The feed methods only read it.
     */
    private int startRange=0;
    String impressionGetUrl,clickTrackingGetUrl;
    String uniqueID;

    public void featuredFoodPagination(){
        // Each call builds a fresh ApiInterface proxy from the shared RetrofitClient.retrofit
        // instance.
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        // All sixteen parameters of test are always filled. The first three ids are the same in
        // every feed method. Next come startRange as text, the country code, the adult flag and
        // the literal "10". The ids after "10" are the only thing that tells the feeds apart.
        // Empty strings fill the slots a feed does not use.
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b13a61-842a-11e3-9812-1231381b9bfc","83b1a133-842a-11e3-9812-1231381b9bfc","d3d72f69-8686-40a7-9df8-f6ff23cfd621","e6beb8eb-9cc3-4d78-9932-5ed5f92ba03d","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    // A first item with a null title means there is no more content. The whole
                    // response is then dropped and only a toast is shown. Otherwise every item of
                    // the page is appended to the adapter.
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // ErrorUtils.parseError is given the error response first. The toast then
                    // shows the raw HTTP status message.
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                // scrollProgress is hidden after any HTTP response, whether it succeeded or not.
                // onFailure hides only progressBar.
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable t) {
                // A network failure hides only the main progressBar and leaves the list as it was.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredKidsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b1649c-842a-11e3-9812-1231381b9bfc","31867f83-f223-46d1-80f6-a30c4aef9a7e","b64ec2fb-94ad-48ff-885d-cd741927d4d2","9f3e7fa4-350c-4a1d-895d-d9dab0a0b72d","","","","","");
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
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredHumorPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","a6b1add4-5c0e-4276-adcd-d73e7001138f","fde760b2-5a9f-4b62-a045-edfa536b6e75","5ac81ce3-a716-467a-b034-5a359f22bb42","","","","","","");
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
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredEntertainmentPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","c045c762-c962-451f-88ce-e29ecbfceea9","355473e5-9272-43af-bf3a-5d7be98cbb2f","60a4eef1-8aed-45c0-8ca7-4c37d7660ad3","3b17659-842a-11e3-9812-1231381b9bfc","d01ba239-c51a-46f8-a4a7-ea6f4b4e03d3","2a7da177-bcd5-48bc-ae0b-182cccdf679c","","","");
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
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredFashionPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","8a06c46d-4285-48ab-a4f4-9e63acd98579","f22ffd0e-9c97-414d-bccf-7cb46d5b5b94","","","","","","","");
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
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredBollyNewsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b1376f-842a-11e3-9812-1231381b9bfc","83b15a10-842a-11e3-9812-1231381b9bfc","2a7da177-bcd5-48bc-ae0b-182cccdf679c","","","","","","");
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
     * Same flow as featuredFoodPagination. One slot after "10" holds a plain word instead of an id
     * and is sent as it stands.
     */
    public void featuredDevotionalPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","b569f890-ca96-4716-a95f-320b70ac7b02","d9340a9f-c59f-4f38-b011-bc7d03890941","4a4aac59-26e7-4db8-9ded-c54c2ddcf84a","Mangalmay","f5eb3a31-beed-4ad3-ab36-8477f4508b7b","e516f6a3-26b4-4d97-ab5f-098f3c35710d","","","");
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
     * Same flow as featuredFoodPagination, with a single id after "10" and eight empty slots.
     */
    public void featuredAutomobilesPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","a22e75db-b4a0-443c-a834-3740fd30ae1c","","","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    if ( response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();

                    }
                } else
                {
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
     * Same flow as featuredFoodPagination; only the ids after "10" differ.
     */
    public void featuredSportsPagination(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<HomeContentModel>> call= apiInterface.test("6ff4378a-07dd-11e2-855b-7071bccc85ac","0b9d3387-956e-47da-8299-7f6c42b1f57c","2beb32fe-33db-47ab-b2e7-d2de95fec852",String.valueOf(startRange),readPref.getCountryCode(),readPref.isAdult(),"10","83b16e4b-842a-11e3-9812-1231381b9bfc","383a29cb-4a04-44fd-918b-404f9a4df328","","","","","","","");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()){
                    if (response.body().get(0).getTitle()!=null) {
                        List<HomeContentModel> list = response.body();
                        landingPageAdapter.addImages(list);
                    }else {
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
    /**
     * Fetches the banner XML and stores the first banner's redirect, impression and click-tracking
     * URLs for later requests.
     */
    private void getBannerUrl() {

        // This Retrofit instance is built separately, with an XML converter, so the banner
        // response parses into BannerXmlParser. The other requests all use
        // RetrofitClient.retrofit.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://ads.oneaxcess.com/").client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The device, OS and timestamp arguments are fixed literals. Only the ad id, the network
        // IP and uniqueID vary per install.
        Call<BannerXmlParser> call = apiInterface.getBanner(readPref.getAdId(),"cc355157-0737-4e27-9657-3e1612a20308","a72bc548-64fd-4535-90d8-574ec156a42d","2018-06-27 06:29:14.557648",readPref.getNetworkIp(),"ObviliaTV-permotion-page",uniqueID,"ObviliaTv","com.obvilia.zengatv","Mobile%20Browser","Moto","Android","7.0","NA");
        call.enqueue(new Callback<BannerXmlParser>() {

            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser>
                    response) {
                // Any exception here, such as a missing body, an empty list or a null field, is
                // caught and only printed. In that case bannerImage is never made visible by this
                // method.
                try {
                    bannerListXml = response.body().bannerXmlModel;
                    // Copying into a raw ArrayList drops the element type, which is why each get
                    // below needs a cast to BannerXmlModel. Only the first banner in the list is
                    // ever used.
                    ArrayList listXmlModels=new ArrayList<>(bannerListXml);
                    String imgUrl = ((BannerXmlModel) listXmlModels.get(0)).getImageUrl();
                    // The URLs are read from XML text, so every whitespace character, including
                    // line breaks and indentation, is stripped before use. The fields are assigned
                    // one at a time. If an exception is thrown part way through, the later fields
                    // keep their previous values.
                    bannerRedirectUrl = ((BannerXmlModel) listXmlModels.get(0)).getClickThroughUrl().replaceAll("\\s","");
                    impressionGetUrl=((BannerXmlModel) listXmlModels.get(0)).getImpressions().replaceAll("\\s","");
                    clickTrackingGetUrl =((BannerXmlModel) listXmlModels.get(0)).getClickTracking().replaceAll("\\s","");

                    // The image load is started before the view is made visible. Glide.with uses
                    // the application context, so the load is not tied to this activity's
                    // lifecycle.
                    Glide.with(getApplicationContext()).load(imgUrl.replaceAll("\\s","")).into(bannerImage);
                    bannerImage.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure while fetching the banner is ignored without any message. The
            // banner simply stays as it was.
            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {

            }
        });
    }

    // for impression tracking of banners images

    public void hitImpression(String impressionUrl){
        // The impression URL is passed in by the caller rather than read from impressionGetUrl.
        // Only failures are reported to the user; a success is silent.
        ApiInterface apiInterface= RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ImpressionsModel> call=apiInterface.getImpression(impressionUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (!response.isSuccessful()){
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context,"Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Reports a banner click and, only on success, opens bannerRedirectUrl.
     */
    public void clickTrackingApi(){
        ApiInterface apiInterface=RetrofitClient.retrofit.create(ApiInterface.class);
        // This uses clickTrackingGetUrl as stored by getBannerUrl. It is null until a banner
        // response has set it.
        Call<ImpressionsModel> call=apiInterface.bannerClickTracking(clickTrackingGetUrl);
        call.enqueue(new Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                if (response.isSuccessful()){
                    // The redirect opens only after the click-tracking request succeeds. If
                    // tracking fails or the network is down, no browser is opened. A null or empty
                    // redirect URL is never passed to Uri.parse.
                    if(bannerRedirectUrl!=null && !bannerRedirectUrl.equals("")) {
                        // ACTION_VIEW with a parsed URI hands the link to whichever installed app
                        // handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(intent);
                    }
                }else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context,response.raw().message(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context,"Please check your internet connections..",Toast.LENGTH_LONG).show();
            }
        });
    }

}
