/*
 * Shows one of seven fixed landmark coordinates both on a map and in an embedded Street View
 * panorama, chosen by an int intent extra "Key" that indexes the list built in InitlatLng.
 * onCreate must fill that list before the lookup, because the chosen point then feeds onMapReady
 * (camera move and marker) and onStreetViewPanoramaReady (panorama position and listeners). Both
 * of those callbacks arrive asynchronously. The activity forwards resume, stop and saved-state
 * calls to the panorama fragment by hand, keeping its state in a nested bundle. Tapping the image
 * hands the coordinate to the external maps app's street view.
 */
package com.garrerix.liveearthmaps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

import java.util.ArrayList;

public class WounderWorld_StreetView extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback, OnMapReadyCallback{

    /**
     * The tag comes from HomeMainActivity's simple name, so log lines written here appear under
     * that activity's name.
     */
    public   static  final  String TAG=HomeMainActivity.class.getSimpleName();

    /**
     * Set once in onCreate and then read by both map callbacks and the image tap handler.
     */
    public LatLng latlng_to_used;

    private ArrayList<LatLng> latLngs=new ArrayList<>();

    private ImageView imageView;

    private String placeName;

    private GoogleMap mMap;
    private UiSettings mapUiSettings;

    private StreetViewPanoramaFragment streetViewPanoramaFragment;

    private StreetViewPanorama streetViewPanorama;

    private static final String STREET_VIEW_BUNDLE = "StreetViewBundle";

    /**
     * Only logs location changes, at error level, with no location details.
     */
    private StreetViewPanorama.OnStreetViewPanoramaChangeListener streetViewPanoramaChangeListener =
            new StreetViewPanorama.OnStreetViewPanoramaChangeListener() {
                @Override
                public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
                    Log.e(TAG, "Street View  Change Listener");
                }
            };

    private StreetViewPanorama.OnStreetViewPanoramaClickListener streetViewPanoramaClickListener =
            new StreetViewPanorama.OnStreetViewPanoramaClickListener() {
                @Override
                public void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation) {
                    turnPanoramaTo(orientation);
                }
            };

    /**
     * Animation length in milliseconds for animateTo, so 1000 turns the camera over one second.
     */
    private static final Integer PANORAMA_CAMERA_DURATION = 1000;

    // Turns the panorama towards the tapped point, keeping the current zoom.
    public void turnPanoramaTo(StreetViewPanoramaOrientation orientation) {
        // orientationToPoint gives null when the tapped orientation maps to no point in the
        // current panorama; in that case the camera is left as it is.
        if (streetViewPanorama.orientationToPoint(orientation) != null) {
            streetViewPanorama
                    .animateTo(new StreetViewPanoramaCamera.Builder()
                            .orientation(orientation)
                            .zoom(streetViewPanorama.getPanoramaCamera().zoom)
                            .build(), PANORAMA_CAMERA_DURATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wounder_world__street_view);

        imageView = findViewById(R.id.im1_img_wounderView);

        InitlatLng();

        // getIntExtra falls back to 0, so a missing extra shows the first entry. The index must be
        // 0 to 6, or get throws IndexOutOfBoundsException. For example, Key 2 selects (41.8904602,
        // 12.4911326).
        latlng_to_used = latLngs.get(getIntent().getIntExtra("Key",0));

        setTitle("Wonder Places");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.im1_map_simple_wonder);
        // onMapReady runs later, after onCreate has set latlng_to_used, so that callback can rely
        // on it.
        mapFragment.getMapAsync(this);

        // This fragment is looked up through the platform fragment manager, while the map above
        // uses the support one.
        streetViewPanoramaFragment = (StreetViewPanoramaFragment)
                getFragmentManager().findFragmentById(R.id.im1_streetViewMap_panorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

        // Restores the panorama from the nested bundle written in onSaveInstanceState, or starts
        // it fresh (null) on first launch.
        streetViewPanoramaFragment.onCreate(savedInstanceState != null
                ? savedInstanceState.getBundle(STREET_VIEW_BUNDLE) : null);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double lat = latlng_to_used.latitude;
                double lng = latlng_to_used.longitude;

                // The URI is built by plain concatenation, so the first entry gives
                // "google.streetview:cbll=27.174618,78.0416569".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll="+lat+","+lng));
                intent.setPackage("com.google.android.apps.maps");
                // resolveActivity is null when no activity in the maps package handles the intent;
                // checking first avoids the exception startActivity would throw and shows a toast
                // instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(WounderWorld_StreetView.this, " Sorry, full screen street view not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * List order fixes the indexes that the "Key" extra selects; there are seven entries, so valid
     * keys run from 0 to 6.
     */
    private void InitlatLng(){
        latLngs.add( new LatLng(27.174618, 78.0416569));
        latLngs.add(new LatLng(-22.9511741,-43.2100147));
        latLngs.add(new LatLng(41.8904602,12.4911326));
        latLngs.add(new LatLng(30.3285362,35.4447844));
        latLngs.add(new LatLng(40.4329778,116.5634716));
        latLngs.add(new LatLng(20.6826704,-88.5681521));
        latLngs.add(new LatLng(-13.1636139,-72.5458231));
    }

    @Override
    public void onResume() {
        super.onResume();
        streetViewPanoramaFragment.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses an existing nested bundle or creates and attaches one, so the fragment writes its
        // state under the same key that onCreate later reads back.
        Bundle mStreetViewBundle = outState.getBundle(STREET_VIEW_BUNDLE);
        if (mStreetViewBundle == null) {
            mStreetViewBundle = new Bundle();
            outState.putBundle(STREET_VIEW_BUNDLE, mStreetViewBundle);
        }
        streetViewPanoramaFragment.onSaveInstanceState(mStreetViewBundle);
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // The panorama is only usable from here on; turnPanoramaTo relies on this field being set.
        streetViewPanorama = panorama;
        streetViewPanorama.setPosition(latlng_to_used);
        streetViewPanorama.setOnStreetViewPanoramaChangeListener(streetViewPanoramaChangeListener);
        streetViewPanorama.setOnStreetViewPanoramaClickListener(streetViewPanoramaClickListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        streetViewPanoramaFragment.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (streetViewPanoramaFragment != null)
        streetViewPanoramaChangeListener = null;
        streetViewPanoramaClickListener = null;
        streetViewPanorama = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mapUiSettings = mMap.getUiSettings();
        mapUiSettings.setZoomControlsEnabled(true);


        // Moves to zoom level 16 over 5000 ms, with no completion callback.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng_to_used,16.0f),5000, null );
        mMap.addMarker(new MarkerOptions().position(latlng_to_used).title(placeName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_maps_types_multy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // mMap is assigned only in onMapReady; until then a pick is left to the map.
        if (mMap == null) {
            return super.onOptionsItemSelected(item);
        }
        // Each handled map type returns true, so the menu event stops here; any other item falls
        // through to the superclass.
        switch (item.getItemId()){

            case R.id.map_normal: mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;

            case R.id.map_Satellite: mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;

            case R.id.map_hyberd: mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
       // Instead of the default back behaviour, starts the home activity and finishes this one, so
       // this screen is not left on the back stack.
       startActivity(new Intent(this, HomeWounderWorldAct.class));
       finish();
    }
}
