/*
 * Wraps one Location reference in a final field; the Location object itself is shared.
 */
package com.belmetia.spiagge.messages;

import android.location.Location;

public class LocationChangedMessage {
    public final Location location;

    public LocationChangedMessage(Location location) {
        this.location = location;
    }
}
