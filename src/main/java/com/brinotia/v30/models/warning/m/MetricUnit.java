/*
 * Pairs a menu value id with the name shown for it.
 */
package com.brinotia.v30.models.warning.m;

public class MetricUnit {
    public String unitId ;  //选择菜单值
    public String unitName ;    //菜单名称
}
