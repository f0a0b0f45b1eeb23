/*
 * Holds the start and end marker icons as shared static descriptors. init creates both from
 * resources and clear recycles them, so the pair must be created before the track screens place
 * markers with them.
 */
package com.brinotia.v30.models.vehicle.utils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.brinotia.v30.R;

/**
 * <p/>
 * 轨迹图标：起点和终点
 */
public class BitmapUtil {

    public static BitmapDescriptor bmStart = null;

    public static BitmapDescriptor bmEnd = null;

    /**
     * 创建bitmap，在VehicleInformationActivity初始化数据时调用
     */
    public static void init() {
        bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start);
        bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end);
    }

    /**
     * 回收bitmap，在VehicleInformationActivity onDestroy()中调用
     */
    public static void clear() {
        bmStart.recycle();
        bmEnd.recycle();
    }
}
