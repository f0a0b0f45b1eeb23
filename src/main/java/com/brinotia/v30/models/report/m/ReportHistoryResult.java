/*
 * Response shape for the report history request: a status code, a message and a list of entries
 * whose status drives the adapter's label.
 */
package com.brinotia.v30.models.report.m;

import java.util.List;

public class ReportHistoryResult {

    public int code;
    public String msg;
    public List<Data> data;

    public static class Data {

        public String creTime;
        public String cre_dept;
        public String date;
        public String id;
        public String reportInfo;
        public String reportName;
        public int status;
    }
}
