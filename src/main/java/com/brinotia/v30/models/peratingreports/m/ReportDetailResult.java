/*
 * Holds a report-detail response: an integer status, a flag, and a list of report entries, each
 * with ids, a name, uri, code, type, method and source department.
 */
package com.brinotia.v30.models.peratingreports.m;

import java.util.List;

public class ReportDetailResult {
    public int status;

    public boolean rel;
    public List<ReportInfo> data;

    public static class ReportInfo {
        public int id;
        public String menuId;
        public String name;
        public String uri;
        public String code;
        public String type;
        public String method;
        public String sourceDept;
        public String attr6;
        public String attr1;
    }
}
