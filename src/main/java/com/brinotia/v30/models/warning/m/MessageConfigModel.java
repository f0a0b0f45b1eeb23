/*
 * Holds a code, a message and a list of short configuration rows, each with name, status, label
 * and its configuration id.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class MessageConfigModel {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String metric_name;
        public String standard_params_msg_status;
        public String standard_params_id;
        public String standard_params_msg_label;

    }
}
