package com.brinotia.v30.models.vehicle.utils;

/**
 * <p/>
 * 全局常量
 */
public final class Constants {

    /**
     * BaiduTraceSDK信息标识
     */
    public static final String TAG = "BaiduTraceSDK_V3";

    /**
     * 默认定位周期(单位:s)
     */
    public static final int LOC_INTERVAL = 10;

    /**
     * 默认采集周期(单位:s)
     */
    public static final int DEFAULT_GATHER_INTERVAL = 5;

    /**
     * 默认打包周期(单位:s)
     */
    public static final int DEFAULT_PACK_INTERVAL = 30;

    /**
     * 默认半径阈值(单位:m)
     */
    public static final int DEFAULT_RADIUS_THRESHOLD = 0;

    /**
     * 地图显示的分页size
     */
    public static final int PAGE_SIZE = 5000;

    /**
     * 轨迹分析查询起点距当前时间间隔
     */
    public static final int ANALYSIS_QUERY_INTERVAL = 60;

    /**
     * 延时参数
     */
    public static final int STAY_TIME = 60;

    /**
     * 最后一次定位信息
     */
    public static final String LAST_LOCATION = "last_location";

    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 1;

    /**
     * 结果码
     */
    public static final int RESULT_CODE = 1;

    /**
     * 访问启动页时间
     */
    public static final int SPLASH_TIME = 3000;


}
