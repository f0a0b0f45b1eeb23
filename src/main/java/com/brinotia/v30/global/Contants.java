package com.brinotia.v30.global;

/**
 * 全局常量
 */
public class Contants {
    /**
     * SP keys of the newest timestamps seen for the work page's red dots (异常, 任务, 公告).
     */
    public static final String SP_ABNORMAL_TIME = "sp_abnormal_time";
    public static final String SP_TASK_TIME = "sp_task_time";
    public static final String SP_NOTICE_TIME = "sp_notice_time";
}
