/*
 * Tree node model with code, title and id, p_-prefixed code, title and id fields, and a children
 * list of the same type, so a whole tree parses in one pass.
 */
package com.brinotia.v30.models.analysis.m;

import java.util.List;

public class MessageResult {
    public String code;
    public String title;
    public String description;
    public String p_code;
    public String id;
    public String p_title;
    public String p_id;
    public List<MessageResult> children;
}
