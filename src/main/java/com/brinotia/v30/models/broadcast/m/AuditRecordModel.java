/*
 * Holds the reply to auditing a broadcast record; RecordDetailPresenter treats status 200 as
 * approval.
 */
package com.brinotia.v30.models.broadcast.m;

/**
 * 审核播报记录
 */

public class AuditRecordModel {

    public boolean rel;
    public int status;
}
