/*
 * Parsed notice-list reply; each record's fields are strings except delFlag, and NoticePresenter
 * saves the first record's creTime.
 */
package com.brinotia.v30.models.topmenu.m;

import java.util.List;

public class NoticeDataModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String creTime;
        public String creDept;
        public String showDept;
        public String remark;
        public String id;
        public int delFlag;
        public String type;
        public String name;
        public String deptName;
        public String showDeptName;
    }
}
