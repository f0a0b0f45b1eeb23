/*
 * A function menu cell: either a group title row, or a selectable function keyed by functionId.
 */
package com.brinotia.v30.models.work.m.bean;

public class FunctionItem {

    public FunctionItem(String name, boolean isTitle) {
        this.name = name;
        this.isTitle = isTitle;
    }

    public FunctionItem(String name, boolean isSelect, String imageUrl, String functionId) {
        this.name = name;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.functionId = functionId;
    }

    public String name;

    public boolean isSelect;

    public String imageUrl;

    /**
     * The two-argument constructor sets this; the edit screen makes such rows span all four grid
     * columns.
     */
    public boolean isTitle = false;

    public String functionId;


}
