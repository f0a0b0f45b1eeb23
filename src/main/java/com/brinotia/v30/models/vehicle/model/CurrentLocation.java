package com.brinotia.v30.models.vehicle.model;

/**
 * <p/>
 * 缓存当前定位
 */
public class CurrentLocation {

    //上一次的纬度
    public static double latitude = 30.599441;

    //上一次的经度
    public static double longitude = 104.096118;

    //上一次定位的时间
    public static long locTime = 0l;

}
