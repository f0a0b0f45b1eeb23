/*
 * Plain data holder for one bar: the number that sets its length, the text drawn on it, and the
 * description shown beside it.
 */
package com.brinotia.v30.models.alarm.ui.bar;

/**
 * 一个条形图实体类
 */

public class BarBean {

    /**
     * 条形图的数值
     */
    public int value;

    /**
     * 条形图中的文字
     */
    public String barValue;

    /**
     * 条形图旁边的描述文字
     */
    public String  barDes;

    public BarBean(int value, String barValue, String barDes) {
        this.value = value;
        this.barValue = barValue;
        this.barDes = barDes;
    }

}
