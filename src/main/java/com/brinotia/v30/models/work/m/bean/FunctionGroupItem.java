/*
 * Grouped function response: each group holds a title and its function items.
 */
package com.brinotia.v30.models.work.m.bean;

import java.util.List;

public class FunctionGroupItem {

    public List<GroupItem> functionItems;

    public static class GroupItem{
        public String title;
        public List<FunctionItem> items;
    }
}
