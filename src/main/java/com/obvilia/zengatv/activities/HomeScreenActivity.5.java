package com.obvilia.zengatv.activities;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.obvilia.zengatv.adapters.HomeContentAdapter;
import com.obvilia.zengatv.fCM.ForceUpdateChecker;
import com.obvilia.zengatv.interfaces.ChannelInterface;
import com.obvilia.zengatv.models.FeaturedGeneralModelClass;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that fills home-page rows. Each featuredApi* method loads one row into the RecyclerView
 * it is given. All of them share one spinner, one scroll container and one adapter field.
 */
public class HomeScreenActivity extends BaseActivity implements ForceUpdateChecker.OnUpdateNeededListener, ChannelInterface {

    /**
     * Must be set before any featuredApi* method runs, because each one reads the country code and
     * adult flag from it while building the request.
     */
    public ReadPref readPref;

    /**
     * Kept as a field so the anonymous Retrofit callbacks can build Toasts and adapters from the
     * activity without qualifying this.
     */
    private Context context = this;

    /**
     * Overwritten by every row that loads successfully. After several rows have loaded, it holds
     * the adapter of whichever response arrived last, not any particular row.
     */
    private HomeContentAdapter homeContentAdapter;
    private ProgressBar progressBar;
    private NestedScrollView nestedScrollView;
    /**
     * Sent as a decimal string, so 0 goes out as "0". Every row sends the same value, since they
     * all read this one field.
     */
    private int startRange = 0;




