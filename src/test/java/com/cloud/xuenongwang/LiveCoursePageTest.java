package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.fragment.ZbkcFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcSecFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcThridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the live-course page (ZbkcFragment, page 2 of MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursePageTest extends AppTestSupport {

    @Test
    public void refreshReloadsTabsAndTheListsAnswerIt() throws Exception {
        App.ZBKCTAB = 1;
        MainActivity activity = start(MainActivity.class, null);
        View page = fragment(activity, ZbkcFragment.class).getView();
        ViewPager categories = page.findViewById(R.id.view_pager);
        waitFor(() -> categories.getAdapter() != null && fragment(activity, ZbkcSecFragment.class) != null);
        assertEquals(5, categories.getAdapter().getCount());
        ViewPager sub = fragment(activity, ZbkcSecFragment.class).getView().findViewById(R.id.sec_no_scollpager);
        assertEquals(1, sub.getCurrentItem());

        // a live list answers the refresh broadcast with a new first page
        ZbkcThridFragment lives = fragment(activity, ZbkcThridFragment.class);
        RecyclerView list = lives.getView().findViewById(R.id.list);
        waitFor(() -> itemCount(list) > 0);
        RecyclerView.Adapter<?> before = list.getAdapter();
        activity.sendBroadcast(new Intent("zbaction.refresh"));
        waitFor(() -> list.getAdapter() != before && itemCount(list) > 0);

        PagerAdapter oldTabs = categories.getAdapter();
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing() && categories.getAdapter() != oldTabs);
        assertEquals(5, categories.getAdapter().getCount());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "zbaction.refresh".equals(intent.getAction())));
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
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("key", "cat-protect"));
        assertEquals(4, categories.getCurrentItem());
    }
}
