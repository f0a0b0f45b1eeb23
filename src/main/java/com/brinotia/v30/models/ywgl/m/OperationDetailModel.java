/*
 * Holds the reply for one duty-log record: a status code, a rel flag and one DataBean of
 * string-typed times, people, images and files. OperationDetailPresenter.loadDetail hands data to
 * the view only when status equals 200.
 */
package com.brinotia.v30.models.ywgl.m;

public class OperationDetailModel {
    public DataBean data;
    public boolean rel;
    public int status;

    public static class DataBean {
        public String echoImgs;
        public String creCmpy;
        public String creDept;
        public String creUserId;
        public String creTime;
        public int delFlag;
        public String modTime;
        public String modUserId;
        public String dmId;
        public String dmStartTime;
        public String dmEndTime;
        public String dmKeeper;
        public String dmNextKeeper;
        public String dmCondition;
        public String dmSurpervisor;
        public int meetClassState;
        public String dmdFiles;
        public String dmdSug;
    }
}
