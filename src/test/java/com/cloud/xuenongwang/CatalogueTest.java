/*
 * Drives the course catalogue under Robolectric by starting ZbkeActivity, optionally with a
 * position extra, and reaching into its WzkcFragment, the nested category fragment and their view
 * pagers. Most tests start the activity through startCatalogue. They then check the tabs, the four
 * sub-pages each category builds, pull-to-refresh, load-more, and the result round trip from the
 * classification web page. Two tests write the static App.WZKCTAB before starting, because it
 * picks the sub-page that opens. Others stop the shared backend to reach the failure paths.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.fragment.SpkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcSecFragment;
import com.cloud.xuenongwang.fragment.article.WzkcThridFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcThridFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Job 6: the course catalogue (ZbkeActivity with WzkcFragment). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTestSupport {

    /**
     * Starts the catalogue with the position extra and returns once the WzkcFragment's top pager
     * has an adapter. Before that point, the tabs and category fragments the tests read may not
     * exist yet.
     */
    private static ZbkeActivity startCatalogue(int position) {
        ZbkeActivity activity = start(ZbkeActivity.class, new Intent().putExtra("position", position));
        waitFor(() -> ((ViewPager) fragment(activity, WzkcFragment.class).getView().findViewById(R.id.view_pager)).getAdapter() != null);
        return activity;
    }

    @Test
    public void opensAtTheGivenCategoryWithItsFourPages() {
        // Position 3 must land on the fourth of five tabs. Both the tab label and the pager's
        // current item are checked, so a tab strip and pager that disagree would fail here.
        ZbkeActivity activity = startCatalogue(3);
        View catalogue = fragment(activity, WzkcFragment.class).getView();
        TabLayout tabs = catalogue.findViewById(R.id.tab);
        assertEquals(5, tabs.getTabCount());
        assertEquals("农机", tabs.getTabAt(3).getText().toString());
        assertEquals(3, ((ViewPager) catalogue.findViewById(R.id.view_pager)).getCurrentItem());

        WzkcSecFragment category = fragment(activity, WzkcSecFragment.class);
        ViewPager pages = category.getView().findViewById(R.id.sec_no_scollpager);
        assertEquals(4, pages.getAdapter().getCount());
        // The category page holds a second pager of four pages. The first page's arguments carry
        // type "3". The fourth page carries type "2" plus the category key, so one fragment class
        // can serve different list kinds.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        assertTrue(adapter.getItem(0) instanceof WzkcThridFragment);
        assertEquals("3", adapter.getItem(0).getArguments().getString("type"));
        assertTrue(adapter.getItem(1) instanceof ZbkcThridFragment);
        assertTrue(adapter.getItem(2) instanceof SpkcFragment);
        assertEquals("2", adapter.getItem(3).getArguments().getString("type"));
        assertEquals("cat-machine", adapter.getItem(3).getArguments().getString("key"));

        // the sub-tab is remembered for the next catalogue
        pages.setCurrentItem(1);
        // Moving the sub pager writes its index into the static App.WZKCTAB. Setting item 1 must
        // therefore leave 1 there for the next catalogue opened.
        assertEquals(1, App.WZKCTAB);

        // pull-to-refresh reloads the tabs and goes back to the given category
        PagerAdapter oldTabs = ((ViewPager) catalogue.findViewById(R.id.view_pager)).getAdapter();
        ((ViewPager) catalogue.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The pager is moved to 0 before refreshing. That proves the reload goes back to the
        // position extra (3) rather than staying where the user scrolled.
        SmartRefreshLayout refresh = catalogue.findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoRefresh());
        // idleFor advances the main looper clock two seconds so delayed refresh callbacks run. The
        // wait then needs a different adapter instance, which proves the tabs were rebuilt and not
        // just redrawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> ((ViewPager) catalogue.findViewById(R.id.view_pager)).getAdapter() != oldTabs);
        assertEquals(3, ((ViewPager) catalogue.findViewById(R.id.view_pager)).getCurrentItem());

        // a refresh that fails ends too
        backend.stop();
        assertTrue(refresh.autoRefresh());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return refresh.getState() == RefreshState.None;
        });

        // text_city acts as the back control here; clicking it finishes the activity.
        catalogue.findViewById(R.id.text_city).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPageLoadsMorePagesUntilTheEnd() {
        // WZKCTAB 2 opens the video page, index 2 of the four-page adapter. That way SpkcFragment
        // is created and loads without a swipe.
        App.WZKCTAB = 2;
        ZbkeActivity activity = startCatalogue(0);
        SmartRefreshLayout refresh = fragment(activity, WzkcFragment.class).getView().findViewById(R.id.refresh_layout);
        SpkcFragment videos = fragment(activity, SpkcFragment.class);
        RecyclerView history = videos.getView().findViewById(R.id.wq_list);
        // The first history page holds 10 rows. rm_list only needs some content.
        waitFor(() -> itemCount(history) == 10);
        assertTrue(itemCount(videos.getView().findViewById(R.id.rm_list)) > 0);

        // autoLoadMore must report that it started. Two seconds of looper time let the request
        // run. History should then hold 20 rows, with row 10 being the first row of the second
        // page.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> itemCount(history) == 20);
        assertEquals("茶园春季管理", text(row(history, 10), R.id.text_b_1).getText().toString());

        // a page shorter than 10 is the end of the history: load-more is switched off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the second page, the next request is expected to return fewer than 10 rows. The
        // code then turns load-more off. The state settles at None, autoLoadMore now returns
        // false, and the count stays 20.
        settle();
        assertEquals(RefreshState.None, refresh.getState());
        assertFalse(refresh.autoLoadMore());
        assertEquals(20, itemCount(history));
    }

    @Test
    public void leavingRightAfterLoadMoreEndsQuietly() throws Exception {
        App.WZKCTAB = 2;
        // Built through a controller instead of startCatalogue so the test can pause, stop and
        // destroy the activity itself.
        ActivityController<ZbkeActivity> controller = Robolectric.buildActivity(ZbkeActivity.class, new Intent()).setup();
        SmartRefreshLayout refresh = fragment(controller.get(), WzkcFragment.class).getView().findViewById(R.id.refresh_layout);
        waitFor(() -> itemCount(fragment(controller.get(), SpkcFragment.class).getView().findViewById(R.id.wq_list)) == 10);
        // The load-more listener is read from SmartRefreshLayout's private field and called
        // directly, which starts a request without the animation. Destroying the activity straight
        // after and then advancing the looper checks that the late response does not throw against
        // a torn-down screen.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void moreReturnsTheChosenCategory() {
        ZbkeActivity activity = startCatalogue(0);
        View catalogue = fragment(activity, WzkcFragment.class).getView();
        catalogue.findViewById(R.id.more).performClick();
        // The more button starts the classification web page. nextStarted yields that intent so it
        // can be built and answered.
        Intent request = nextStarted();
        assertTrue(request.getStringExtra("url").endsWith("/class/classification"));

        // The web page is built from that same intent. Its JavaScript bridge, registered as
        // "android", is called with a key as the page would call it, and setKey finishes the page
        // with RESULT_OK.
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, request).setup().get();
        ShadowWebView webView = shadowOf((android.webkit.WebView) page.getMyContentView());
        ((BaseWebActivity.JsBridge) webView.getJavascriptInterface("android")).setKey("cat-produce");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Feeding the page's result back into the catalogue selects the tab whose key matches. In
        // the tab list served to this test, cat-produce sits at index 2.
        shadowOf(activity).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(2, ((ViewPager) catalogue.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
