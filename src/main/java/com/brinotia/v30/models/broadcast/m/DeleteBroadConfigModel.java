/*
 * Reply to deleting or editing a content configuration; ConfigDetailPresenter treats status 200 as
 * success for both. Its data entry carries the configuration in camel-case fields, with flag and
 * delFlag as ints.
 */
package com.brinotia.v30.models.broadcast.m;

public class DeleteBroadConfigModel {

    public DataBean data;
    public boolean rel;
    public int status;

    public static class DataBean {

        public String sscId;
        public String senderName;
        public String ssIds;
        public int flag;
        public String creTime;
        public int delFlag;
        public String creCmpy;
        public String creUserId;
        public String modTime;
        public String remark;
        public String createTime;
        public String creDept;
    }
}
