/*
 * Replaces the Android Geocoder in tests that enable it through @Config(shadows). Tests fill
 * PLACES, which maps names to places, and AT_ANY_POSITION, which holds addresses for any
 * coordinates. Both lookups also record the thread they ran on, so that a test can check the
 * lookup happened off the main thread. The collections are static and shared by every test, so
 * each test clears what it uses.
 */
package com.garrerix.liveearthmaps;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Robolectric's geocoder feeds neither the blocking search by name nor a geocoder that the app
 * makes itself; this one answers both from what a test puts here.
 */
@Implements(Geocoder.class)
public class FedGeocoder {

    /**
     * Keys must match the searched name exactly, including case.
     */
    static final Map<String, Address> PLACES = new HashMap<>();
    /**
     * This list is returned whatever coordinates are asked for.
     */
    static final List<Address> AT_ANY_POSITION = new ArrayList<>();
    /** The thread of the latest lookup: a geocoder waits on the network. */
    static volatile Thread askedOn;

    static Address address(double latitude, double longitude, String line) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // The field is volatile because it is written on the app's worker thread and read on the
        // test thread.
        askedOn = Thread.currentThread();
        List<Address> found = new ArrayList<>();
        if (PLACES.containsKey(locationName)) {
            found.add(PLACES.get(locationName));
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedOn = Thread.currentThread();
        // The result is a copy of the first maxResults entries. With two entries and a maxResults
        // of 1 only the first is returned. With 0, or with an empty list, the result is empty.
        return new ArrayList<>(AT_ANY_POSITION.subList(0, Math.min(maxResults, AT_ANY_POSITION.size())));
    }
}
