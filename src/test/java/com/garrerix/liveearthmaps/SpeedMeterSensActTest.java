/*
 * Tests the speedometer screen. Speeds are fed through simulated GPS fixes, and unit and mirror
 * settings through the same SharedPreferences the app reads. FedGeocoder stands in for the address
 * lookup, and its shared list is cleared before each test. The checks cover the current, maximum
 * and average readouts, refusal without GPS or permission, unregistering on destroy, and the map
 * with an address fetched off the main thread.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FedGeocoder.class)
public class SpeedMeterSensActTest {

    private SpeedMeterSensAct speedometer;

    @Before
    public void clearAddresses() {
        // The list is static, so an address left over from an earlier test would leak into the
        // next one.
        FedGeocoder.AT_ANY_POSITION.clear();
    }

    /** What the settings screen saves: the unit index and the mirrored mode. */
    private static void saveSettings(int unit, boolean mirrored) {
        Context app = RuntimeEnvironment.getApplication();
        // Index 0 shows km/h and index 1 shows mph, as the readouts below show.
        app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit()
                .putInt("SAVED_RADIO_BUTTON_INDEX", unit).commit();
        app.getSharedPreferences("Meter", Context.MODE_PRIVATE).edit()
                .putBoolean("meter_value", mirrored).commit();
    }

    private SpeedMeterSensAct open() {
        speedometer = Robolectric.buildActivity(SpeedMeterSensAct.class).setup().get();
        return speedometer;
    }

    /**
     * Every fix is at the same position and differs only in speed given in m/s. The idle delivers
     * the fix to the screen's listener.
     */
    private void drive(float metresPerSecond) {
        Location fix = Device.fix(51.5034, -0.1276);
        fix.setSpeed(metresPerSecond);
        Device.locationManager().simulateLocation(fix);
        Device.idle();
    }

    private void assertReadouts(String current, String maximum, String average) {
        assertEquals(current, ((TextView) speedometer.findViewById(R.id.current_speed)).getText().toString());
        assertEquals(maximum, ((TextView) speedometer.findViewById(R.id.max_speed)).getText().toString());
        assertEquals(average, ((TextView) speedometer.findViewById(R.id.average_speed)).getText().toString());
    }

    @Test
    public void fixesShowCurrentMaximumAndAverageInTheSavedUnitMirrored() {
        // Mirrored mode flips the readout horizontally, which shows as a scaleX of -1.
        saveSettings(0, true);
        Device.locatedAt(51.5034, -0.1276);
        open();
        assertEquals(-1f, speedometer.findViewById(R.id.current_speed).getScaleX(), 0);

        drive(10);   // 36 km/h, a new maximum
        // 10 m/s × 3.6 gives 36 km/h. The current reading is padded to three digits, while the
        // maximum and the average are not.
        assertReadouts("036", "36", "36");
        drive(5);    // 18 km/h: the average of every moving fix
        assertReadouts("018", "36", "27");
        drive(15);   // 54 km/h
        drive(0);
        // Zero-speed fixes are left out of the average, so it is (36 + 18 + 54) / 3 = 36 while the
        // maximum becomes 54.
        assertReadouts("000", "54", "36");

        // The unit change reaches the next fix without reopening the screen.
        saveSettings(1, true);
        drive(20);   // 72 km/h, a new maximum, all three shown in mph
        // The fraction is dropped: 72 km/h is about 44.7 mph and shows as 044 and 44. The average
        // of (36 + 18 + 54 + 72) / 4 = 45 km/h is about 27.96 mph and shows as 27.
        assertReadouts("044", "44", "27");
    }

    @Test
    public void withGpsOffOrNoPermissionNothingListens() {
        // With GPS off the screen shows an "Alert" dialog and a toast, and requests no updates.
        Device.locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        open();
        assertEquals("Alert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(ShadowToast.showedToast("GPS is not Ready"));
        assertTrue(Device.locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // GPS is back on, but this test never granted the permission, so the screen refuses with a
        // toast and no dialog.
        Device.locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Clearing the dialogs makes the null check apply only to this second open.
        ShadowAlertDialog.reset();
        open();
        assertEquals("Please Provide Location Permission", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Device.locationManager().getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void leavingTheScreenStopsListeningForFixes() {
        Device.locatedAt(51.5034, -0.1276);
        // Destroying the screen must leave no listener registered with the location manager.
        Robolectric.buildActivity(SpeedMeterSensAct.class).setup().destroy();
        assertTrue(Device.locationManager().getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void mapShowsTheCurrentPositionAndItsAddress() {
        FedGeocoder.AT_ANY_POSITION.add(FedGeocoder.address(51.5034, -0.1276, "10 Downing Street, London"));
        Device.locatedAt(51.5034, -0.1276);
        open();
        GoogleMap map = Device.mapOf(speedometer, R.id.map_my_current_location_speedometter);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(51.5034, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        assertEquals("Current Location", map.markers.get(0).getTitle());
        final TextView address = speedometer.findViewById(R.id.tv_current_locName_spedometer);
        // The address arrives from a worker thread, so the test waits until the field has text.
        Device.idleUntil(() -> address.length() > 0);
        assertEquals("10 Downing Street, London", address.getText().toString());
        assertNotEquals(Looper.getMainLooper().getThread(), FedGeocoder.askedOn);
    }

    @Test
    public void withoutAnAddressTheScreenSaysSo() {
        // AT_ANY_POSITION is empty here, so the lookup finds no address and the screen shows both
        // toasts.
        Device.locatedAt(51.5034, -0.1276);
        open();
        Device.idleUntil(() -> ShadowToast.showedToast("Internet problem!"));
        assertTrue(ShadowToast.showedToast("Location Address Empaty..."));
        assertTrue(ShadowToast.showedToast("Internet problem!"));
    }
}
