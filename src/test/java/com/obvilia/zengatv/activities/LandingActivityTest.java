package com.obvilia.zengatv.activities;

import static com.obvilia.zengatv.TestSupport.nextStarted;
import static com.obvilia.zengatv.TestSupport.prefs;
import static com.obvilia.zengatv.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvilia.zengatv.R;
import com.obvilia.zengatv.TestSupport;
import com.obvilia.zengatv.models.HomeContentModel;
import com.obvilia.zengatv.network.ApiInterface;
import com.obvilia.zengatv.network.RetrofitClient;
import com.obvilia.zengatv.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import replacement.ReplacementServer;
import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private static final String LIVE = "6ff4378a-07dd-11e2-855b-7071bccc85ac";
    private static final String VIDEOS = "6ff76485-07dd-11e2-855b-7071bccc85ac";
    private static final String MOVIES = "6ff5e766-07dd-11e2-855b-7071bccc85ac";
    private static final String MUSIC = "e57f3986-46a2-11e2-88b7-1231380b942d";
    private static final String NO_MORE = "No more content available.";
    private static final ApiInterface API = RetrofitClient.retrofit.create(ApiInterface.class);

    /** An intent for the screen with the callers' extras as name, value pairs (String or Boolean). */
    private static Intent extras(Object... pairs) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class);
        for (int k = 0; k < pairs.length; k += 2) {
            if (pairs[k + 1] instanceof Boolean) i.putExtra((String) pairs[k], (boolean) (Boolean) pairs[k + 1]);
            else i.putExtra((String) pairs[k], (String) pairs[k + 1]);
        }
        return i;
    }

    /** As HomeContentAdapter's view-more tile of a Trending / Latest rail starts the screen. */
    private static Intent viewMore(String typeId, String contentType) {
        return extras("type_id", typeId, "words", contentType, "content_type", contentType, "video_id", "x");
    }

    private static LandingActivity start(Intent intent) {
        ShadowToast.reset();
        return Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
    }

    private static RecyclerView list(LandingActivity screen) {
        return screen.findViewById(R.id.all_content_recycler_view);
    }

    /** The rows the list's adapter holds (both landing adapters keep them in contentList). */
    private static List<HomeContentModel> rows(LandingActivity screen) {
        RecyclerView.Adapter<?> adapter = list(screen).getAdapter();
        return adapter == null ? Collections.emptyList() : ReflectionHelpers.getField(adapter, "contentList");
    }

    private static List<String> uids(List<HomeContentModel> items) {
        return items.stream().map(HomeContentModel::getUid).collect(Collectors.toList());
    }

    private static List<String> firstPage(LandingActivity screen) {
        waitFor(() -> rows(screen).size() > 0);
        return uids(rows(screen));
    }

    /** The whole list as the server orders it (one request of 100). */
    private static List<String> all(Call<? extends List<HomeContentModel>> call) {
        try {
            List<HomeContentModel> items = new ArrayList<>(call.execute().body());
            items.removeIf(c -> c.getTitle() == null);
            return uids(items);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A layout pass, then a downward scroll delivered to the listeners the screen registered. */
    private static void scroll(LandingActivity screen) {
        RecyclerView rv = list(screen);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        ReflectionHelpers.callInstanceMethod(rv, "dispatchOnScrolled",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 40));
    }

    /** Scrolls down page by page until the screen says there is no more; returns every row shown. */
    private static List<String> scrollToEnd(LandingActivity screen) {
        for (int n = 0; n < 5 && !NO_MORE.equals(ShadowToast.getTextOfLatestToast()); n++) {
            int before = rows(screen).size();
            scroll(screen);
            waitFor(() -> rows(screen).size() > before || NO_MORE.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
        return uids(rows(screen));
    }

    /** Waits for the next activity the screen starts. */
    private static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static String header(LandingActivity screen) {
        return ((TextView) screen.findViewById(R.id.text_header)).getText().toString();
    }

    @Test
    public void trendingListOfEachTypePagesByTenToTheEnd() {
        for (String type : new String[] {LIVE, MOVIES, MUSIC, VIDEOS}) {
            ReplacementServer server = TestSupport.server();
            LandingActivity screen = start(viewMore(type, "Trending"));
            List<String> expected = all(API.getTrendingContent(type, "", "k", "0", "0", "100"));
            assertEquals(expected.subList(0, 10), firstPage(screen));
            assertEquals(expected, scrollToEnd(screen));
            assertTrue(server.hits().stream().anyMatch(h -> h.contains("/gettrendsbycontenttype?contenttype=" + type) && h.contains("from=10") && h.endsWith("size=10")));
        }
    }

    @Test
    public void adBannerCountsItsImpressionAndItsClickOpensTheOffer() {
        ReplacementServer server = TestSupport.server();
        LandingActivity screen = start(viewMore(MOVIES, "Latest"));
        waitFor(() -> server.hits().contains("ads.oneaxcess.com/impression?ad=ad-1"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.banner_image).getVisibility());
        screen.findViewById(R.id.banner_image).performClick();
        Intent offer = started();
        assertTrue(server.hits().contains("ads.oneaxcess.com/clicktracking?ad=ad-1"));
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.tvapp.example/offers", offer.getDataString());
    }
}
