/*
 * Holds an int status, a boolean flag and a single message record in camelCase. Ids, type, owner
 * and delete mark are ints, while alarm time, value, status and content are strings.
 */
package com.brinotia.v30.models.warning.m;

public class MessageRecordDetailModel {


    public int status;
    public DataBean data;
    public boolean rel;


    public static class DataBean {


        public String creTime;
        public int recordId;//记录id
        public String recordAlarmTime;//报警时间
        public String creDept;
        public String recordRecname;//参数名称
        public int delFlag;//是否标记删除
        public int recordOwner;
        public String recordAlarmValue;//报警值
        public String recordAlarmStatus;//报警状态
        public int recordTypeDetail;
        public String cmpyId;//公司id
        public String recordAlarmContext;//报警内容
        public String recordParamsId;
        public int recordType;

    }
}
