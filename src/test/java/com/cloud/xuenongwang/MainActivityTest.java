/*
 * Starts MainActivity under Robolectric and checks the pager it builds and the bottom bar that
 * drives it. The first test stores a token before start and expects the App instance to carry it
 * after creation. It also checks the four page fragments in order and that the first is selected
 * and resumed. The second test clicks each tab, checking the started intent for tabs two and three
 * and the pager position for tabs one and four.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.fragment.MineFragment;
import com.cloud.xuenongwang.fragment.ZbkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcFragment;
import com.cloud.xuenongwang.fragment.main.MainFragment;
import com.cloud.xuenongwang.util.PrefUtils;
import com.cloud.xuenongwang.widget.NoScrollViewPager;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 5: the start on the home page, and the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsOnHomeWithFourPagesAndCopiesStoredToken() {
        // Stored before start, because the assertion on App expects the token to be copied while
        // the activity is created.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        MainActivity activity = start(MainActivity.class, null);

        assertEquals(TOKEN, App.getInstance().getToken());
        NoScrollViewPager pager = activity.findViewById(R.id.view_pager);
        // The cast expects a FragmentPagerAdapter; another adapter type fails here with a
        // ClassCastException rather than at an assertion.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(adapter.getItem(0) instanceof MainFragment);
        assertTrue(adapter.getItem(1) instanceof WzkcFragment);
        assertTrue(adapter.getItem(2) instanceof ZbkcFragment);
        assertTrue(adapter.getItem(3) instanceof MineFragment);
        assertTrue(adapter.getItem(0).isResumed());
    }

    @Test
    public void bottomBarOpensWebPagesAndMemberPage() {
        MainActivity activity = start(MainActivity.class, null);

        activity.findViewById(R.id.tab_two).performClick();
        // Tabs two and three open a web page instead of switching the pager, so they are checked
        // through the url extra of the next started intent.
        Intent cooperation = nextStarted();
        assertEquals(BaseWebActivity.class.getName(), cooperation.getComponent().getClassName());
        assertTrue(cooperation.getStringExtra("url").endsWith("/userCooperation/farmersApply"));
        activity.findViewById(R.id.tab_three).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/questionsAndAnswer/professionList"));

        // Tab four moves the pager to the last page, index 3, and tab one moves it back to 0, so
        // these two tabs switch pages in place rather than starting an activity.
        activity.findViewById(R.id.tab_four).performClick();
        NoScrollViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.tab_one).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
