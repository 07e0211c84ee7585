/*
 * Tests the live-course page, ZbkcFragment inside MainActivity. Its category pager holds
 * ZbkcSecFragment pages, and each of those nests a four-page sub pager. visibleLiveList finds the
 * live list of the category in view, and items builds comma-joined JSON objects for responses fed
 * in by hand. Tests cover pull-to-refresh rebuilding tabs and lists, a repeated video page being
 * added once, and choosing a category from the classification page, including a key past the tabs
 * shown.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.entity.SpKcEntity;
import com.cloud.xuenongwang.entity.TabEntity;
import com.cloud.xuenongwang.fragment.SpkcFragment;
import com.cloud.xuenongwang.fragment.ZbkcFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcSecFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcThridFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the live-course page (ZbkcFragment, page 2 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursePageTest extends AppTestSupport {

    /** The live list (type "0") of the category page in view. */
    private static RecyclerView visibleLiveList(ViewPager categories) {
        // On a fragment pager adapter, instantiateItem returns the fragment already made for that
        // position, so this finds the page in view. It then returns the first child
        // ZbkcThridFragment typed "0", or null if none is attached yet.
        Fragment category = (Fragment) categories.getAdapter().instantiateItem(categories, categories.getCurrentItem());
        for (Fragment f : category.getChildFragmentManager().getFragments()) {
            if (f instanceof ZbkcThridFragment && "0".equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    /** count JSON objects, each the format filled with its index, joined by commas. */
    private static String items(int count, String format) {
        // Example: items(2, "{\"id\":\"r%d\"}") gives {"id":"r0"},{"id":"r1"}. A comma goes before
        // every object but the first, and a count of 0 gives an empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(i == 0 ? "" : ",").append(String.format(format, i));
        }
        return out.toString();
    }

    @Test
    public void pullToRefreshReloadsTabsAndTheVisibleLiveList() throws Exception {
        // ZBKCTAB 1 selects the second page of the sub pager, which is read back below.
        App.ZBKCTAB = 1;
        MainActivity activity = start(MainActivity.class, null);
        View page = fragment(activity, ZbkcFragment.class).getView();
        ViewPager categories = page.findViewById(R.id.view_pager);
        waitFor(() -> categories.getAdapter() != null && fragment(activity, ZbkcSecFragment.class) != null);
        assertEquals(5, categories.getAdapter().getCount());
        ViewPager sub = fragment(activity, ZbkcSecFragment.class).getView().findViewById(R.id.sec_no_scollpager);
        assertEquals(1, sub.getCurrentItem());
        RecyclerView before = visibleLiveList(categories);
        waitFor(() -> itemCount(before) > 0);

        PagerAdapter oldTabs = categories.getAdapter();
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing() && categories.getAdapter() != oldTabs);
        assertEquals(5, categories.getAdapter().getCount());
        waitFor(() -> itemCount(visibleLiveList(categories)) > 0);
        RecyclerView list = visibleLiveList(categories);
        // A new adapter on the live list shows the refresh rebuilt the category page instead of
        // keeping the old list.
        assertNotSame(before.getAdapter(), list.getAdapter());
        assertEquals("春耕备耕直播讲座", text(row(list, 0), R.id.name_text).getText().toString());

        // a refresh that fails stops the spinner too
        backend.stop();
        // The refresh runs against the stopped backend; the wait needs the spinner to stop anyway.
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void videoPageSkipsARepeatedPage() {
        MainActivity activity = start(MainActivity.class, null);
        // The category page is ready once its child manager holds all four sub-page fragments. The
        // loop keeps the last SpkcFragment found among them.
        waitFor(() -> fragment(activity, ZbkcSecFragment.class).getChildFragmentManager().getFragments().size() == 4);
        SpkcFragment videos = null;
        for (Fragment f : fragment(activity, ZbkcSecFragment.class).getChildFragmentManager().getFragments()) {
            videos = f instanceof SpkcFragment ? (SpkcFragment) f : videos;
        }
        RecyclerView history = videos.getView().findViewById(R.id.wq_list);
        waitFor(() -> history.getAdapter() != null);
        int before = itemCount(history);
        // Ten rows make a full page. The same entity is passed twice, so growth by 10 rather than
        // 20 shows that a page equal to the last one is skipped.
        String rows = items(10, "{\"id\":\"r%d\"}");
        SpKcEntity page = new Gson().fromJson("{\"code\":\"0000\",\"data\":{\"historyVos\":[" + rows + "]}}", SpKcEntity.class);
        videos.getSpInfoSuccess(page);
        videos.getSpInfoSuccess(page);
        assertEquals(before + 10, itemCount(history));
    }

    @Test
    public void moreReturnsTheChosenCategory() {
        MainActivity activity = start(MainActivity.class, null);
        View page = fragment(activity, ZbkcFragment.class).getView();
        ViewPager categories = page.findViewById(R.id.view_pager);
        waitFor(() -> categories.getAdapter() != null);
        page.findViewById(R.id.more).performClick();
        Intent request = nextStarted();
        assertTrue(request.getStringExtra("url").endsWith("/class/classification"));
        // The result is delivered straight to the activity, and key cat-protect selects tab index
        // 4.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("key", "cat-protect"));
        assertEquals(4, categories.getCurrentItem());

        // only the first 30 tabs are shown: a key beyond them selects none
        String tabs = items(32, "{\"name\":\"t%1$d\",\"uniqueKey\":\"key-%1$02d\"}");
        // The %1$02d format pads keys to key-00 through key-31, and the names run t0 to t31.
        // Passing these 32 tabs to getTabs leaves 30 in the pager, so key-31 has no tab and the
        // current item must stay as it was.
        fragment(activity, ZbkcFragment.class).getTabs(new Gson().fromJson("{\"code\":\"0000\",\"data\":[" + tabs + "]}", TabEntity.class));
        assertEquals(30, categories.getAdapter().getCount());
        int shown = categories.getCurrentItem();
        page.findViewById(R.id.more).performClick();
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("key", "key-31"));
        assertEquals(shown, categories.getCurrentItem());
    }
}
