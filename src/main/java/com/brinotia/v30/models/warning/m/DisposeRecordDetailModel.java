/*
 * Holds a code, a message and a list of alarm-record detail rows whose fields are all strings,
 * times and state included. DisposeRecordDetailPresenter hands the whole object to the activity's
 * showDetail whenever the reply is non-null.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class DisposeRecordDetailModel {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String che_alam_start_time;// 开始时间
        public String che_alam_mdesc;//报警描述
        public String che_alam_reason;//报警原因
        public String che_alam_end_time;//结束时间
        public String che_alam_state;//状态
        public String metric_name;//监测点名称
        public String che_alam_extra_info;//报警参数
        public String deptName;//部门名称
        public String che_alam_solve_user_name;//处理人
        public String che_alam_solution;//处理方案
        public String che_alam_id;//报警记录id



    }
}
