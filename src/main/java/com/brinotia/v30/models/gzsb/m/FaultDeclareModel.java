/*
 * Response shape for one page of fault declarations: a status plus a DataBean holding that page's
 * rows and a total. RowsBean is the element type FaultDeclareAdapter renders, and the adapter
 * gives status 1 its handled styling. Here receiveUser is an int, not the String used in the
 * detail model.
 */
package com.brinotia.v30.models.gzsb.m;

import java.util.List;

public class FaultDeclareModel {

    public DataBean data;
    public int status;

    public static class DataBean {

        public List<RowsBean> rows;
        public int total;

        public static class RowsBean {

            public String creCmpy;
            public String creDept;
            public String creTime;
            public String creUserId;
            public int delFlag;
            public String id;
            public String modTime;
            public String modUserId;
            public String photo;
            public String reason;
            public int receiveUser;
            public String solvedPlan;
            public int status;
            public String time;
            public String title;
            public String troubleMsg;
        }
    }
}
