/*
 * Checks, under Robolectric, that the main activity turns a device location into the
 * administrative-area label on three pages, and that it asks for location permission when it has
 * none. A shadow stands in for Geocoder.getFromLocation, so reverse geocoding gives a fixed
 * address with no lookup. The first test grants both location permissions before starting the
 * activity. It then pushes fixes through the shadow LocationManager and reads the city label from
 * the home, catalogue and live fragments.
 */
package com.cloud.xuenongwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.cloud.xuenongwang.fragment.ZbkcFragment;
import com.cloud.xuenongwang.fragment.article.WzkcFragment;
import com.cloud.xuenongwang.fragment.main.MainFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 3: the city labels show the admin area of the device's location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.AreaGeocoder.class)
public class LocationTest extends AppTestSupport {

    /** The geocoder's answer here: every location lies in Shandong. */
    @Implements(Geocoder.class)
    public static class AreaGeocoder {
        /**
         * Robolectric calls this in place of Geocoder.getFromLocation for every test in this
         * class, since the class-level Config lists it. Latitude, longitude and maxResults are
         * ignored, so any location the app looks up comes back as this one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("山东省");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void locationFillsTheThreeCityLabels() {
        // Granted before start, so the activity already holds both permissions when it is created.
        // The second test leaves them out to see the request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = start(MainActivity.class, null);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A fix goes through both the GPS and the network provider, so the test passes whichever
        // provider the activity listens on.
        for (String provider : Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            Location location = new Location(provider);
            location.setLatitude(36.65);
            location.setLongitude(117.12);
            // Set to now so the fix is current; a Location built this way otherwise carries time
            // 0.
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
        View home = fragment(activity, MainFragment.class).getView();
        View catalogue = fragment(activity, WzkcFragment.class).getView();
        View live = fragment(activity, ZbkcFragment.class).getView();
        // Geocoding and the label update can land after the fixes are delivered, so the test waits
        // on the home label. It then reads the other two labels directly, expecting them to have
        // been set in the same pass.
        waitFor(() -> "山东省".contentEquals(text(home, R.id.text_city).getText()));
        assertEquals("山东省", text(catalogue, R.id.text_city).getText().toString());
        assertEquals("山东省", text(live, R.id.text_city).getText().toString());
    }

    @Test
    public void withoutPermissionLocationIsAskedFor() {
        MainActivity activity = start(MainActivity.class, null);
        // The latest permission request the activity made. If it never asked, there is no request
        // to read here, so this line fails as well.
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(asked.contains(Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
