/*
 * Holds a code, a message and a list of summary alarm rows. DisposeRecordPresenter shows the first
 * page's list and appends later pages' rows into that same list.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class DisposeRecordModel {

    public int code;
    public String msg;
    public List<DataBean> data;



    public static class DataBean {

        public String che_alam_mdesc;//报警描述
        public String che_alam_start_time;//开始时间
        public String metric_name;//报警参数
        public String che_alam_solve_user_name;//处理人
        public String che_alam_id;//报警id
        public String che_alam_type;//类型
        public String che_alam_state;//状态


    }
}
