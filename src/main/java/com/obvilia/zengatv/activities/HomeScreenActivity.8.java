package com.obvilia.zengatv.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.obvilia.zengatv.adapters.ChannelsAdapter;
import com.obvilia.zengatv.adapters.NavDrawerItem;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.models.CountryCodeModel;
import com.obvilia.zengatv.models.ImpressionsModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.sharedPref.SavePref;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Home screen. It pages channel listings in four orders into one adapter, records impressions and
 * banner clicks, and gathers the location, country code, IP address and device details into
 * preferences.
 */
public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    String ipAddress, bannerRedirectUrl, clickTrackingGetUrl, lattitude, longitude, countryCode;
    private RelativeLayout featured_automobiles_layout, featured_Music_layout, featured_devotional_layout, featured_news_layout, featured_sports_layout, featured_kids_layout,
            featured_Entertainment_layout, featured_food_layout, featured_Fashion_layout, featured_Humor_layout, featured_bollyNews_layout;
    /**
     * Captured at construction so the network callbacks can show toasts against this activity.
     */
    private Context context = this;
    private ChannelsAdapter channelsAdapter;
    public ReadPref readPref;
    private ProgressBar progressBar,scrollProgress;
    private LinearLayout loadMoreBtn;
    /**
     * Java gives all four offsets 0, so each listing first asks the server for the entries
     * starting at 0.
     */
    private int atoZstartRange, topStartRange, ztoAstartRange,latestStartRange = 0;
    private FusedLocationProviderClient mFusedLocationClient;
    SavePref savePref;

    public void hitImpression(String id) {
        retrofit2.Call<ImpressionsModel> call = RetrofitClient.retrofit.create(ApiInterface.class).getImpression(id);

        call.enqueue(new retrofit2.Callback<ImpressionsModel>() {
            @Override
            public void onResponse(retrofit2.Call<ImpressionsModel> call, Response<ImpressionsModel> response) {
                // A failed response is passed to ErrorUtils inside a try, so a parse error cannot
                // escape the callback. A successful impression needs no further handling.
                if (!response.isSuccessful()) {
                    try {
                        ErrorUtils.parseError(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void clickTrackingApi() {
        Call<ImpressionsModel> call = RetrofitClient.retrofit.create(ApiInterface.class).bannerClickTracking(clickTrackingGetUrl);
        call.enqueue(new retrofit2.Callback<ImpressionsModel>() {
            @Override
            public void onResponse(Call<ImpressionsModel> call, Response<ImpressionsModel> response) {

                if (response.isSuccessful()) {

                    // The browser is opened only after the tracking call succeeds, and only for a
                    // non-empty redirect URL.
                    if (bannerRedirectUrl != null && !bannerRedirectUrl.equals("")) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectUrl));
                        startActivity(browserIntent);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<ImpressionsModel> call, Throwable t) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches a page of up to 10 top channels starting at topStartRange and appends it to the
     * shared adapter.
     */
    public void topChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getTopChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(topStartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    // The server is expected to return at least one entry. End of data is
                    // signalled by a first entry whose title is null; the load-more button is then
                    // hidden so no further page is requested.
                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelsModel> categoriesModelList = response.body();
                        channelsAdapter.addImages(categoriesModelList);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same paging contract as topChannelsPagination, using latestStartRange.
     */
    public void latestChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getLatestChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(latestStartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelsModel> categoriesModelList = response.body();
                        channelsAdapter.addImages(categoriesModelList);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same paging contract as topChannelsPagination, using atoZstartRange.
     */
    public void aToZChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getAtoZChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(atoZstartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelsModel> categoriesModelList = response.body();
                        channelsAdapter.addImages(categoriesModelList);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same paging contract as topChannelsPagination, using ztoAstartRange.
     */
    public void zToAChannelsPagination() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<ArrayList<ChannelsModel>> call = apiService.getZtoAChannels(countryCode, "YOUR_CLIENT_ID", String.valueOf(ztoAstartRange), "YOUR_API_KEY", readPref.isAdult(), "10");
        call.enqueue(new retrofit2.Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {
                if (response.isSuccessful()) {

                    if (response.body().get(0).getTitle() != null) {
                        List<ChannelsModel> categoriesModelList = response.body();
                        channelsAdapter.addImages(categoriesModelList);
                    } else {
                        Toast.makeText(context, "No more content available.", Toast.LENGTH_LONG).show();
                        loadMoreBtn.setVisibility(View.GONE);
                    }

                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Looks up the country of the current network from the public IP service and stores its
     * country code.
     */
    public void getCountryCode() {
        ApiInterface apiService =
                RetrofitClient.retrofit.create(ApiInterface.class);
        scrollProgress.setVisibility(View.VISIBLE);
        Call<CountryCodeModel> call = apiService.getCountryCode("http://ip-api.com/json");
        call.enqueue(new retrofit2.Callback<CountryCodeModel>() {
            @Override
            public void onResponse(Call<CountryCodeModel> call, Response<CountryCodeModel> response) {
                if (response.isSuccessful()) {
                    try {
                        System.out.println("response.body().getCountryCode() " );
                        // The result goes to preferences only; the countryCode field used by the
                        // pagination calls is not changed here.
                        savePref.saveCountryCode(response.body().getCountryCode());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
                scrollProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CountryCodeModel> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(NavDrawerItem item);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    boolean networkPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // The indexes 0, 1 and 2 follow the order of the array passed in
                    // requestPermission, so the two lists must be kept in the same order. The
                    // length check covers an interrupted request, which yields an empty array.
                    boolean coarseLocationPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean fineLocationPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // Location is read only when all three permissions are granted.
                    if (networkPermission && coarseLocationPermission && fineLocationPermission) {
                        getLatLong();
                    }
                }
                break;
        }
    }

    /**
     * True only when network state, coarse location and fine location are all granted.
     */
    public boolean checkPermission() {
        int resultWifiNetwork = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE);
        int resultCoarseLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int resultFineLocation = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return resultWifiNetwork == PackageManager.PERMISSION_GRANTED && resultCoarseLocation == PackageManager.PERMISSION_GRANTED && resultFineLocation == PackageManager.PERMISSION_GRANTED;
    }

    public void getLatLong() {
        // Returns only when both location permissions are missing, so either one is enough to ask
        // for the last known location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // The last known location is null when the device holds no cached fix.
                        if (location != null) {
                            lattitude = String.valueOf(location.getLatitude());
                            longitude = String.valueOf(location.getLongitude());

                            savePref.savelat(lattitude);
                            savePref.saveLong(longitude);

                            // Device model and OS version are saved only together with a location
                            // fix.
                            savePref.saveDeviceName(Build.MODEL);
                            savePref.saveOsVersion(android.os.Build.VERSION.RELEASE);

                        } else {
                            // The GPS prompt is shown only if no latitude was saved before, so an
                            // earlier fix stops it from reappearing.
                            if (readPref.getLat() == null || readPref.getLat().equals("")) {
                                buildAlertMessageNoGps();
                            }
                        }
                    }
                });
    }

    protected void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("For better experience, please turn ON your GPS location.")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        // Opens the system location settings. The dialog is then closed, because
                        // the activity does not wait for a result.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // Asks for at most one match and reads only the first. Only IOException is caught
            // here.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            Address obj = addresses.get(0);
            String add = obj.getAddressLine(0);
            add = add + "\n" + obj.getCountryName();
            add = add + "\n" + obj.getCountryCode();
            add = add + "\n" + obj.getAdminArea();
            add = add + "\n" + obj.getPostalCode();
            add = add + "\n" + obj.getSubAdminArea();
            add = add + "\n" + obj.getLocality();
            add = add + "\n" + obj.getSubThoroughfare();

            // This field is the country code that the four pagination calls send.
            countryCode = obj.getCountryCode();
            Log.v("IGA", "Address" + add);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns the MAC address of the wlan0 interface in lowercase, colon-separated hex. Returns an
     * empty string when that interface has no hardware address. This method is static and touches
     * no activity state.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the wlan0 interface is considered. The loop returns from the first match.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // The mask turns the signed byte into 0..255, so a byte of -1 becomes "ff"
                    // rather than a negative value. Digits are not zero-padded: the bytes 0x0A,
                    // 0xFF give "a:ff".
                    res1.append(Integer.toHexString(b & 0xFF)).append(":");
                }

                // Drops the colon left after the last byte; the check keeps an empty address from
                // being cut.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Fallback when no wlan0 interface is found
        return "02:00:00:00:00:00";
    }

    /**
     * Applies one visibility value, such as View.VISIBLE or View.GONE, to all eleven featured
     * sections at once.
     */
    public void setFeaturedVideos(int visibility) {

        featured_automobiles_layout.setVisibility(visibility);
        featured_Music_layout.setVisibility(visibility);

        featured_devotional_layout.setVisibility(visibility);
        featured_news_layout.setVisibility(visibility);
        featured_sports_layout.setVisibility(visibility);
        featured_kids_layout.setVisibility(visibility);
        featured_Entertainment_layout.setVisibility(visibility);
        featured_food_layout.setVisibility(visibility);
        featured_Fashion_layout.setVisibility(visibility);
        featured_Humor_layout.setVisibility(visibility);
        featured_bollyNews_layout.setVisibility(visibility);


    }

    /**
     * Reads the public IP address as the first line of the service's reply, then stores it in
     * preferences.
     */
    class GetPublicIp extends AsyncTask<String, Void, String> {
        private Exception exception;

        protected String doInBackground(String... urls) {
            try {
                URL url = new URL("https://bot.whatismyipaddress.com");
                BufferedReader Connection = new BufferedReader(new InputStreamReader(url.openStream()));
                System.out.println("BufferedReade" + Connection);
                try {
                    // readLine returns null at end of stream, and trim then throws. The inner
                    // catch keeps that from reaching the save below, which would then store the
                    // previous value of the field.
                    ipAddress = Connection.readLine().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on the background thread. onPostExecute saves the same value again on the main
            // thread.
            savePref.saveNetworkIp(ipAddress);
            return ipAddress;
        }

        protected void onPostExecute(String ipAddress) {
            savePref.saveNetworkIp(ipAddress);
        }
    }


    @Override
    public void getVideoId(String videoId, String userType, String videoLink, int position, int categoryId, int favoriteType) {

    }

    @Override
    public void getPlayListVideos(String pId, String uType) {

    }

}
