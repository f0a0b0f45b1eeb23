// Stand-in for the Baidu map SDK (com.baidu.mapapi): an icon at a position, its bottom centre on the point.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

/**
 * This stub draws the marker itself on the map view's canvas and hit-tests taps against its icon's
 * bitmap bounds, unlike the Baidu SDK, whose own map engine renders markers. When there is no
 * icon, the stub draws a red dot instead.
 */
public final class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final float rotate;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Marker(LatLng position, BitmapDescriptor icon, float rotate) {
        this.position = position;
        this.icon = icon;
        this.rotate = rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        invalidate();
    }

    /**
     * Where the marker is drawn on the map view; without an icon a 12dp dot.
     */
    RectF getBounds(Context context) {
        PointF point = map.toScreen(position);
        Bitmap bitmap = icon != null ? icon.getBitmap(context) : null;
        if (bitmap == null) {
            float r = 6 * context.getResources().getDisplayMetrics().density;
            return new RectF(point.x - r, point.y - r, point.x + r, point.y + r);
        }
        return new RectF(point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(),
                point.x + bitmap.getWidth() / 2f, point.y);
    }

    @Override
    void draw(Canvas canvas, Context context) {
        RectF bounds = getBounds(context);
        Bitmap bitmap = icon != null ? icon.getBitmap(context) : null;
        if (bitmap == null) {
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
            return;
        }
        canvas.save();
        canvas.rotate(-rotate, bounds.centerX(), bounds.bottom);
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
        canvas.restore();
    }
}
