/*
 * Drives the member page of MainActivity against the test backend, logged out and logged in.
 * Logged out, taps lead to the login page. Login is simulated by starting the web activity from
 * the intent the member page started and calling setToken on its JavaScript bridge named android;
 * that call is expected to store the token and close the page. Logged in, the tests check the
 * profile figures, the daily sign-in and a refresh that picks up new points. Other tests check
 * that settings first ask for camera and storage permission and open at once after the grant. They
 * also check that a failed profile request stops the spinner and leaves the certification tap
 * starting nothing.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.xuenongwang.base.BaseWebActivity;
import com.cloud.xuenongwang.fragment.MineFragment;
import com.cloud.xuenongwang.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the member page, logged out and logged in through the login page. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestSupport {

    /**
     * The login page a logged-out tap must open, matched exactly including the fragment part after
     * the hash.
     */
    private static final String LOGIN = "https://app.portal.example/#/login";

    /**
     * Clicks the fourth tab, then returns the MineFragment view. Tests keep this view and read it
     * again after asynchronous updates.
     */
    private View openMemberPage(MainActivity activity) {
        activity.findViewById(R.id.tab_four).performClick();
        return fragment(activity, MineFragment.class).getView();
    }

    @Test
    public void loggedOutATapOpensTheLoginPage() {
        View mine = openMemberPage(start(MainActivity.class, null));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.no_login_layout).getVisibility());
        // With no token, even the settings icon leads to login rather than to settings.
        mine.findViewById(R.id.set_image).performClick();
        assertEquals(LOGIN, nextStarted().getStringExtra("url"));
    }

    @Test
    public void loginFillsProfileAndSignInHidesForTheDay() throws Exception {
        // Built through a controller rather than start, so the test can pause and resume the main
        // activity around the login page as a real switch between activities would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = openMemberPage(controller.get());
        mine.findViewById(R.id.login_text).performClick();
        // Paused while the login page is in front, so the later resume can trigger the member page
        // to load the profile with the new token.
        controller.pause();
        BaseWebActivity login = Robolectric.buildActivity(BaseWebActivity.class, nextStarted()).setup().get();
        // The bridge registered on the WebView under the name android is taken from the shadow,
        // and setToken is called as the page's script would. The next two assertions expect this
        // to finish the login activity and write the token to preferences.
        WebView webView = (WebView) login.getMyContentView();
        ((BaseWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface("android")).setToken(TOKEN);
        assertTrue(login.isFinishing());
        assertEquals(TOKEN, PrefUtils.getString(RuntimeEnvironment.getApplication(), "token"));
        controller.resume();

        // The profile arrives from the backend asynchronously, so the test waits for the phone
        // label to fill before reading the other labels.
        waitFor(() -> text(mine, R.id.phone_num_text).length() > 0);
        assertEquals(View.GONE, mine.findViewById(R.id.no_login_layout).getVisibility());
        assertEquals("xiaonong", text(mine, R.id.phone_num_text).getText().toString());
        assertEquals("120积分", text(mine, R.id.jf_text).getText().toString());
        assertEquals("3", text(mine, R.id.unread_text).getText().toString());
        assertEquals("1", text(mine, R.id.gz_text1).getText().toString());
        assertEquals("12", text(mine, R.id.fz_text).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.four_layout).getVisibility());

        // The follow count opens the fans-and-attention page on its first tab, index 0.
        mine.findViewById(R.id.gz_text).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/userCenter/fansAndAttention?index=0"));

        // The sign-in button shows only while today's sign-in is still open. After a successful
        // sign-in it is hidden, which the wait below observes along with the toast.
        View sign = mine.findViewById(R.id.qd_text1);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        waitFor(() -> sign.getVisibility() == View.GONE);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        SwipeRefreshLayout refresh = mine.findViewById(R.id.refresh_layout);
        // A pull reloads the profile; points above the earlier 120 show that the refresh fetched
        // new figures rather than keeping the old ones.
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("125积分", text(mine, R.id.jf_text).getText().toString());
    }

    @Test
    public void settingsAskCameraAndStorageThenOpenWithCacheSize() {
        // A stored token makes the member page logged in, so the settings icon goes toward
        // settings instead of login as in the first test.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        // the start's location request is answered, so the settings can ask for theirs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = start(MainActivity.class, null);
        View mine = openMemberPage(activity);
        mine.findViewById(R.id.set_image).performClick();
        // The permission request shows up as a started intent with the platform's
        // request-permissions action. Taking it off first leaves the settings intent next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        // the grant opens the settings, and later taps open them at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The recorded request gets no answer by itself, so the result is fed in by hand. A new
        // int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertTrue(nextStarted().getStringExtra("url").startsWith("https://app.portal.example/#/userCenter/systemSettings?appCache="));
        // With the permissions now held, a second tap opens settings directly, without another
        // request.
        mine.findViewById(R.id.set_image).performClick();
        Intent settings = nextStarted();
        assertTrue(settings.getStringExtra("url").startsWith("https://app.portal.example/#/userCenter/systemSettings?appCache="));
    }

    @Test
    public void failedProfileStopsTheSpinnerAndCertificationWaitsForIt() throws Exception {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "token", TOKEN);
        // Stopped before start, so every network request in this test fails, including the profile
        // load behind the refresh below.
        backend.stop();
        MainActivity activity = start(MainActivity.class, null);
        View mine = openMemberPage(activity);
        SwipeRefreshLayout refresh = mine.findViewById(R.id.refresh_layout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());

        nextStarted(); // the start's location request
        mine.findViewById(R.id.zjrz_text).performClick();
        // Null means nothing was started: with no profile loaded, the certification tap opens no
        // page.
        assertNull(nextStarted());
    }
}
