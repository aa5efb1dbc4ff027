/*
 * Stand-in for Google Places' PlacePicker (play-services-places is not served). The picker is a
 * Google screen: IntentBuilder.build makes the intent that opens it (action ACTION_PICK_PLACE), and
 * getPlace reads the picked place back from the result intent (extras EXTRA_LATITUDE, EXTRA_LONGITUDE,
 * EXTRA_NAME, EXTRA_ADDRESS; resultIntent builds such a result).
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_LATITUDE = "com.google.android.gms.location.places.ui.EXTRA_LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.google.android.gms.location.places.ui.EXTRA_LONGITUDE";
    public static final String EXTRA_NAME = "com.google.android.gms.location.places.ui.EXTRA_NAME";
    public static final String EXTRA_ADDRESS = "com.google.android.gms.location.places.ui.EXTRA_ADDRESS";

    private PlacePicker() {
    }

    /** Builds the intent that opens the picker screen. */
    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }

    /** The place in a picker result, or null when the intent holds none. */
    public static Place getPlace(Intent intent, Context context) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        CharSequence name = intent.getCharSequenceExtra(EXTRA_NAME);
        CharSequence address = intent.getCharSequenceExtra(EXTRA_ADDRESS);
        return new PickedPlace(name == null ? "" : name, address == null ? "" : address, latLng);
    }

    /** The result intent the picker screen returns for a chosen place. */
    public static Intent resultIntent(double latitude, double longitude, CharSequence name, CharSequence address) {
        return new Intent()
                .putExtra(EXTRA_LATITUDE, latitude)
                .putExtra(EXTRA_LONGITUDE, longitude)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_ADDRESS, address);
    }

    private static final class PickedPlace implements Place {

        private final CharSequence name;
        private final CharSequence address;
        private final LatLng latLng;

        PickedPlace(CharSequence name, CharSequence address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public CharSequence getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public String toString() {
            return "Place{name=" + name + ", address=" + address + ", " + latLng + "}";
        }
    }
}
