/*
 * Reply for one broadcast record: a status and a data entry whose fields match the nine values
 * RecordDetailPresenter.auditRecord sends back, plus modification time and user.
 */
package com.brinotia.v30.models.broadcast.m;

public class RecordDetailModel {

    public DataBean data;
    public boolean rel;
    public int status;

    public static class DataBean {

        public String recordAlarmStatus;
        public String recordOwner;
        public String creDept;
        public int delFlag;
        public String recordAlarmContext;
        public int recordId;
        public String recordOwnerNums;
        public int recordStatus;
        public String recordAlarmTime;
        public String modTime;
        public String modUserId;
    }
}
