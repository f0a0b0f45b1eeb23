// Stand-in for the Baidu map SDK (com.baidu.mapapi): a line drawn through points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(List<LatLng> points, int color, int width) {
        this.points = points;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Each segment is drawn straight onto the view's Canvas between points projected with
     * map.toScreen; the Baidu SDK renders overlays in its own map engine, not on an Android
     * Canvas.
     */
    @Override
    void draw(Canvas canvas, Context context) {
        PointF last = null;
        for (LatLng latLng : points) {
            PointF point = map.toScreen(latLng);
            if (last != null) {
                canvas.drawLine(last.x, last.y, point.x, point.y, paint);
            }
            last = point;
        }
    }
}
