/*
 * Holds a code, a message and a list of configuration rows in snake_case, with every field a
 * String, including limits, frequency and the status flag.
 * MessageConfigDetailPresenter.loadDefaultData shows the empty state when the list has no rows.
 * Otherwise it hands the whole object to showDefaultData. saveEditorData sends the same settings
 * back under camelCase keys, so the two spellings have to be mapped by hand.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class MessageConfigDetailModel {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String dept_name;//部门名称
        public String name;
        public String standard_params_tofloor;//目标值下限
        public String standard_params_freq;//频率
        public String mod_time;
        public String cre_dept;//部门
        public String cre_cmpy;//公司id
        public String standard_params_monitorid_field;//标题
        public String standard_params_monitorid_text;//标的目
        public String standard_params_name;//监测点id
        public String cre_time;
        public String metric_name;//监测点名称
        public String standard_params_type;//目标
        public String cre_user_id;//创建人id
        public String standard_params_msg_status;//短信是否启用
        public String standard_params_totop;//目标值上限
        public String standard_params_msg_label;//短信标签id(类型)
        public String standard_params_msg_send_user;//接收人手机号
        public String mod_user_id;//更新人id


    }
}
