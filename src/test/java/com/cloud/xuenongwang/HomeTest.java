/*
 * Exercises the home screen of MainActivity. The header MainFragment has category tabs, search and
 * pull-to-refresh, and the MainSubFragment body has a banner, entry blocks, course and circle
 * tabs, and several lists. startHome waits until every part the tests read is filled from the
 * backend and keeps the header and body views in fields, so each of the first three tests calls it
 * first. Tests check texts and counts, click each entry and read the next started intent, feed an
 * empty response straight into the body, and recreate the activity to count its fragments.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cloud.xuenongwang.fragment.MainTab2Fragment;
import com.cloud.xuenongwang.entity.FourPicEntity;
import com.cloud.xuenongwang.fragment.MainTabFragment;
import com.cloud.xuenongwang.fragment.main.HomeFragment;
import com.cloud.xuenongwang.fragment.main.MainFragment;
import com.cloud.xuenongwang.fragment.main.MainSubFragment;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the home page fills from the API, and its taps open their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Root views of the header and body, set by startHome. They are null until it runs.
     */
    private View header;
    private View home;

    private MainActivity startHome() {
        MainActivity activity = start(MainActivity.class, null);
        waitFor(() -> fragment(activity, MainSubFragment.class).getView() != null);
        header = fragment(activity, MainFragment.class).getView();
        home = fragment(activity, MainSubFragment.class).getView();
        // Each part fills from its own request, so startHome waits for one sign of each: texts,
        // non-empty lists, header tabs, and adapters on the banner and course pager. Reading any
        // of them earlier could see empty views.
        waitFor(() -> text(home, R.id.zb_b_text3).length() > 0 && text(home, R.id.text6).length() > 0
                && text(home, R.id.title_text3).length() > 0 && text(home, R.id.text2).length() > 0
                && itemCount(home.findViewById(R.id.rm_list)) > 0 && itemCount(home.findViewById(R.id.recycler)) > 0
                && ((TabLayout) header.findViewById(R.id.tab)).getTabCount() > 0
                && ((Banner) home.findViewById(R.id.b_banner)).getAdapter() != null
                && ((ViewPager) home.findViewById(R.id.view_pager1)).getAdapter() != null);
        return activity;
    }

    @Test
    public void homeFillsFromTheApi() {
        MainActivity activity = startHome();

        TabLayout headerTabs = header.findViewById(R.id.tab);
        assertEquals(5, headerTabs.getTabCount());
        assertEquals("种植", headerTabs.getTabAt(0).getText().toString());
        // getRealCount gives the number of banner items served, 3 in this data.
        assertEquals(3, ((BannerAdapter<?, ?>) ((Banner) home.findViewById(R.id.b_banner)).getAdapter()).getRealCount());
        assertEquals("农业资讯", text(home, R.id.text1).getText().toString());
        assertEquals("附近农服", text(home, R.id.text6).getText().toString());
        assertEquals("学课程", text(home, R.id.title_text1).getText().toString());
        assertEquals("合作申请", text(home, R.id.text2).getText().toString());
        // three hot courses
        assertEquals("水稻育秧技术要点", text(home, R.id.zb_b_text1).getText().toString());
        assertEquals("32分钟", text(home, R.id.zb_text1).getText().toString());

        TabLayout courseTabs = home.findViewById(R.id.tab);
        assertEquals("直播课程", courseTabs.getTabAt(0).getText().toString());
        assertEquals("文章课程", courseTabs.getTabAt(2).getText().toString());
        // The first course tab's fragment loads its own list after the tab appears. That needs one
        // more wait before the five cards are counted.
        waitFor(() -> itemCount(fragment(activity, MainTabFragment.class).getView().findViewById(R.id.list)) > 0);
        RecyclerView lives = fragment(activity, MainTabFragment.class).getView().findViewById(R.id.list);
        assertEquals(5, itemCount(lives));
        View card = row(lives, 0);
        assertEquals("春耕备耕直播讲座", text(card, R.id.item_tv_title).getText().toString());
        assertEquals("1520", text(card, R.id.item_tv_count).getText().toString());
        // Clicking a live card opens the web page with the detail url built from that card's id.
        card.performClick();
        assertEquals("https://app.course-portal.example/#/course/detail?id=c26", nextStarted().getStringExtra("url"));

        TabLayout circleTabs = home.findViewById(R.id.tab1);
        assertEquals(3, circleTabs.getTabCount());
        assertEquals("种植圈", circleTabs.getTabAt(0).getText().toString());
        waitFor(() -> itemCount(fragment(activity, MainTab2Fragment.class).getView().findViewById(R.id.list)) > 0);
        RecyclerView posts = fragment(activity, MainTab2Fragment.class).getView().findViewById(R.id.list);
        assertEquals(3, itemCount(posts));
        assertEquals("张小农", text(row(posts, 0), R.id.name_text).getText().toString());

        assertEquals(5, itemCount(home.findViewById(R.id.rm_list)));
        assertEquals(3, itemCount(home.findViewById(R.id.recycler)));
    }

    @Test
    public void homeTapsOpenTheirPages() throws Exception {
        startHome();

        ((TabLayout) header.findViewById(R.id.tab)).getTabAt(2).view.performClick();
        Intent tab = nextStarted();
        assertEquals(ZbkeActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(2, tab.getIntExtra("position", -1));
        header.findViewById(R.id.search_text).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/search/search"));

        home.findViewById(R.id.title_image1).performClick();
        Intent courses = nextStarted();
        // The body's course entry starts the catalogue with no position extra, unlike the header
        // tabs.
        assertEquals(ZbkeActivity.class.getName(), courses.getComponent().getClassName());
        assertFalse(courses.hasExtra("position"));
        home.findViewById(R.id.title_image2).performClick();
        assertEquals("https://app.course-portal.example/#/expert/list", nextStarted().getStringExtra("url"));
        home.findViewById(R.id.image3).performClick();
        assertEquals("https://app.company.example/h5#/mall/list", nextStarted().getStringExtra("url"));
        home.findViewById(R.id.zb_image1).performClick();
        assertEquals("https://app.course-portal.example/#/course/detail?id=c1", nextStarted().getStringExtra("url"));
        // Row 1 of the recycler opens a detail url ending with that row's unique key.
        row(home.findViewById(R.id.recycler), 1).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("professionDetail?uniqueKey=qa2"));

        // the videos' page needs the location first
        home.findViewById(R.id.tv_video_more).performClick();
        // Without location permission, the video entry first starts the platform's permission
        // request action. Once the shadow application grants both location permissions, tapping a
        // video row opens the location page.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        row(home.findViewById(R.id.rm_list), 0).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/location/position"));

        // After a header refresh the tab count is still 5, so a reload replaces the tabs rather
        // than adding to them.
        SwipeRefreshLayout refresh = header.findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(5, ((TabLayout) header.findViewById(R.id.tab)).getTabCount());
    }

    @Test
    public void emptyCooperationAndFailedRefreshKeepThePage() throws Exception {
        MainActivity activity = startHome();
        String cooperation = text(home, R.id.text2).getText().toString();
        // geHzsqSuccess is given a success code with an empty data array. The cooperation text
        // must stay as it was.
        fragment(activity, MainSubFragment.class).geHzsqSuccess(new Gson().fromJson("{\"code\":\"0000\",\"data\":[]}", FourPicEntity.class));
        assertEquals(cooperation, text(home, R.id.text2).getText().toString());

        // With the backend stopped, a header refresh fails. The wait passes only once the spinner
        // stops, so a failed load must still end the refresh.
        backend.stop();
        SwipeRefreshLayout refresh = header.findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void recreatedHomeHoldsOneOfEachPart() {
        // The activity is set up, settled, recreated and settled again so queued work finishes
        // before counting. Exactly one MainSubFragment and one HomeFragment must exist afterwards,
        // and the body's view must be attached to the window.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        controller.recreate();
        settle();
        int subs = 0;
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            subs += f instanceof MainSubFragment ? 1 : 0;
            homes += f instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, subs);
        assertEquals(1, homes);
        assertTrue(fragment(controller.get(), MainSubFragment.class).getView().isAttachedToWindow());
    }
}
