/*
 * Holds one menu-style entry: three int ids for the title icon, title and description, plus the
 * BaseActivity2 subclass to open. The constructor only stores all four values.
 */
package com.brinotia.v30.models.vehicle.model;

import com.brinotia.v30.models.vehicle.v.BaseActivity2;

public class ItemInfo {

    /**
     * 标题图
     */
    public int titleIconId;

    /**
     * 名称
     */
    public int titleId;

    /**
     * 描述
     */
    public int descId;



    /**
     * 目标类
     */
    public Class<? extends BaseActivity2> clazz;

    public ItemInfo(int titleIconId, int titleId, int descId, Class<? extends BaseActivity2> clazz) {
        this.titleIconId = titleIconId;
        this.titleId = titleId;
        this.descId = descId;
        this.clazz = clazz;
    }
}
