/*
 * Tests the nearby screen: every tile starts a Maps search for its term at the newest fix. Going
 * offline replaces the search with a Wi-Fi settings dialog or a short loading wait. The shared tap
 * counter shows an interstitial on the fourth tap. Each test begins with a fix planted before the
 * screen is built. Tests that tap reset HomeMainActivity.adsCounter, because it is static and
 * shared across tests.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NearbyMeMainActivityTest {

    /** The tiles in clickPosition order, 1 to 52, and the term each searches for. */
    private static final int[] TILES = {
            R.id.irfan_img_airport, R.id.irfan_img_atm, R.id.irfan_img_art,
            R.id.irfan_img_bank, R.id.irfan_img_bakery, R.id.irfan_img_beauty,
            R.id.irfan_img_bicyle, R.id.irfan_img_book, R.id.irfan_img_bus,
            R.id.irfan_img_car_repair, R.id.irfan_img_car_wash, R.id.irfan_img_casino,
            R.id.irfan_img_chruch, R.id.irfan_img_courthouse, R.id.irfan_img_destist,
            R.id.irfan_img_departmental, R.id.irfan_img_doctor, R.id.irfan_img_embassy,
            R.id.irfan_img_firestation, R.id.irfan_img_food, R.id.irfan_img_gas,
            R.id.irfan_img_gym, R.id.irfan_img_hindu, R.id.irfan_img_insurance,
            R.id.irfan_img_jewlery, R.id.irfan_img_laundry, R.id.irfan_img_library,
            R.id.irfan_img_layer, R.id.irfan_img_mealdilvery, R.id.irfan_img_mosque,
            R.id.irfan_img_mesuem, R.id.irfan_img_movie, R.id.irfan_img_nightclub,
            R.id.irfan_img_park, R.id.irfan_img_parking, R.id.irfan_img_pet,
            R.id.irfan_img_police, R.id.irfan_img_postoffice, R.id.irfan_img_pharmacy,
            R.id.irfan_img_stdium, R.id.irfan_img_resturant, R.id.irfan_img_school,
            R.id.irfan_img_shoestoor, R.id.irfan_img_shoppingmal, R.id.irfan_img_train,
            R.id.irfan_img_travel, R.id.irfan_img_taxi, R.id.irfan_img_uni,
            R.id.irfan_img_zoo, R.id.irfan_img_bar, R.id.irfan_img_toilets,
            R.id.irfan_img_college};
    /**
     * Entry i is the query that tile i sends, spelled and capitalised exactly as the app sends it.
     */
    private static final String[] TERMS = {
            "airport", "atm", "art gallery", "bank",
            "bakery", "beauty saloon", "bicycle", "book store",
            "bus station", "car repair", "car wash", "casino",
            "chruch", "courthouse", "dentist", "department store",
            "doctor", "embassy", "fire station", "food",
            "gas station", "gym", "hindu temple", "insurance agency",
            "jewelry store", "laundry", "library", "Lawyer",
            "mail delivery", "mosque", "museum", "movie theater",
            "night club", "Park", "parking", "pet store",
            "police", "post office", "pharmacy", "stadium",
            "restaurant", "school", "shoe store", "shopping mall",
            "train station", "travel agency", "taxi stand", "university",
            "zoo", "bar", "toilets", "college"};

    private NearbyMeMainActivity nearby;

    @Before
    public void openAtLondon() {
        // The fix is set before the screen is built, so the screen's tracker is seeded with it.
        Device.locatedAt(51.5, -0.12);
        nearby = Robolectric.buildActivity(NearbyMeMainActivity.class).setup().get();
    }

    private Intent tap(int tile) {
        // The result is the started intent, or null when the tap started nothing, for example
        // because a dialog or an ad came first.
        nearby.findViewById(tile).performClick();
        return shadowOf(nearby).getNextStartedActivity();
    }

    @Test
    public void everyTileSearchesMapsForItsTermAtTheLatestFix() {
        // A later fix replaces the seeded one. The idle delivers it to the screen's listener, so
        // the searches use 48.85, 2.35.
        Device.locationManager().simulateLocation(Device.fix(48.85, 2.35));
        Device.idle();
        for (int i = 0; i < TILES.length; i++) {
            // The counter is reset before each tap so that no interstitial intercepts one of the
            // 52 taps.
            HomeMainActivity.adsCounter = 0;
            Intent search = tap(TILES[i]);
            assertEquals(Intent.ACTION_VIEW, search.getAction());
            assertEquals("com.google.android.apps.maps", search.getPackage());
            // The URI is built as geo:latitude,longitude?q=term, using each double's usual string
            // form, so 48.85 becomes "48.85".
            assertEquals("geo:48.85,2.35?q=" + TERMS[i], search.getDataString());
        }
    }

    @Test
    public void offlineTapOffersWifiSettingsOrAShortLoadingWait() {
        HomeMainActivity.adsCounter = 0;
        ConnectivityManager connectivity = (ConnectivityManager) nearby.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertNull(tap(R.id.irfan_img_bank));
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Disable", shadowOf(offline).getTitle());
        // The positive button leads to the Wi-Fi settings screen, and the idle lets that start
        // take place.
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals("com.android.settings.wifi.WifiSettings",
                shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());

        tap(R.id.irfan_img_bank);
        // The negative button shows a loading dialog instead of starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        View spinner = loading.findViewById(android.R.id.progress);
        // The message is found as a sibling of the spinner inside the progress dialog's layout.
        TextView message = ((View) spinner.getParent()).findViewById(android.R.id.message);
        assertEquals("Loading....", message.getText().toString());
        // The dialog is still showing at 2.9 s and gone by 3.1 s, so it closes between those two
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(loading.isShowing());
        // Once the loading dialog closes, the offline tap still opens no map.
        assertNull(shadowOf(nearby).getNextStartedActivity());
    }

    @Test
    public void fourthTapShowsTheInterstitialThenOpensTheMap() {
        HomeMainActivity.adsCounter = 0;
        // Taps one to three each open the map right away and raise the counter to 1, 2 and 3.
        for (int taps = 1; taps <= 3; taps++) {
            assertEquals("geo:51.5,-0.12?q=airport", tap(R.id.irfan_img_airport).getDataString());
            assertEquals(taps, HomeMainActivity.adsCounter);
        }
        // With the counter at 3, the fourth tap opens nothing at once and resets the counter to 0.
        assertNull(tap(R.id.irfan_img_zoo));
        assertEquals(0, HomeMainActivity.adsCounter);
        Device.idle();
        // The map search for the tile tapped fourth, zoo and not airport, starts only after the
        // main looper runs.
        assertEquals("geo:51.5,-0.12?q=zoo", shadowOf(nearby).getNextStartedActivity().getDataString());
    }

    @Test
    public void atThreeTapsWithNoInterstitialLoadedYetTheMapOpensAtOnce() {
        // The screen is built without setup's later steps, so, as the test name says, no
        // interstitial has loaded. With the counter at 3 the tap then opens the map at once.
        HomeMainActivity.adsCounter = 3;
        nearby = Robolectric.buildActivity(NearbyMeMainActivity.class).create().start().resume().get();
        assertEquals("geo:51.5,-0.12?q=zoo", tap(R.id.irfan_img_zoo).getDataString());
    }
}
