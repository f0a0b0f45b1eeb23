/*
 * Response holding only a code and message, used for report upload and save.
 */
package com.brinotia.v30.models.report.m;

public class ReportUploadResult {

    public int code;
    public String msg;
}
