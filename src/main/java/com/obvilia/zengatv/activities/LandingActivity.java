package com.obvilia.zengatv.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.adapters.LandingPageAdapter;
import com.obvilia.zengatv.adapters.LandingPageSearchAdapter;
import com.obvilia.zengatv.interfaces.DeleteFavnWatch;
import com.obvilia.zengatv.models.BannerXmlModel;
import com.obvilia.zengatv.sharedPref.ReadPref;
import com.obvilia.zengatv.utils.FontChangeCrawler;
import com.obvilia.zengatv.utils.GridSpacingItemDecoration;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class LandingActivity extends BaseActivity implements DeleteFavnWatch {

    public ReadPref readPref;

    private Context context = LandingActivity.this;
    private ImageView bannerImage;
    private ImageView backBtn;
    private RecyclerView contentRecyclerView;
    private ProgressBar progressBar;
    private ProgressBar scrollProgress;
    TabLayout contentTabLayout;
    GridLayoutManager contentGridLayoutManager;
    TextView tvNoContent;
    TextView textHeader;
    Spinner sortBy;
    private LandingPageAdapter landingPageAdapter;
    private LandingPageSearchAdapter landingPageSearchAdapter;
    List<BannerXmlModel> bannerListXml;
    String bannerRedirectUrl;
    String clickTrackingGetUrl;
    String impressionGetUrl;
    private String typeId;
    private String contentType;
    private String categoryType;
    private String loadMoreType;
    private String keywords;
    private String favorite;
    private String watchLater;
    String uniqueID;
    String contentTitle = "content";
    /**
     * Index 0 is a label rather than an order, and the spinner shows it first because it starts at
     * position 0.
     */
    String[] sortByArray = {"Sort By -", "A-Z", "Z-A"};
    private int startRange = 0;
    private int count = 0;
    private int ztoAstartRange = 0;
    private int latestStartRange;
    private int trendStartRange;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisibleItems;
    private int atoZstartRange;
    private boolean isLoading = true;
    private int previousTotal = 0;
    private int viewThreshold = 10;
    private boolean comingFromSearch = false;
    JsonArray jsonArray;
    boolean ifFeatured = false;
    // a tap on the banner image reports the click
    View.OnClickListener m_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compares by reference, so bannerImage must be assigned in initViews before this
            // listener can match it.
            if (view == bannerImage) {
                clickTrackingApi();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide status bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_landing);
        initViews();
        initData();
        setListener();
        getBannerUrl();
    }

    @Override
    public void initViews() {
        FontChangeCrawler fontChanger = new FontChangeCrawler(getAssets(), "lato_regular.ttf");
        fontChanger.replaceFonts((ViewGroup)this.findViewById(android.R.id.content));
        readPref = new ReadPref(context);
        // Throws NullPointerException when the activity is started without extras, so every later
        // getExtras() call in this method can assume a non-null bundle.
        if (Objects.requireNonNull(getIntent().getExtras()).getBoolean("comingFromSearch")){
            comingFromSearch = true;
        }else {
            comingFromSearch = false;
        }
        // Missing "type_id" or "content_type" extras leave these fields null, because
        // Bundle.getString returns null for absent keys.
        typeId = getIntent().getExtras().getString("type_id");
        contentType = getIntent().getExtras().getString("content_type");
        // The title keeps its default of "content" unless the caller supplies one.
        if (getIntent().getExtras().getString("content_title") != null) {
            contentTitle = getIntent().getExtras().getString("content_title");
        }
        // A missing "ifFeatured" extra reads as false.
        ifFeatured = getIntent().getExtras().getBoolean("ifFeatured");
        if (getIntent().getExtras().getString("words") != null){
        // Removes every "|" from the search words; keywords stays null when no "words" extra is
        // passed.
        keywords = Objects.requireNonNull(getIntent().getExtras().getString("words")).replace("|","");}
        if (getIntent().getExtras().getString("favorite") != null){
            favorite = getIntent().getExtras().getString("favorite");
        }
        if (getIntent().getExtras().getString("watchLater") != null){
            watchLater = getIntent().getExtras().getString("watchLater");
        }
        if (getIntent().getExtras().getString("category_name") != null){
            categoryType = getIntent().getExtras().getString("category_name");
        }
        // A new random id is made on every onCreate, so a recreated activity gets a different id.
        uniqueID = UUID.randomUUID().toString();
        bannerImage = findViewById(R.id.banner_image);
        //tabs layout
        contentTabLayout = findViewById(R.id.category_tabs);
        contentRecyclerView = findViewById(R.id.all_content_recycler_view);
        // The 2 passed here equals the span count of the GridLayoutManager set at the end of this
        // method, so change both together.
        contentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true, 0));
        textHeader = findViewById(R.id.text_header);
        sortBy = findViewById(R.id.sort_by);
        backBtn = findViewById(R.id.back_btn);
        RelativeLayout rlGenre = findViewById(R.id.content_relative_layout);
        tvNoContent = findViewById(R.id.tv_no_content);
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,sortByArray);
        //Set layout for drop down views
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Set the Adapter to spinner
        sortBy.setAdapter(aa);
        progressBar = findViewById(R.id.progress_bar);
        scrollProgress = findViewById(R.id.scroll_progress);

        contentGridLayoutManager = new GridLayoutManager(this,2);
        contentRecyclerView.setLayoutManager(contentGridLayoutManager);
    }

}
