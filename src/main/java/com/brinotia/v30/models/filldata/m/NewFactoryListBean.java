/*
 * Reply with a status code and a list of departments, each giving a display name and an
 * identifying code, read through getters only.
 */
package com.brinotia.v30.models.filldata.m;

import java.util.List;

/**
 * Factories the user may fill for. Code 200 means success.
 */
public class NewFactoryListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String deptName;
        private String deptCode;

        public String getDeptName() {
            return deptName;
        }

        public String getDeptCode() {
            return deptCode;
        }
    }
}
