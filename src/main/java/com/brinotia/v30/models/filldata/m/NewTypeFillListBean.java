/*
 * Each entry gives one submitted form's id, its factory number and its fill time. All three are
 * kept as strings and returned unchanged by the getters.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.List;

/**
 * One page of submitted forms of a report. Code 200 means success.
 */
public class NewTypeFillListBean {

    /**
     * Status of the reply; data is meant to be read only when this is 200.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 填报记录id
         */
        private String id;
        /**
         * 厂编号，"3" 到 "10"
         */
        private String factoryId;
        /**
         * 填报时间
         */
        private String dayTime;

        public String getId() {
            return id;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getDayTime() {
            return dayTime;
        }
    }
}
