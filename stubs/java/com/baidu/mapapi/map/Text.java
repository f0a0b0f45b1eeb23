// Stand-in for the Baidu map SDK (com.baidu.mapapi): a text label drawn at a position.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Text extends Overlay {

    private final String text;
    private final LatLng position;
    private final int bgColor;
    private final int alignX;
    private final int alignY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();

    Text(String text, LatLng position, int fontSize, int fontColor, int bgColor, int alignX, int alignY) {
        this.text = text;
        this.position = position;
        this.bgColor = bgColor;
        this.alignX = alignX;
        this.alignY = alignY;
        textPaint.setTextSize(fontSize);
        textPaint.setColor(fontColor);
    }

    /**
     * The box is measured and aligned here with Android Paint font metrics on the view's Canvas,
     * whereas the Baidu SDK lays out and draws text overlays inside its own map engine.
     */
    @Override
    void draw(Canvas canvas, Context context) {
        if (text == null) {
            return;
        }
        PointF point = map.toScreen(position);
        float width = textPaint.measureText(text);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        float left = alignX == TextOptions.ALIGN_LEFT ? point.x
                : alignX == TextOptions.ALIGN_RIGHT ? point.x - width : point.x - width / 2;
        float top = alignY == TextOptions.ALIGN_TOP ? point.y
                : alignY == TextOptions.ALIGN_BOTTOM ? point.y - height : point.y - height / 2;
        bgPaint.setColor(bgColor);
        canvas.drawRect(left, top, left + width, top + height, bgPaint);
        canvas.drawText(text, left, top - fm.ascent, textPaint);
    }
}
