/*
 * Response shape for one report's details: a status code, a message and a single data object with
 * the report text and auditing users.
 */
package com.brinotia.v30.models.report.m;

import java.util.List;

public class ReportInfoResult {

    public int code;
    public Data data;
    public String msg;

    public static class Data {

        public String date;
        public String reportInfo;
        public String reportName;
        public String status;
        public String type;
        public List<String> auditUsers;
    }
}
