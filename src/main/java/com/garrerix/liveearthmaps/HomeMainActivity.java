/*
 * Shows the start screen, asks once for location access, and wires each button to start its
 * feature screen. Every later screen relies on the grant requested here, because those screens
 * only check it. The static tap counter lives here so that all tile screens share a single count.
 */
package com.garrerix.liveearthmaps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Start screen: one button for each feature. It asks for the location permission that the other
 * screens only check.
 */
public class HomeMainActivity extends AppCompatActivity {

    /**
     * Taps on the tile screens since the last interstitial, shared by all of them.
     */
    public static int adsCounter = 0;

    /**
     * The request code tags the permission request so that its result can be matched to it.
     */
    private static final int REQ_CODE_LOCATION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        // Only fine location is checked, but the request asks for both. A user who granted only
        // coarse location is asked again on every creation.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQ_CODE_LOCATION);
        }

        // Each call pairs a button with the screen it starts. The home screen is not finished, so
        // it stays under the started screen.
        opens(R.id.btn_home_nearby, NearbyMeMainActivity.class);
        opens(R.id.btn_home_wonders, HomeWounderWorldAct.class);
        opens(R.id.btn_home_satellite, SatelliteMapActivity.class);
        opens(R.id.btn_home_speedometer, SpeedMeterSensAct.class);
        opens(R.id.btn_home_compass, Compass_Activity.class);
    }

    /**
     * A fresh Intent is built on every tap, so repeated taps stack new instances of the target
     * screen.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeMainActivity.this, screen));
            }
        });
    }
}
