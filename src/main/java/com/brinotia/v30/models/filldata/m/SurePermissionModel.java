/*
 * Holds whether the user may confirm fill records, as an int passed whole to the detail view.
 */
package com.brinotia.v30.models.filldata.m;

/**
 * 查询审核权限的Model
 */

public class SurePermissionModel {
    public int isAuditPermission;
}
