/*
 * Shows a live speedometer over a map of the current position. onCreate reads the saved unit index
 * and head-up flag, mirrors the three readouts when that flag is set, and registers a GPS listener
 * that passes every fix to new_loc. The map arrives later through onMapReady, which centres a
 * hybrid view on GPSTrackerAct's coordinates and starts a background address lookup for the label.
 * new_loc keeps the maximum, running sum and count of moving speeds in whole km/h and converts
 * them to the chosen unit only when it writes the text. The listener is registered once in
 * onCreate and removed in onDestroy.
 */
package com.garrerix.liveearthmaps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SpeedMeterSensAct extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "Speedometer";
    AdView mAdView1;
    /**
     * Supplies the starting coordinates for the camera in onMapReady; onCreate assigns it twice,
     * and the second instance replaces the first.
     */
    GPSTrackerAct gpsTracker;
    /**
     * Stays null until onMapReady runs, which is why onOptionsItemSelected checks it before
     * touching the map.
     */
    private GoogleMap im1_mMap;
    private UiSettings uiSettings;
    private TextView tv_locName;
    private Location last_loc;
    private LocationManager lm;
    private String currentLocation;
    /**
     * Because request_updates registers this listener from onCreate without a Looper argument,
     * fixes arrive on the main thread, so new_loc can set view text directly.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            new_loc(location);
        }

        // Status and provider changes are ignored: switching GPS off leaves the listener
        // registered, and new_loc simply receives no fixes.
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };
    private Typeface typeface;
    TextView txtAvgSpeed, txtMaxSpeed, txtCurrentSpeed;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Display unit index: 0 km/h, 1 mph, 2 m/s, 3 knots, 4 ft/s, per the conversion blocks in
     * new_loc; any other value leaves the km/h text.
     */
    private int radio_val;
    final private String KEY_SAVED_RADIO_BUTTON_INDEX = "SAVED_RADIO_BUTTON_INDEX";
    /**
     * Read once in onCreate from the "Meter" file; true mirrors the readouts horizontally.
     */
    boolean isHUDChecked;
    /**
     * Number of moving fixes so far and the divisor for averageSpeed.
     */
    private int count = 0;

    // highest speed seen so far (km/h)
    private int highestSpeed = 0;
    // last recorded maximum, shown as max speed
    private int maxSpeed = 0;
    // sum of the moving speeds, one for each fix
    private int speedSum = 0;
    // average speed
    private int averageSpeed = 0;

    private SharedPreferences distancePref;
    private float savedDistance;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showBannerAd and the findViewById calls below, because
        // they look up views in it.
        setContentView(R.layout.activity_speedometter);

        showBannerAd();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_my_current_location_speedometter);
        // The map is not ready yet; onMapReady is called back later on the main thread.
        mapFragment.getMapAsync(this);

        gpsTracker = new GPSTrackerAct(this);
        tv_locName = findViewById(R.id.tv_current_locName_spedometer);
        this.prefs = this.getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
        // With no saved index, 0 selects km/h.
        this.radio_val = this.prefs.getInt(KEY_SAVED_RADIO_BUTTON_INDEX, 0);  // Here 0 is the default index

        gpsTracker = new GPSTrackerAct(SpeedMeterSensAct.this);

        distancePref = getApplicationContext().getSharedPreferences("distance", MODE_PRIVATE);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Meter", MODE_PRIVATE);
        // Defaults to false, so the text stays unmirrored until the flag has been saved as true.
        isHUDChecked = sharedPreferences.getBoolean("meter_value", false);

        txtAvgSpeed = findViewById(R.id.average_speed);

        txtMaxSpeed = findViewById(R.id.max_speed);

        txtCurrentSpeed = findViewById(R.id.current_speed);


        this.prefs = this.getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
        this.radio_val = this.prefs.getInt(KEY_SAVED_RADIO_BUTTON_INDEX, 0);  // Here 0 is the default index

        // mirror the text for head-up display mode
        if (isHUDChecked){
            inverseText(txtCurrentSpeed);
            inverseText(txtMaxSpeed);
            inverseText(txtAvgSpeed);
        }else {
            reInverseText(txtCurrentSpeed);
            reInverseText(txtMaxSpeed);
            reInverseText(txtAvgSpeed);
        }

        // below line will change font type of our text.
        setTypeFace(txtCurrentSpeed);
        setTypeFace(txtMaxSpeed);
        setTypeFace(txtAvgSpeed);

        // lm has to be assigned before request_updates, which calls isProviderEnabled on it, and
        // it is used again in onDestroy.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        last_loc = null;
        request_updates();

        Window window = getWindow();
        // Keeps the display on and readable while the activity is visible;
        // FLAG_ALLOW_LOCK_WHILE_SCREEN_ON still lets the device lock normally.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored so the menu handler can change the map type later.
        im1_mMap = googleMap;

        uiSettings = im1_mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);

        //check location permission
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            //set current location in map
            double lt = gpsTracker.getLatitude();
            // Without either permission this whole block is skipped, so the camera, marker and
            // address label keep their defaults.
            double lg = gpsTracker.getLongitude();

            //set camera in Map
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(lt, lg))
                    .bearing(15)
                    .zoom(18)
                    .tilt(20)
                    .build();


            // Jumps without animation to a view facing 15 degrees, at zoom 18 and tilted 20
            // degrees.
            im1_mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // addMarker returns the new marker, and its title is set on that returned object.
            im1_mMap.addMarker(new MarkerOptions().position(new LatLng(lt, lg))).setTitle("Current Location");

            im1_mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);

            // The label fills in only after the lookup thread finishes.
            getAddress(lt, lg);

        }

    }

    /**
     * Each call starts a fresh thread; it is called only from onMapReady, so one lookup runs per
     * map callback.
     */
    public void getAddress(final double currentlatitude, final double currentlongitude) {

        // The lookup waits on the network, so it runs on a worker thread and hands what it finds
        // to the main thread, which shows it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Geocoder geocoder = new Geocoder(SpeedMeterSensAct.this, Locale.getDefault());

                    // Asks for at most one address. A missing network shows up as the IOException
                    // handled below.
                    final List<Address> addresses = geocoder.getFromLocation(currentlatitude, currentlongitude, 1);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result shows two toasts, one after the other, and leaves
                            // the label unchanged.
                            if (addresses.isEmpty()) {

                                Toast.makeText(SpeedMeterSensAct.this, "Location Address Empaty...", Toast.LENGTH_SHORT).show();
                                Toast.makeText(SpeedMeterSensAct.this, "Internet problem!", Toast.LENGTH_SHORT).show();
                            } else {

                                Address address = addresses.get(0);
                                // Only the first line of the first address is kept, both in
                                // currentLocation and in the label.
                                currentLocation = address.getAddressLine(0);

                                Log.v("IGA", "Address" + currentLocation);
                                // Showing the current location in Textview
                                tv_locName.setText(currentLocation);
                            }
                        }
                    });

                } catch (final IOException ex) {

                    // Only IOException is caught here; the message goes to a toast on the main
                    // thread, because a toast cannot be shown from this worker thread.
                    ex.printStackTrace();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SpeedMeterSensAct.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }).start();

    }


    public void request_updates() {

        // With GPS off, no listener is registered. request_updates runs only from onCreate, so the
        // readouts stay idle until the activity is created again. A registered listener is removed
        // in onDestroy.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The dialog only informs the user: it has no buttons and can be dismissed by tapping
            // outside.
            AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.AppTheme);

            build.setTitle("Alert");
            build.setMessage("GPS is disable. Please turn on GPS to use this feature.");
            build.setCancelable(true);
            build.show();
            Toast.makeText(this, "GPS is not Ready", Toast.LENGTH_SHORT).show();

        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // A minimum time of 0 and a minimum distance of 0 pass every fix the GPS produces
            // straight to new_loc.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } else {
            Toast.makeText(this, "Please Provide Location Permission", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once per GPS fix and always works in km/h first: the shared block updates the maximum,
     * sum and average, and then the block for radio_val rewrites the three readouts in its unit. A
     * value outside 0 to 4 leaves the km/h text in place.
     */
    public void new_loc(Location location) {
        // setting the values

        this.prefs = this.getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
        // Read again on every fix, so a unit saved elsewhere shows up at the next fix without
        // recreating the activity.
        this.radio_val = this.prefs.getInt(KEY_SAVED_RADIO_BUTTON_INDEX, 0);  // Here 0 is the default index

        // m/s to km/hr
        int speed = (int) (location.getSpeed() * 60 * 60) / 1000;

        // The cast truncates before the integer division: 8.3 m/s gives 29880 / 1000 = 29 km/h.
        // Anything below about 0.28 m/s becomes 0 and counts as stopped.
        if (speed > 0) {
            last_loc = location;
        }

        // Pads to three digits: 29 becomes "029" and 0 becomes "000". The stopped branches of
        // every unit reuse this string, which is correct because zero reads the same in any unit.
        String s = String.format("%03d", speed);

        editor = distancePref.edit();
        editor.putFloat("saved_distance", savedDistance);
        editor.apply();

        savedDistance = distancePref.getFloat("saved_distance", 0);

        // speedSum and count grow with every moving fix, so averageSpeed averages every moving fix.
        // Speeds 30, 20, 50 give (30 + 20 + 50) / 3 = 33.
        if (speed > 0) {
            if (highestSpeed < speed) {
                highestSpeed = speed;
                maxSpeed = speed;

            }
            speedSum = speedSum + speed;
            count = count + 1;

            // count is never zero here: this fix has just been counted.
            averageSpeed = speedSum / count;

            // highestSpeed was raised to at least speed above, so the text always changes here.
            if (highestSpeed >= speed) {
                txtCurrentSpeed.setText(s);
                txtMaxSpeed.setText(String.valueOf(maxSpeed));
            }
            txtAvgSpeed.setText(String.valueOf(averageSpeed));
        } else {
            // A stopped fix leaves the maximum and average unchanged and only redisplays them,
            // with the current speed shown as "000".
            txtCurrentSpeed.setText(s);
            txtMaxSpeed.setText(String.valueOf(maxSpeed));
            txtAvgSpeed.setText(String.valueOf(averageSpeed));
        }

        // This block and the ones below run after the km/h block above, which has already raised
        // highestSpeed to at least speed and counted the fix. Their own maximum update never fires
        // and nothing is counted twice; they only overwrite the text in the chosen unit.
        if (radio_val == 0) {
            if (speed > 0) {
                if (highestSpeed < speed) {
                    highestSpeed = speed;
                    maxSpeed = speed;
                    speedSum = speedSum + speed;
                    count = count + 1;
                }
                averageSpeed = speedSum / count;

                if (highestSpeed >= speed) {
                    txtCurrentSpeed.setText(s);
                    txtMaxSpeed.setText(String.valueOf(maxSpeed));
                    txtAvgSpeed.setText(String.valueOf(averageSpeed));
                }
            } else {
                // Only the current speed is written here, because the shared km/h block has
                // already written the maximum and average.
                txtCurrentSpeed.setText(s);
            }
        }

        if (radio_val == 1) {
            //   km/hr to mile/hr
            int milesphr = (int) (speed * 0.621371);

            if (speed > 0) {
                if (highestSpeed < speed) {
                    highestSpeed = speed;
                    maxSpeed = speed;
                    speedSum = speedSum + speed;
                    count = count + 1;
                }

                averageSpeed = speedSum / count;

                if (highestSpeed >= speed) {
                    txtCurrentSpeed.setText(String.format("%03d", milesphr));
                    txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.621371)));
                    txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.621371)));
                }

            } else {
                txtCurrentSpeed.setText(s);
                txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.621371)));
                txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.621371)));
            }
        }

        if (radio_val == 2) {
            //  km/hr to meters/second
            int meterps = (int) (speed * 0.277778);

            if (speed > 0) {
                if (highestSpeed < speed) {
                    highestSpeed = speed;
                    maxSpeed = speed;
                    speedSum = speedSum + speed;
                    count = count + 1;
                }

                averageSpeed = speedSum / count;

                if (highestSpeed >= speed) {
                    txtCurrentSpeed.setText(String.format("%03d", meterps));
                    txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.277778)));
                    txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.277778)));
                }
            } else {
                txtCurrentSpeed.setText(s);
                txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.277778)));
                txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.277778)));
            }
        }

        if (radio_val == 3) {
            // km/hr to knots
            int knts = (int) (speed * 0.539957);

            if (speed > 0) {
                if (highestSpeed < speed) {
                    highestSpeed = speed;
                    maxSpeed = speed;
                    speedSum = speedSum + speed;
                    count = count + 1;
                }

                averageSpeed = speedSum / count;

                if (highestSpeed >= speed) {
                    txtCurrentSpeed.setText(String.format("%03d", knts));
                    txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.539957)));
                    txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.539957)));
                }
            } else {
                txtCurrentSpeed.setText(s);
                txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.539957)));
                txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.539957)));
            }
        }

        if (radio_val == 4) {
            // km/hr to feet/second

            if (speed > 0) {
                if (highestSpeed < speed) {
                    highestSpeed = speed;
                    maxSpeed = speed;
                    speedSum = speedSum + speed;
                    count = count + 1;
                }

                averageSpeed = speedSum / count;

                if (highestSpeed >= speed) {
                    // Example: 36 km/h times 0.911344 is 32.8, shown as "032".
                    txtCurrentSpeed.setText(String.format("%03d", (int) (speed * 0.911344)));
                    txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.911344)));
                    txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.911344)));
                }
            } else {
                txtCurrentSpeed.setText(s);
                txtMaxSpeed.setText(String.valueOf((int) (maxSpeed * 0.911344)));
                txtAvgSpeed.setText(String.valueOf((int) (averageSpeed * 0.911344)));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.e(TAG, "onSaveInstanceState: " );
        // Only a fixed marker string goes into the bundle, so a recreated activity starts its
        // maximum, sum and count from zero.
        outState.putString("data", "data is saved");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only logs; nothing is read back from the bundle.
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState: " );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fixes stop with the screen.
        lm.removeUpdates(locationListener);
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: " );
        super.onPause();
        // getPreferences opens a file private to this activity class, separate from the
        // "MY_SHARED_PREF", "Meter" and "distance" files.
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        editor.putString("data", "onPause");
        editor.apply();
    }

    /**
     * Mirroring the text lets it read correctly when reflected, for head-up display use. The scale
     * flips around the view's pivot, which is its centre unless changed.
     */
    private void inverseText(TextView view) {

        // below line will flip our text toward negative axis to x.
        view.setScaleX(-1);

        // below line keeps the y axis unflipped.
        view.setScaleY(1);

        // This and reInverseText set the same 1-pixel shift, so switching modes changes only the X
        // scale.
        view.setTranslationX(1);
    }

    private void reInverseText(TextView view) {

        // below line restores the normal direction of x.
        view.setScaleX(1);

        // below line keeps the y axis unflipped.
        view.setScaleY(1);

        view.setTranslationX(1);
    }

    private void setTypeFace(TextView view) {
        view.setTypeface(typeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated map-type menu visible.
        getMenuInflater().inflate(R.menu.menu_maps_types_multy, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The map-type items use im1_mMap, which is assigned only in onMapReady; until then a pick
        // is left to the map.
        if (im1_mMap == null) {
            return super.onOptionsItemSelected(item);
        }
        // Each handled map-type item returns true to consume the click.
        if (id == R.id.map_Satellite) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        }

        if (id == R.id.map_hyberd) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        }

        if (id == R.id.map_normal) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }


        // Items other than the three map types go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Starts the home screen explicitly and then finishes, so this activity leaves the back
        // stack and onDestroy removes the GPS listener.
        Intent i = new Intent(getApplicationContext(), HomeMainActivity.class);
        startActivity(i);
        finish();

    }

    private void showBannerAd() {
        // The completion callback is empty, and the ad request below is sent right away without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Needs the layout already set, which is why onCreate calls this only after
        // setContentView.
        mAdView1 = findViewById(R.id.adView);

        AdRequest adRequest1 = new AdRequest.Builder().build();

        mAdView1.loadAd(adRequest1);
    }

}
