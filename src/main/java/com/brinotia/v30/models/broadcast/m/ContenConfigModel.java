/*
 * One page of content configurations for ContentConfigAdapter: id, int flag where 0 shows as
 * disabled, recipient name, creation time and the zbmc text.
 */
package com.brinotia.v30.models.broadcast.m;

import java.util.List;

public class ContenConfigModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String ssc_id;
        public int flag;
        public String username;
        public String create_time;
        public String zbmc;
    }
}
