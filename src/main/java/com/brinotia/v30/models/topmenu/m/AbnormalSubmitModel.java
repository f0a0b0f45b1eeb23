/*
 * Carries a submit reply as a boolean flag plus a status string.
 */
package com.brinotia.v30.models.topmenu.m;

public class AbnormalSubmitModel {

    public boolean rel;
    public String status;
}
