/*
 * Shows a Google map centred on the position read from GPSTrackerAct, and lets the user search for
 * a place by typed text or by speech. Typed or spoken text goes to getLatLngFromAddress. It
 * geocodes on a worker thread, then on the main thread moves the camera, drops a red marker and
 * draws a ring of translucent circles. onMapReady and search results both draw through
 * addingCircleView, which needs im1_mMap, so drawing can only happen once the map callback has
 * run. The options menu switches the map type, and Back returns to HomeMainActivity.
 */
package com.garrerix.liveearthmaps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SatelliteMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Request code used to recognise the speech recogniser's result in onActivityResult.
     */
    private static final int REQ_CODE_FOR_LOCATION = 101;
    /**
     * Handles to the six circles from the latest addingCircleView call. Each call overwrites them,
     * and nothing here removes earlier circles from the map.
     */
    Circle im1_myCircle1, im1_myCircle2, im1_myCircle3, im1_myCircle4, im1_myCircle5, im1_myCircle6;
    public EditText et_location;
    boolean isSuccess;
    private GPSTrackerAct gpsTracker;
    private ImageButton ib_voiceLocationget;
    private Button btn_search;
    public String search_location;
    private UiSettings mapUiSettings;
    private MarkerOptions placeSearchMarker;
    private MarkerOptions markerOptions;
    private GoogleMap im1_mMap;
    /**
     * Coordinates of the last geocoded search, written on the main thread, even when the map is
     * not yet ready to draw them.
     */
    private LatLng current_latlng;
    private Marker mCurrLocationMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellite_map);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.my_map_satellite);
        // onMapReady runs later, and im1_mMap stays null until then. The search path checks for
        // this case.
        mapFragment.getMapAsync(this);
        // Created here and read once in onMapReady for the starting latitude and longitude.
        gpsTracker = new GPSTrackerAct(SatelliteMapActivity.this);
        et_location = findViewById(R.id.im1_my_et_location_satellite);
        ib_voiceLocationget = findViewById(R.id.im1_my_ib_voice_satellite);
        btn_search = findViewById(R.id.im1_my_btn_search_satellite);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_location = et_location.getText().toString();
                // Only an empty field is rejected. Text made only of spaces is passed on to the
                // geocoder.
                if (TextUtils.isEmpty(search_location)) {
                    et_location.setError("Enter Location Name");
                } else {
                    getLatLngFromAddress(search_location);
                    // The lookup runs on its own thread, so the keyboard is hidden at once, before
                    // any result arrives.
                    hideSoftKeyboard(et_location);

                }

            }
        });
        ib_voiceLocationget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceToTextLocation();
            }
        });
    }

    /**
     * Asks for free-form speech in the device's default language. If no installed app handles
     * ACTION_RECOGNIZE_SPEECH, startActivityForResult throws ActivityNotFoundException, and the
     * catch shows a toast instead.
     */
    public void voiceToTextLocation() {
        Intent i_speak = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        i_speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        i_speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        i_speak.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(i_speak, REQ_CODE_FOR_LOCATION);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_FOR_LOCATION: {
                // A cancelled recognition or a missing result intent is ignored, leaving the field
                // as it was.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first entry of EXTRA_RESULTS, the match the recognizer ranks
                    // highest. It goes through the text field so the search uses exactly what is
                    // shown.
                    et_location.setText(result.get(0));
                    getLatLngFromAddress(et_location.getText().toString());
                }
                break;
            }

        }
    }

    public void getLatLngFromAddress(final String searchLocation) {
        // The geocoder uses the default locale, which affects how place names are matched.
        final Geocoder coder = new Geocoder(this);

        // The lookup waits on the network, so it runs on a worker thread and hands what it finds
        // to the main thread, which draws it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most 5 matches, but only the first is used. An IOException is
                    // caught below and only printed, so the user then sees no message.
                    final List<Address> address = coder.getFromLocationName(searchLocation, 5);
                    // Map objects and toasts must be touched on the main thread, so the result is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list means nothing matched. A toast is shown, and
                            // the camera and map stay as they were.
                            if (address == null || address.size() <= 0) {
                                Toast.makeText(SatelliteMapActivity.this, "Location is not valid, please provide valid location address.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Address location = address.get(0);
                            current_latlng = new LatLng(location.getLatitude(), location.getLongitude());
                            // If the map is not ready yet, the point is kept in current_latlng but
                            // nothing is drawn.
                            if (im1_mMap != null) {
                                im1_mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current_latlng, 18.0f));
                                placeSearchMarker = new MarkerOptions().position(current_latlng).title(searchLocation);
                                // Markers build up across searches, and mCurrLocationMarker holds
                                // only the newest one.
                                mCurrLocationMarker = im1_mMap.addMarker(placeSearchMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                                addingCircleView(current_latlng);

                            }
                        }
                    });
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        im1_mMap = googleMap;
        mapUiSettings = im1_mMap.getUiSettings();
        mapUiSettings.setZoomControlsEnabled(true);
        // The position is read once, when the map becomes ready. Later movement of the device does
        // not move the camera, marker or rings.
        double longitude = gpsTracker.getLongitude();
        double latitude = gpsTracker.getLatitude();
        // Zoom 18 with a 25-degree tilt. The marker and rings below use the same point, and the
        // map starts in hybrid mode.
        im1_mMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(18).tilt(25).build()));
        im1_mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title("Current Position"));
        im1_mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        addingCircleView(new LatLng(latitude, longitude));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Items from this menu are handled in onOptionsItemSelected by their ids.
        getMenuInflater().inflate(R.menu.menu_maps_types_multy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // im1_mMap is assigned only in onMapReady; until then a pick is left to the map.
        if (im1_mMap == null) {
            return super.onOptionsItemSelected(item);
        }
        // Each of the three ids sets one map type and consumes the event. Any other item falls
        // through to the superclass.
        if (id == R.id.map_Satellite) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            return true;
        } else if (id == R.id.map_hyberd) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;
        } else if (id == R.id.map_normal) {
            im1_mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws six circles on one centre with radii of 10, 8, 6, 4, 2 and 1 metres, each with
     * matching fill and stroke. The colour strings differ only in their first two hex digits, the
     * alpha in parseColor's #AARRGGBB form. These grow as the radius shrinks, so the overlapping
     * rings darken toward the centre. Callers must ensure im1_mMap is not null.
     */
    private void addingCircleView(LatLng currentLocation) {
        im1_myCircle1 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(10).fillColor(Color.parseColor("#1AFB2323")).strokeColor(Color.parseColor("#1AFB2323")).strokeWidth(1));
        im1_myCircle2 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(8).fillColor(Color.parseColor("#40FB2323")).strokeColor(Color.parseColor("#40FB2323")).strokeWidth(1));
        im1_myCircle3 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(6).fillColor(Color.parseColor("#66FB2323")).strokeColor(Color.parseColor("#66FB2323")).strokeWidth(1));
        im1_myCircle4 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(4).fillColor(Color.parseColor("#8CFB2323")).strokeColor(Color.parseColor("#8CFB2323")).strokeWidth(1));
        im1_myCircle5 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(2).fillColor(Color.parseColor("#A6FB2323")).strokeColor(Color.parseColor("#A6FB2323")).strokeWidth(1));
        im1_myCircle6 = im1_mMap.addCircle(new CircleOptions().center(currentLocation).radius(1).fillColor(Color.parseColor("#CCFB2323")).strokeColor(Color.parseColor("#CCFB2323")).strokeWidth(1));
    }


    @Override
    public void onBackPressed() {
        // Always starts a fresh HomeMainActivity and finishes this one, so Back never returns to
        // the previous screen on the stack.
        startActivity(new Intent(this, HomeMainActivity.class));
        finish();
    }

    public void hideSoftKeyboard(EditText textField) {
        // The keyboard is hidden by the field's window token, with no flags.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);


    }
}
