/*
 * Resolves the launcher intent from the manifest and builds that activity, then checks that it is
 * the home screen and that it asked for fine location. It then taps each button, checks which
 * screen was started, and builds each started screen from its intent to confirm that it opens.
 */
package com.garrerix.liveearthmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The start: the manifest's launcher opens the home screen, and each button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the merged manifest, so this line checks the manifest's launcher
        // entry rather than trusting a class name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(HomeMainActivity.class, home.getClass());
        // The most recent permission request must list fine location among its permissions.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The buttons and screens are parallel arrays: button i must start screen i.
        int[] buttons = {R.id.btn_home_nearby, R.id.btn_home_wonders, R.id.btn_home_satellite,
                R.id.btn_home_speedometer, R.id.btn_home_compass};
        Class<?>[] screens = {NearbyMeMainActivity.class, HomeWounderWorldAct.class,
                SatelliteMapActivity.class, SpeedMeterSensAct.class, Compass_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Reading the intent removes it from the queue, so the next tap's intent is the next
            // one read.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Building the started screen with the very intent it was given shows that it can be
            // created from what the home screen sends.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
    }
}
