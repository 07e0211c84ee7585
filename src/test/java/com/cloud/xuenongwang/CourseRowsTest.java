/*
 * Checks how the catalogue's three course lists bind their rows: the training list in
 * WzkcThridFragment, the live list in ZbkcThridFragment and the video list in SpkcFragment. After
 * waiting until all three have rows, the test reads each row's name, price, original price and
 * learner count or badge. It then clicks rows and reads the url extra of the intent started.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.xuenongwang.fragment.SpkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcThridFragment;
import com.cloud.xuenongwang.fragment.article.ZbkcThridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the catalogue's course rows show name, price and learners or badge, and open the course. */
@RunWith(RobolectricTestRunner.class)
public class CourseRowsTest extends AppTestSupport {

    @Test
    public void rowsShowPricesAndOpenTheCourse() {
        // WZKCTAB 1 makes the live page current. The test still waits until the video and training
        // fragments exist as well, since it reads all three lists.
        App.WZKCTAB = 1;
        ZbkeActivity activity = start(ZbkeActivity.class, new Intent());
        waitFor(() -> fragment(activity, SpkcFragment.class) != null && fragment(activity, WzkcThridFragment.class) != null);
        RecyclerView training = fragment(activity, WzkcThridFragment.class).getView().findViewById(R.id.list);
        RecyclerView lives = fragment(activity, ZbkcThridFragment.class).getView().findViewById(R.id.list);
        RecyclerView videos = fragment(activity, SpkcFragment.class).getView().findViewById(R.id.wq_list);
        waitFor(() -> itemCount(training) > 0 && itemCount(lives) > 0 && itemCount(videos) > 0);

        View course = row(training, 0);
        assertEquals("新型职业农民种植培训", text(course, R.id.title_text).getText().toString());
        // The price text and the original price sit in separate views, pirce_text and sc_text.
        // person_num holds the learner count.
        assertEquals("¥199", text(course, R.id.pirce_text).getText().toString());
        assertEquals("原价299", text(course, R.id.sc_text).getText().toString());
        assertEquals("86人在学习", text(course, R.id.person_num).getText().toString());
        course.performClick();
        assertEquals("https://app.course-portal.example/#/course/detail?id=c28", nextStarted().getStringExtra("url"));

        View live = row(lives, 0);
        assertEquals("春耕备耕直播讲座", text(live, R.id.name_text).getText().toString());
        // A free live course shows the free label, and the jx_text badge is visible.
        assertEquals("免费", text(live, R.id.pirce_text).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.jx_text).getVisibility());

        View free = row(videos, 0);
        // The first video row is free but still shows its original price, and the second row has a
        // paid price. Together they cover both ways the price is bound.
        assertEquals("免费", text(free, R.id.price1).getText().toString());
        assertEquals("原价29.9", text(free, R.id.oprice1).getText().toString());
        assertEquals("¥9.9", text(row(videos, 1), R.id.price1).getText().toString());
        // Clicking the row's image, not the whole row, opens the course detail for that course's
        // id.
        free.findViewById(R.id.image1).performClick();
        assertEquals("https://app.course-portal.example/#/course/detail?id=c1", nextStarted().getStringExtra("url"));
    }
}
