/*
 * One selectable parameter, pairing a display name with its uid.
 */
package com.brinotia.v30.models.warning.m;

//处理记录--获取报警参数
public class DisposeRecordParamModel {

    public String metric_name;// 名称
    public String metric_uid;// id


}
