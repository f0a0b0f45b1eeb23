/*
 * Reply for one content configuration, with a code, message and a list of entries. Unlike
 * ContenConfigModel, flag is a string here, and each entry also carries creator, company,
 * department, timestamps and a deletion flag.
 */
package com.brinotia.v30.models.broadcast.m;

import java.util.List;

public class ConfigDetailModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String flag;
        public String zbmc;
        public String ssc_id;
        public String sender_name;
        public String ss_ids;
        public String username;
        public String create_time;
        public String remark;
        public String cre_time;
        public String mod_time;
        public String cre_user_id;
        public int del_flag;
        public String cre_cmpy;
        public String cre_dept;
    }
}
