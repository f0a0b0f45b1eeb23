// Stand-in for the Baidu map SDK (com.baidu.mapapi): something drawn over the map at geographic positions.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    void invalidate() {
        if (map != null) {
            map.invalidate();
        }
    }

    abstract void draw(Canvas canvas, Context context);
}
