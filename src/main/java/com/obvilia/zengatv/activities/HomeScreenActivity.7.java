package com.obvilia.zengatv.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.ChannelsAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.models.BannerXmlParser;
import com.obvilia.zengatv.models.ChannelsModel;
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

public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener,ChannelInterface{

    /**
     * The activity itself, used by the network callbacks for toasts and adapters.
     */
    private Context context = HomeScreenActivity.this;

    /**
     * One start offset per sort order. Each starts at 0 and grows by 10 per loaded page.
     */
    private int topStartRange, latestStartRange = 0, atoZstartRange, ztoAstartRange;

    TextView tv_userName,tv_signin;
    List<BannerXmlModel> bannerListXml;
    private NestedScrollView nestedScrollView;
    private ProgressBar progressBar;
    private RecyclerView channelsRv;
    private ChannelsAdapter channelsAdapter;
    GridLayoutManager channelsGridManager;
    ImageView bannerImage, userIcon;
    String bannerRedirectUrl,impressionGetUrl,clickTrackingGetUrl,countryCode,uniqueID;
    public ReadPref readPref;
    ToggleButton toggleAge;
    private int visibleItemCount, totalItemCount, previousTotal, pastVisibleItems;
    private int viewThreshold = 10;
    /**
     * Starts true so the first bottom-scroll only records the initial item count and does not
     * request a page.
     */
    private boolean isLoading=true;
    ImageView channelBanner;

    /* API call for top channel list */
    public void topChannelsApi(){
        // The offset, the adult flag from preferences and the page size "10" are sent with each
        // request.
        RetrofitClient.retrofit.create(ApiInterface.class).getTopChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(topStartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    // Only a response whose first item has a uid replaces the list. Otherwise the
                    // screen is left as it was, including the progress bar.
                    if(response.body().get(0).getUid()!=null){
                        // Only the top list swaps the plain banner for channelBanner.
                        bannerImage.setVisibility(View.GONE);
                        channelBanner.setVisibility(View.VISIBLE);
                        // The grid does not scroll by itself, so the NestedScrollView's scroll
                        // listener is what drives pagination.
                        channelsRv.setNestedScrollingEnabled(false);
                        // A new adapter replaces the shown list instead of appending to it.
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        // Jumps to the top because a different list has just been shown.
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    // The toast shows the HTTP reason phrase of the failed response.
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Each of the four list methods installs its own listener in place of the previous one, so
        // only the most recently chosen sort order paginates. isLoading, previousTotal and
        // viewThreshold are shared by all four.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    // Fires only on downward scrolls that reach the bottom of the last child. For
                    // example, with content 3000 px tall in a 1200 px viewport it fires once
                    // scrollY is 1800 or more.
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        // isLoading is set right after a page request and cleared only once the
                        // grid's item count grows past previousTotal. Repeated scroll events at
                        // the bottom therefore cannot request the same page twice.
                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        // Threshold example: 20 items, 10 visible, first visible position 2 gives
                        // 20 - 10 = 10 <= 2 + 10, so the next page is requested.
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            topStartRange+=10;
                            // The offset advances by 10 before this call, matching the page size
                            // "10" sent with each request.
                            topChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for latest channel list */
    public void latestChannelsApi(){
        // Same flow as topChannelsApi, using latestStartRange and leaving the banners untouched.
        RetrofitClient.retrofit.create(ApiInterface.class).getLatestChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(latestStartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        // Same bottom-detection and paging rules as the top list, advancing latestStartRange.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            latestStartRange+=10;
                            latestChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for channel list ascending order */
    public void aToZChannelsApi(){
        // Same flow as latestChannelsApi, using atoZstartRange.
        RetrofitClient.retrofit.create(ApiInterface.class).getAtoZChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(atoZstartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            atoZstartRange+=10;
                            aToZChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    /* API call for channel list descending order */
    public void zToAChannelsApi(){
        // Same flow as latestChannelsApi, using ztoAstartRange.
        RetrofitClient.retrofit.create(ApiInterface.class).getZtoAChannels(countryCode, "YOUR_AUTH_KEY_1", String.valueOf(ztoAstartRange),"YOUR_AUTH_KEY_2",readPref.isAdult(),"10").enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()){
                    if(response.body().get(0).getUid()!=null){
                        channelsRv.setNestedScrollingEnabled(false);
                        channelsAdapter = new ChannelsAdapter(context, response.body(),response.body().size());
                        channelsRv.setAdapter(channelsAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                        nestedScrollView.scrollTo(0,0);
                    }
                }else{
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener(){
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (view.getChildAt(view.getChildCount() - 1) != null) {
                    if ((scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {

                        visibleItemCount = channelsGridManager.getChildCount();
                        totalItemCount = channelsGridManager.getItemCount();
                        pastVisibleItems = channelsGridManager.findFirstVisibleItemPosition();

                        if (isLoading) {
                            if (totalItemCount > previousTotal) {
                                isLoading = false;
                                previousTotal = totalItemCount;
                            }
                        }
                        if (!isLoading && (totalItemCount - visibleItemCount)<= (pastVisibleItems + viewThreshold)) {
                            //End has been reached
                            ztoAstartRange+=10;
                            zToAChannelsPagination();
                            isLoading = true;
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(readPref.getPicUrl()==null|readPref.getPicUrl().equals("")){
            userIcon.setVisibility(View.GONE);
        }

        tv_userName.setText(readPref.getUserName());
        if(!readPref.getPicUrl().equals("")&&!readPref.getPicUrl().equals(null)){
            // The default icon is shown as a thumbnail while the stored picture loads, and the
            // result is cropped to a circle.
            Glide.with(getApplicationContext()).load(readPref.getPicUrl()).thumbnail(Glide.with(getApplicationContext()).load(R.mipmap.user_icon)).apply(RequestOptions.circleCropTransform()).into(userIcon);
        }else {
            userIcon.setImageResource(R.mipmap.user_icon);
        }

        if(readPref.islogin()){
            // The label reflects the stored login state and is refreshed every time the screen
            // resumes.
            tv_signin.setText("SIGN OUT");
        }else {
            tv_signin.setText("SIGN IN");
        }

        // The stored adult flag is a string, and only "1" counts as on. Selected and checked are
        // set together so both states agree.
        if(readPref.isAdult().equals("1")){
            toggleAge.setSelected(true);
            toggleAge.setChecked(true);
            Log.e("readPref", "true");
        }else {
            toggleAge.setChecked(false);
            toggleAge.setSelected(false);
            Log.e("readPref", "false");
        }

    }

    /* Shows the force update dialog and redirects to the update url */

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // The dialog cannot be dismissed without a choice. Both buttons finish this activity, and
        // "Update" opens the update URL first.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setCancelable(false)
                .setMessage("Please update your app to the newer version, to continue our services.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                redirectStore(updateUrl);
                                finish();
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // Opens the URL in its own task so it does not stack on this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void getBannerUrl(){
        // A separate Retrofit is built on each call with a SimpleXml converter, because the banner
        // response is parsed as XML into BannerXmlParser.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://ads.example/")
                .client(new OkHttpClient())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The arguments are positional and must stay in the order of the getBanner parameters.
        apiInterface.getBanner(readPref.getAdId(),
                "YOUR_AD_ID_1",
                "YOUR_AD_ID_2",
                "2019-06-27 06:29:14.557648",
                readPref.getNetworkIp(),
                "ObviliaTV-permotion-page",
                uniqueID,
                "ObviliaTv",
                "com.obvilia.zengatv",
                "Mobile%20Browser",
                "Moto",
                "Android",
                "7.0","NA")
                .enqueue(new Callback<BannerXmlParser>() {
            @Override
            public void onResponse(Call<BannerXmlParser> call, Response<BannerXmlParser> response) {
                // A null body, an empty list or a missing field throws inside this block and is
                // only printed. The banners then stay as they were.
                try{
                    bannerListXml = response.body().bannerXmlModel;
                    // Only the first entry of this copy is used.
                    List<BannerXmlModel> bannerModelUrl = new ArrayList<>(bannerListXml);
                    String bannerGetUrl = bannerModelUrl.get(0).getImageUrl();
                    bannerRedirectUrl = bannerModelUrl.get(0).getClickThroughUrl();
                    // Removes all whitespace anywhere in the value, including line breaks and
                    // indentation inside the XML text.
                    bannerRedirectUrl = bannerRedirectUrl.replaceAll("\\s","");
                    impressionGetUrl = bannerModelUrl.get(0).getImpressions();
                    impressionGetUrl = impressionGetUrl.replaceAll("\\s","");

                    clickTrackingGetUrl = bannerModelUrl.get(0).getClickTracking();
                    clickTrackingGetUrl = clickTrackingGetUrl.replaceAll("\\s","");
                    // Loads the same image into both banner views, but only channelBanner is made
                    // visible here.
                    Glide.with(getApplicationContext()).load(bannerGetUrl.replaceAll("\\s","")).into(bannerImage);
                    Glide.with(getApplicationContext()).load(bannerGetUrl.replaceAll("\\s","")).into(channelBanner);
                    channelBanner.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BannerXmlParser> call, Throwable t) {
                // A transport failure only shows a toast, and the banners stay unchanged.
                Toast.makeText(HomeScreenActivity.this, "On failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
