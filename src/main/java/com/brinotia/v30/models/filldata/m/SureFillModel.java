/*
 * Holds the reply to a confirm request; the detail presenter treats any non-null reply as success.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.List;

public class SureFillModel {
    public String nodeValue;
    public String msg;
    public List<?> userId;
    public List<String> runUserId;
}
