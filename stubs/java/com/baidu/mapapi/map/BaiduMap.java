// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map of a MapView, its status and overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the overlays it is given (drawn in zIndex order, then in the order added) and projects
 * them onto the view with the Web Mercator projection around the status' target. No map tiles
 * are drawn.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * Turns on the layer of the device's own location; with no location data given it shows
     * nothing.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    void invalidate() {
        mapView.invalidate();
    }

    /**
     * The point of the view where the given position is drawn.
     */
    PointF toScreen(LatLng position) {
        float worldSize = (float) (256 * mapView.getResources().getDisplayMetrics().density
                * Math.pow(2, mapStatus.zoom));
        PointF centre = project(mapStatus.target, worldSize);
        PointF point = project(position, worldSize);
        return new PointF(point.x - centre.x + mapView.getWidth() / 2f,
                point.y - centre.y + mapView.getHeight() / 2f);
    }

    private static PointF project(LatLng position, float worldSize) {
        double x = (position.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(position.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new PointF((float) x, (float) y);
    }

    void draw(Canvas canvas, Context context) {
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, context);
        }
    }

    /**
     * Hands a tap at (x, y) to the marker listener when it hits a marker (the topmost one).
     */
    boolean performClick(float x, float y, Context context) {
        if (onMarkerClickListener == null) {
            return false;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker) {
                RectF bounds = ((Marker) overlay).getBounds(context);
                if (bounds.contains(x, y)) {
                    return onMarkerClickListener.onMarkerClick((Marker) overlay);
                }
            }
        }
        return false;
    }
}
