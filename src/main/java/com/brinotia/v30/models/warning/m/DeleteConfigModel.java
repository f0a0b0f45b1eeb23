/*
 * Holds an int status, a boolean flag and one configuration record in camelCase fields. Several of
 * these fields are ints where MessageConfigDetailModel keeps strings.
 * MessageConfigDetailPresenter.deleteConfigInfo counts a delete as done only when this object is
 * non-null and status equals 200.
 */
package com.brinotia.v30.models.warning.m;

public class DeleteConfigModel {

    public int status;
    public DataBean data;
    public boolean rel;

    public static class DataBean {

        public String creDept;
        public String standardParamsMonitoridField;
        public int standardParamsMsgStatus;
        public String creUserId;
        public String standardParamsType;
        public int standardParamsFreq;
        public int standardParamsTofloor;
        public int standardParamsTotop;
        public String standardParamsMsgSendUser;
        public String standardParamsMonitoridText;
        public String standardParamsMsgLabel;
        public String creTime;
        public String modUserId;
        public String standardParamsName;
        public String standardParamsId;
        public String modTime;
        public String creCmpy;
        public int delFlag;
    }




}
