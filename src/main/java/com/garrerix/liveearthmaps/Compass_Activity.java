package com.garrerix.liveearthmaps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a sensor-driven compass dial with its heading text, plus a map centred once on the
 * tracker's position.
 */
public class Compass_Activity extends AppCompatActivity implements SensorEventListener, OnMapReadyCallback {

    private TextView txtdegree,txtDirectionName;
    private SensorManager mSensorManager;
    private ImageView compassImgView;
    private float currentDegree = 0f;


    private GPSTrackerAct gpsTracker;

    private UiSettings uiSettings;
    private GoogleMap mMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_);

        gpsTracker = new GPSTrackerAct(Compass_Activity.this);



        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_compass);
        mapFragment.getMapAsync(this);


        AudienceNetworkAds.initialize(this);

        AdView adView = new AdView(this,getString(R.string.fb_banner_ads), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_fb_compass);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        // initialize your android device sensor capabilities
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null)
        {
            // No orientation sensor available on this device

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Compass_Activity.this);
            // Setting Dialog Title
            alertDialogBuilder.setTitle("Error!");
            // Setting Dialog Message
            alertDialogBuilder.setMessage("One or more Sensor isn't working in your phone. 'Error: Device Hardware/Sensor Issue'");

            // Setting Positive "OK" Button
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startActivity(new Intent(Compass_Activity.this,HomeMainActivity.class));
                    finish();
                }
            });


            // Showing Alert Dialog
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.show();
            // Stops before the compass views are looked up. The dialog's OK button is what leaves
            // for HomeMainActivity. Because the dialog is cancelable, it can also be dismissed without
            // leaving.
            return;

        }

        txtdegree = findViewById(R.id.txtDegree);
        txtDirectionName = findViewById(R.id.txtDirectionName);
        compassImgView = findViewById(R.id.imgViewCompass);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // for the system's orientation sensor registered listeners
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onPause() {
        super.onPause();

        // to stop the listener and save battery
        mSensorManager.unregisterListener(this);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        txtdegree.setText(Float.toString(degree) + (char) 0x00B0);

        // Pivot at half width and half height of the view itself, so the dial spins about its
        // centre.
        RotateAnimation ra = new RotateAnimation(
                currentDegree,
                -degree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(210);

        // keep the rotated state after the animation ends
        ra.setFillAfter(true);

        // Start the animation
        compassImgView.startAnimation(ra);
        // The image is turned opposite to the heading so its north mark keeps pointing north. The
        // negated value is kept as the start angle for the next animation. For example, a heading
        // of 90 leaves the image at -90, and a following 100 animates from -90 to -100.
        currentDegree = -degree;


        // Receives the same rounded heading that is shown in the degree text.
        textSetting(degree);


    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }



    ///////////////////////////////////////////////////////////////////////////////////////////////

    public void textSetting(double degree) {

        // Eight 45 degree bands include their lower bound and exclude the upper one, so exactly
        // 45.0 reads NE. A negative value matches no branch and leaves the previous label in place.
        // A rounded 360 falls into the last branch and reads NW.
        if (degree >= 0.00 && degree < 45.00) {
            txtDirectionName.setText("N");
        } else if(degree >= 45.00 && degree < 90.00){
            txtDirectionName.setText("NE");
        } else if (degree >= 90.00 && degree < 135.00) {
            txtDirectionName.setText("E");
        } else if (degree >= 135.00 && degree < 180.00) {
            txtDirectionName.setText("SE");
        }else if (degree >= 180.00 && degree < 225.00) {
            txtDirectionName.setText("S");
        } else if (degree >= 225.00 && degree < 270.00) {
            txtDirectionName.setText("SW");
        } else if (degree >= 270.00 && degree < 315.00) {
            txtDirectionName.setText("W");
        }else if (degree >= 315.00) {
            txtDirectionName.setText("NW");
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;

        uiSettings = mMap.getUiSettings();

        uiSettings.setZoomControlsEnabled(true);

        // Position is read only once, when the map becomes ready. The camera and marker do not
        // follow later location changes.
        double latitude = gpsTracker.getLatitude();
        double longitude = gpsTracker.getLongitude();

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude))
                .zoom(14).bearing(14).tilt(14).build();

        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Current Position"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_maps_types_multy, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Switch the map type according to the selected menu item
        int id = item.getItemId();

        // These branches rely on mMap, which is only assigned in onMapReady; until then a pick is
        // left to the map.
        if (mMap == null) {
            return super.onOptionsItemSelected(item);
        }
        //noinspection SimplifiableIfStatement
        if (id == R.id.map_Satellite) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        } else if (id == R.id.map_hyberd) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        } else if (id == R.id.map_normal) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {

        // Back always opens HomeMainActivity and finishes this one, so the compass is not left on the
        // back stack.
        startActivity(new Intent(Compass_Activity.this,HomeMainActivity.class));
        finish();

    }
}
