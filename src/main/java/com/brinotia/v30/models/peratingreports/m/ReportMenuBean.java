/*
 * Menu node that TreeParser.TreeEntity can link into a tree: it exposes its own id and parent id
 * and takes a child list, which it stores in children.
 */
package com.brinotia.v30.models.peratingreports.m;

import com.brinotia.v30.utils.TreeParser;

import java.util.List;

public class ReportMenuBean implements TreeParser.TreeEntity<ReportMenuBean> {

    public String id;
    public String title;
    public String parentId;
    public String attr7;
    public List<ReportMenuBean> children;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public void setChildren(List<ReportMenuBean> children) {
        this.children = children;
    }
}
