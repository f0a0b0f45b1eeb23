/*
 * Send-notice response holder; the presenter treats status 200 as success.
 */
package com.brinotia.v30.models.releasenotices.m;

public class SendNoticeModel {
    public int status;
    public boolean rel;
}