    /**
     * Loads the music row. progressBar and nestedScrollView must already be bound to views, or the
     * first response will throw.
     */
    private void featuredApiMusic(String countryCode, RecyclerView rv) {
        // Arguments are positional. There are three fixed leading strings, the start value, the
        // stored country code, the adult flag and the constant "10", then nine trailing string
        // slots. Here four slots are filled and the last five are empty strings. Dropping or
        // reordering a slot would shift every later value into the wrong parameter. The request
        // uses readPref's country code; the countryCode argument only reaches the adapter.
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "d98093ec-c5a0-4876-9937-af17986ecece", "a017dbd7-1385-4775-84dd-9ac44ec987d9", "1c68dd2a-7477-42f2-a649-438011540c17", "16753d9e-5b03-41e1-a97f-e76c52e1a610", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                // Only HTTP 2xx reaches this branch. Other status codes come here as a response,
                // not through onFailure.
                if (response.isSuccessful()) {
                    // A 2xx reply with an empty list, or with a first item that has no uid,
                    // changes nothing. The spinner stays visible and the scroll container stays
                    // hidden. Only the first item's uid is checked, not the others.
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        // The last argument is the list size, so 7 returned items give a count of
                        // 7. Music passes a different second ID from the other rows, which all
                        // share one.
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "e57f3986-46a2-11e2-88b7-1231380b942d", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        // The scroll container is revealed only here. Error and failure paths hide
                        // the spinner but leave the container as it was.
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    // Shows the raw HTTP reason phrase, for example "Not Found" for a 404. It is
                    // not a message from the response body.
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                // Reached on network errors and when the body cannot be converted. The spinner is
                // hidden but no row adapter is set.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Loads the food row. The request and response handling are the same as the music row. Four
     * trailing slots are filled and five are empty.
     */
    private void featuredApiFood(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "83b13a61-842a-11e3-9812-1231381b9bfc", "83b1a133-842a-11e3-9812-1231381b9bfc", "d3d72f69-8686-40a7-9df8-f6ff23cfd621", "e6beb8eb-9cc3-4d78-9932-5ed5f92ba03d", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }






    /**
     * Loads the kids row. Four trailing slots are filled and five are empty.
     */
    private void featuredApiKids(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "83b1649c-842a-11e3-9812-1231381b9bfc", "31867f83-f223-46d1-80f6-a30c4aef9a7e", "b64ec2fb-94ad-48ff-885d-cd741927d4d2", "9f3e7fa4-350c-4a1d-895d-d9dab0a0b72d", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }




    /**
     * Loads the humor row. Three trailing slots are filled and six are empty.
     */
    private void featuredApiHumor(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "a6b1add4-5c0e-4276-adcd-d73e7001138f", "fde760b2-5a9f-4b62-a045-edfa536b6e75", "5ac81ce3-a716-467a-b034-5a359f22bb42", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Loads the entertainment row. Six trailing slots are filled and three are empty. One of its
     * IDs also appears in the news row.
     */
    private void featuredApiEntertainment(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "c045c762-c962-451f-88ce-e29ecbfceea9", "355473e5-9272-43af-bf3a-5d7be98cbb2f", "60a4eef1-8aed-45c0-8ca7-4c37d7660ad3", "3b17659-842a-11e3-9812-1231381b9bfc", "d01ba239-c51a-46f8-a4a7-ea6f4b4e03d3", "2a7da177-bcd5-48bc-ae0b-182cccdf679c", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Loads the fashion row. Two trailing slots are filled and seven are empty.
     */
    private void featuredApiFashion(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "8a06c46d-4285-48ab-a4f4-9e63acd98579", "f22ffd0e-9c97-414d-bccf-7cb46d5b5b94", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Loads the news row. Three trailing slots are filled and six are empty.
     */
    private void featuredApiBollyNews(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "83b1376f-842a-11e3-9812-1231381b9bfc", "83b15a10-842a-11e3-9812-1231381b9bfc", "2a7da177-bcd5-48bc-ae0b-182cccdf679c", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Loads the devotional row. Six trailing slots are filled and three are empty. The fourth slot
     * holds a plain word rather than an ID, in the same position, so the order must be kept.
     */
    private void featuredApiDevotional(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "b569f890-ca96-4716-a95f-320b70ac7b02", "d9340a9f-c59f-4f38-b011-bc7d03890941", "4a4aac59-26e7-4db8-9ded-c54c2ddcf84a", "Mangalmay", "f5eb3a31-beed-4ad3-ab36-8477f4508b7b", "e516f6a3-26b4-4d97-ab5f-098f3c35710d", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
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
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }





    /**
     * Loads the automobiles row. Only the first trailing slot is filled and the other eight are
     * empty.
     */
    private void featuredApiAutomobiles(String countryCode, RecyclerView rv) {
        Call<ArrayList<FeaturedGeneralModelClass>> call = RetrofitClient.retrofit.create(ApiInterface.class).getFeaturedContent("6ff4378a-07dd-11e2-855b-7071bccc85ac", "0b9d3387-956e-47da-8299-7f6c42b1f57c", "2beb32fe-33db-47ab-b2e7-d2de95fec852", String.valueOf(startRange), readPref.getCountryCode(), readPref.isAdult(), "10", "a22e75db-b4a0-443c-a834-3740fd30ae1c", "", "", "", "", "", "", "", "");
        call.enqueue(new Callback<ArrayList<FeaturedGeneralModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<FeaturedGeneralModelClass>> call, Response<ArrayList<FeaturedGeneralModelClass>> response) {
                if (response.isSuccessful()) {
                    if (!response.body().isEmpty() && response.body().get(0).getUid() != null) {
                        // All rows except music pass the same label and second ID, so rows built
                        // here look alike to the adapter apart from their data.
                        homeContentAdapter = new HomeContentAdapter(context, countryCode, "Trending", "6ff76485-07dd-11e2-855b-7071bccc85ac", response.body(), true, response.body().size());
                        rv.setAdapter(homeContentAdapter);
                        progressBar.setVisibility(View.GONE);
                        nestedScrollView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ErrorUtils.parseError(response);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                }
            }

            // Every row shows the same connection message on failure. Several rows failing
            // together raise one Toast each.
            @Override
            public void onFailure(Call<ArrayList<FeaturedGeneralModelClass>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
            }

        });
    }

}
