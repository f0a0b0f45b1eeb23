/*
 * Holds a code, a message and a list of alarm rows in camelCase, all strings, covering times,
 * duration, cause, contact and the measures taken.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class WarningInfoModel {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String alarmSolve;//处理措施
        public String alarmEndTime;//记录结束时间
        public String alarmDes;//报警数据
        public String alarmReason;//报警原因
        public String alarmPerson;//联系人
        public String alarmStartTime;//报警开始时间
        public String alarmDuration;//持续时长
        public String alarmParam;//报警参数
    }

}
