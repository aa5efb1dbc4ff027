/*
 * Stand-in for Google Places' Place (play-services-places is not served): a place picked by the user,
 * with its name, address and position. PlacePicker.getPlace makes one from the picker's result.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
