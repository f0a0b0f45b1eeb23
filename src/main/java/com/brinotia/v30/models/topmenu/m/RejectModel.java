/*
 * Reject reply; ExaminePresenter treats a non-null msg as success.
 */
package com.brinotia.v30.models.topmenu.m;

import java.util.List;

public class RejectModel {

    public String msg;
    public String nodeValue;
    public List<String> runUserId;
    public List<?> userId;
}
