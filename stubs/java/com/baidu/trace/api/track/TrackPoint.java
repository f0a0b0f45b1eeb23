// Stand-in for the Baidu trace SDK (com.baidu.trace): one recorded point of a track.
package com.baidu.trace.api.track;

import com.baidu.mapapi.model.LatLng;

public class TrackPoint {

    private final LatLng location;
    /** Seconds since the epoch. */
    private final long locTime;

    public TrackPoint(LatLng location, long locTime) {
        this.location = location;
        this.locTime = locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }
}
