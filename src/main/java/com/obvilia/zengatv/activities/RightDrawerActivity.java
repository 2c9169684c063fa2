/*
 * Runs a keyword search screen that asks the backend, through Retrofit, for matching channels and
 * for four content categories (live, videos, music and movies), and shows each result set in its
 * own section. A search starts either from the go button or from a speech-recognition result, and
 * the spinner's current choice decides which requests are sent. Every section is hidden before a
 * search and is shown again only by its own response callback, when that response holds items
 * whose first entry has a title. The load-more links hand the current search text and a category
 * id to LandingActivity for fuller results.
 */
package com.obvilia.zengatv.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.ChannelsAdapter;
import com.obvilia.zengatv.adapters.DrawerRightAdapter;
import com.obvilia.zengatv.models.ChannelsModel;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.ErrorUtils;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.Constants;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RightDrawerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this again in onCreate; used for toasts, adapters and intents, including inside the
     * Retrofit callbacks.
     */
    private Context context = this;
    ImageView imv_mic, imv_go;
    EditText et_search;
    TextView tv_loadMore_Video, tv_loadMore_live, tv_loadMore_music,tv_loadMore_movie;
    public ReadPref readPref;
    /**
     * One list per result section. The channel list is the only one laid out as a two-column grid;
     * the other four scroll vertically.
     */
    private RecyclerView rv_video_rightDrawer, rv_live_rightDrawer, rv_music_rightDrawer, rv_movie_rightDrawer, rv_channel_rightDrawer;

    RelativeLayout rl_channels;
    /**
     * Section containers whose visibility the searches toggle; a section is visible only while its
     * latest response had titled items.
     */
    RelativeLayout rl_video, rl_live, rl_music,rl_movie;

    private Spinner spinner_filter;
    /**
     * Holds the spinner's display text, not its position. It starts as "All" and is compared
     * case-insensitively against the spinner labels to decide which requests a search sends.
     */
    private String filter_selected;
    /**
     * Ties the speech-recognition result back to the matching case in onActivityResult.
     */
    private final int REQ_CODE = 100;
    LinearLayoutManager rightDrawerliveManager, rightDrawerMusicManager, rightDrawerVideoManager, rightDrawerMovieManager, rightDrawerChannelManager;

    private ProgressBar progressBar;
    /**
     * Overwritten by each content response, so after an "All" search it refers to the adapter of
     * whichever category answered last.
     */
    private DrawerRightAdapter drawerRightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_right);
        context = this;
        // Must exist before any content search, because callsearchApi reads the country code and
        // adult flag from it.
        readPref = new ReadPref(context);
        initViews();
    }

    @Override
    public void initViews() {
        et_search = findViewById(R.id.et_search);
        imv_go = findViewById(R.id.imv_go);
        imv_mic = findViewById(R.id.imv_mic);
        rl_live = findViewById(R.id.rl_live);
        rl_video = findViewById(R.id.rl_video);
        rl_music = findViewById(R.id.rl_music);
        rl_channels = findViewById(R.id.rl_channels);
        rl_movie = findViewById(R.id.rl_movie);
        progressBar = findViewById(R.id.progress_bar);

        rv_live_rightDrawer = findViewById(R.id.rv_live_rightDrawer);
        rv_video_rightDrawer = findViewById(R.id.rv_video_rightDrawer);
        rv_movie_rightDrawer = findViewById(R.id.rv_movie_rightDrawer);
        rv_channel_rightDrawer = findViewById(R.id.rv_channel_rightDrawer);
        rv_music_rightDrawer = findViewById(R.id.rv_music_rightDrawer);


        // Adds spacing between cells of the channel grid only; the other lists get no decoration.
        rv_channel_rightDrawer.addItemDecoration(new GridSpacingItemDecoration(2, 20, true, 0));


        tv_loadMore_Video = findViewById(R.id.tv_loadMore_Video);
        tv_loadMore_live = findViewById(R.id.tv_loadMore_live);
        tv_loadMore_music = findViewById(R.id.tv_loadMore_music);
        tv_loadMore_movie = findViewById(R.id.tv_loadMore_movie);

        // Each list gets its own manager because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView at a time.
        rightDrawerliveManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rightDrawerMovieManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rightDrawerMusicManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stored in a LinearLayoutManager field, which works because GridLayoutManager extends it;
        // this gives the channel list two columns.
        rightDrawerChannelManager = new GridLayoutManager(this, 2);
        rightDrawerVideoManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);


        rv_video_rightDrawer.setLayoutManager(rightDrawerVideoManager);
        rv_live_rightDrawer.setLayoutManager(rightDrawerliveManager);
        rv_channel_rightDrawer.setLayoutManager(rightDrawerChannelManager);
        rv_music_rightDrawer.setLayoutManager(rightDrawerMusicManager);
        rv_movie_rightDrawer.setLayoutManager(rightDrawerMovieManager);

        // The activity handles clicks for go, mic and the four load-more links, and onClick tells
        // them apart by view id.
        imv_go.setOnClickListener(this);
        imv_mic.setOnClickListener(this);
        tv_loadMore_live.setOnClickListener(this);
        tv_loadMore_Video.setOnClickListener(this);
        tv_loadMore_music.setOnClickListener(this);
        tv_loadMore_movie.setOnClickListener(this);

        spinner_filter = findViewById(R.id.spinner_filter);
        // Default used until the spinner reports a choice, so a search made first queries every
        // category.
        filter_selected = "All";
        List<String> spinner_items = new ArrayList<>();
        spinner_items.add("All");
        spinner_items.add("Channels");
        spinner_items.add("Live");
        spinner_items.add("Movies");
        spinner_items.add("Videos");
        spinner_items.add("Music");

        // These labels must match the strings compared in onClick and onActivityResult exactly,
        // ignoring case. Renaming one here without changing those checks makes that filter send no
        // request.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, spinner_items);
        spinner_filter.setAdapter(adapter);
        spinner_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires for the initial selection at position 0, which sets "All" again.
                filter_selected = spinner_filter.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
   public void setListener() {

    }

    @Override
   public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_go:
                // Shown before the empty-text check, which is why the else branch below hides it
                // again.
                progressBar.setVisibility(View.VISIBLE);
                hideKeyBoard(et_search);
                // Any non-empty text passes, including whitespace only: a single space has length
                // 1 and triggers a search.
                if (et_search.getText().toString().length() > 0) {
                    // Hides every section first, so results from an earlier search for another
                    // category do not stay on screen; only the callbacks make sections visible
                    // again.
                    rl_live.setVisibility(View.GONE);
                    rl_video.setVisibility(View.GONE);
                    rl_music.setVisibility(View.GONE);
                    rl_movie.setVisibility(View.GONE);
                    rl_channels.setVisibility(View.GONE);

                    // "All" enqueues five independent requests that run in parallel. Their
                    // callbacks can arrive in any order, and each one hides the progress bar, so
                    // it disappears when the first response arrives.
                    if (filter_selected.equalsIgnoreCase("All")) {
                        callsearchApiChannel();
                        callsearchApi(Constants.LIVE_ID, rl_live, rv_live_rightDrawer);
                        callsearchApi(Constants.VIDEOS_ID, rl_video, rv_video_rightDrawer);
                        callsearchApi(Constants.MUSIC_ID, rl_music, rv_music_rightDrawer);
                        callsearchApi(Constants.MOVIES_ID, rl_movie, rv_movie_rightDrawer);

                    } else if (filter_selected.equalsIgnoreCase("Live")) {
                        rv_live_rightDrawer = findViewById(R.id.rv_live_rightDrawer);
                        rv_live_rightDrawer.setLayoutManager(rightDrawerliveManager);
                        callsearchApi(Constants.LIVE_ID, rl_live, rv_live_rightDrawer);

                    } else if (filter_selected.equalsIgnoreCase("Videos")) {
                        callsearchApi(Constants.VIDEOS_ID, rl_video, rv_video_rightDrawer);

                    } else if (filter_selected.equalsIgnoreCase("Music")) {

                        rv_music_rightDrawer.setLayoutManager(rightDrawerMusicManager);
                        callsearchApi(Constants.MUSIC_ID, rl_music, rv_music_rightDrawer);

                    } else if (filter_selected.equalsIgnoreCase("Movies")) {
                        rv_movie_rightDrawer = findViewById(R.id.rv_movie_rightDrawer);

                        rv_movie_rightDrawer.setLayoutManager(rightDrawerMovieManager);
                        callsearchApi(Constants.MOVIES_ID, rl_movie, rv_movie_rightDrawer);

                    }

                    // Checked in a separate if after the chain. Because "Channels" matches none of
                    // the earlier labels, exactly one branch runs for each spinner value, and
                    // "Channels" sends only the channel request.
                    if (filter_selected.equalsIgnoreCase("Channels")) {
                        callsearchApiChannel();
                    }
                } else {
                    // Undoes the progress bar shown above, because no request will arrive to hide
                    // it.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Search box is empty", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imv_mic:
                // Starts the system speech recognizer; the spoken text arrives in onActivityResult
                // under REQ_CODE. If no app handles the action, the exception is swallowed and the
                // tap does nothing.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                try {
                    startActivityForResult(intent, REQ_CODE);
                } catch (ActivityNotFoundException a) {
                }
                break;

            case R.id.tv_loadMore_live:
                // The four load-more cases differ only in type_id. The words extra is read from
                // the box at click time, so it may be empty or differ from the text last searched.
                Intent intentLive = new Intent(context, LandingActivity.class);
                intentLive.putExtra("type_id", Constants.LIVE_ID);
                intentLive.putExtra("content_type", "Latest");
                intentLive.putExtra("words", et_search.getText().toString());
                intentLive.putExtra("comingFromSearch", true);
                context.startActivity(intentLive);
                break;

            case R.id.tv_loadMore_Video:
                Intent intentVideo = new Intent(context, LandingActivity.class);
                intentVideo.putExtra("type_id", Constants.VIDEOS_ID);
                intentVideo.putExtra("content_type", "Latest");
                intentVideo.putExtra("words", et_search.getText().toString());
                intentVideo.putExtra("comingFromSearch", true);
                context.startActivity(intentVideo);
                break;

            case R.id.tv_loadMore_movie:
                Intent intentMovie = new Intent(context, LandingActivity.class);
                intentMovie.putExtra("type_id", Constants.MOVIES_ID);
                intentMovie.putExtra("content_type", "Latest");
                intentMovie.putExtra("words", et_search.getText().toString());
                intentMovie.putExtra("comingFromSearch", true);
                context.startActivity(intentMovie);
                break;

            case R.id.tv_loadMore_music:
                Intent intentMusic = new Intent(context, LandingActivity.class);
                intentMusic.putExtra("type_id", Constants.MUSIC_ID);
                intentMusic.putExtra("content_type", "Latest");
                intentMusic.putExtra("words", et_search.getText().toString());
                intentMusic.putExtra("comingFromSearch", true);
                context.startActivity(intentMusic);
                break;
        }
    }

    /**
     * Searches channels for the text in the box at the time of the call and fills the channel
     * grid. It is used both by "All" and by "Channels".
     */
    private void callsearchApiChannel() {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<ChannelsModel>> call = apiService.searchChannel("YOUR_ACCESS_KEY", "0",
                et_search.getText().toString(),"10");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is what lets them change views directly.
        call.enqueue(new Callback<ArrayList<ChannelsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ChannelsModel>> call, Response<ArrayList<ChannelsModel>> response) {

                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);

                    // An empty list hides the section. Otherwise only the first item's title is
                    // checked: a non-null title on item 0 shows the whole list, and a null one
                    // hides it.
                    if (response.body().size() == 0) {
                        rl_channels.setVisibility(View.GONE);
                    } else if (response.body().get(0).getTitle() != null) {
                        rl_channels.setVisibility(View.VISIBLE);
                        // The adapter receives the full response list together with its size.
                        ChannelsAdapter channelsAdapter = new ChannelsAdapter(context, response.body(), response.body().size(), true);
                        rv_channel_rightDrawer.setAdapter(channelsAdapter);
                    } else {
                        rl_channels.setVisibility(View.GONE);
                    }

                } else {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // The parsed error is not used. The toast shows the HTTP reason phrase
                        // from the raw response, and it is skipped if parseError throws, because
                        // the catch comes first.
                        ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ChannelsModel>> call, Throwable e) {
                // Covers network and conversion failures with one message, and hides the progress
                // bar as the success path does.
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shared by the live, video, music and movie searches. TYPE_ID selects the category on the
     * server and is also passed to the adapter, while rl and rv are the section to toggle and the
     * list to fill. Both are final so the callback can capture them. The query also carries
     * Constants.STATE_ID and the stored country code and adult flag.
     */
    private void callsearchApi(String TYPE_ID, final RelativeLayout rl, final RecyclerView rv) {
        ApiInterface apiService = RetrofitClient.retrofit.create(ApiInterface.class);
        Call<ArrayList<HomeContentModel>> call = apiService.getSearchContentLive("YOUR_ACCESS_KEY", Constants.STATE_ID, String.valueOf(0),
                et_search.getText().toString(),
                readPref.getCountryCode(), readPref.isAdult(),
                TYPE_ID,"10");
        call.enqueue(new Callback<ArrayList<HomeContentModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeContentModel>> call, Response<ArrayList<HomeContentModel>> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);

                    // Same visibility rule as the channel search: an empty list hides the section,
                    // and otherwise the title of item 0 decides whether it is shown.
                    if (response.body().size() == 0) {
                        rl.setVisibility(View.GONE);
                    } else {
                        if (response.body().get(0).getTitle() != null) {
                            rl.setVisibility(View.VISIBLE);
                            // Each response builds a new adapter that replaces whatever that list
                            // showed before.
                            drawerRightAdapter = new DrawerRightAdapter("Trending", TYPE_ID, context, response.body(), response.body().size());
                            rv.setAdapter(drawerRightAdapter);
                            drawerRightAdapter.notifyDataSetChanged();
                        } else {
                            rl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The error path mirrors callsearchApiChannel: the progress bar is hidden and
                    // the HTTP reason phrase is shown, unless parsing throws.
                    progressBar.setVisibility(View.GONE);
                    try {
                        ErrorUtils.parseError(response);
                        Toast.makeText(context, response.raw().message(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeContentModel>> call, Throwable e) {
                Toast.makeText(context, "Please check your internet connections..", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the soft keyboard using the edit text's window token; flag 0 hides it however it was
     * opened.
     */
    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE: {
                // comparing resultCode with Activity.RESULT_OK
                if (resultCode == RESULT_OK && data != null) {
                    // The recognizer returns a list of candidate phrases, and the first candidate
                    // becomes the search text.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // setting the string to edit text view
                    et_search.setText(result.get(0).toString());
                    // Repeats the go-button search so that a spoken query behaves like a typed
                    // one, except that it does not show the progress bar first. A change to either
                    // copy has to be made in both places.
                    if (et_search.getText().toString().length() > 0) {
                        rl_live.setVisibility(View.GONE);
                        rl_video.setVisibility(View.GONE);
                        rl_music.setVisibility(View.GONE);
                        rl_movie.setVisibility(View.GONE);
                        rl_channels.setVisibility(View.GONE);

                        if (filter_selected.equalsIgnoreCase("All")) {
                            callsearchApiChannel();
                            callsearchApi(Constants.LIVE_ID, rl_live, rv_live_rightDrawer);
                            callsearchApi(Constants.VIDEOS_ID, rl_video, rv_video_rightDrawer);
                            callsearchApi(Constants.MUSIC_ID, rl_music, rv_music_rightDrawer);
                            callsearchApi(Constants.MOVIES_ID, rl_movie, rv_movie_rightDrawer);

                        } else if (filter_selected.equalsIgnoreCase("Live")) {
                            rv_live_rightDrawer = findViewById(R.id.rv_live_rightDrawer);
                            rv_live_rightDrawer.setLayoutManager(rightDrawerliveManager);
                            callsearchApi(Constants.LIVE_ID, rl_live, rv_live_rightDrawer);

                        } else if (filter_selected.equalsIgnoreCase("Videos")) {
                            callsearchApi(Constants.VIDEOS_ID, rl_video, rv_video_rightDrawer);

                        } else if (filter_selected.equalsIgnoreCase("Music")) {

                            rv_music_rightDrawer.setLayoutManager(rightDrawerMusicManager);
                            callsearchApi(Constants.MUSIC_ID, rl_music, rv_music_rightDrawer);

                        } else if (filter_selected.equalsIgnoreCase("Movies")) {
                            rv_movie_rightDrawer = findViewById(R.id.rv_movie_rightDrawer);

                            rv_movie_rightDrawer.setLayoutManager(rightDrawerMovieManager);
                            callsearchApi(Constants.MOVIES_ID, rl_movie, rv_movie_rightDrawer);

                        }

                        if (filter_selected.equalsIgnoreCase("Channels")) {
                            callsearchApiChannel();
                        }
                    } else {
                        Toast.makeText(context, "Search box is empty", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }

        }
    }
}
