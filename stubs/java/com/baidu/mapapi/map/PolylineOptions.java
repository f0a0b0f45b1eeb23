// Stand-in for the Baidu map SDK (com.baidu.mapapi): describes a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<>();
    private int color = 0xFF000000;
    private int width = 5;
    private int zIndex;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    /** ARGB colour of the line. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay getOverlay() {
        Polyline polyline = new Polyline(new ArrayList<>(points), color, width);
        polyline.zIndex = zIndex;
        return polyline;
    }
}
