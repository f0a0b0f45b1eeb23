/*
 * Holds a code, a message and a list of parameter code and name pairs.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class WarningParamModel {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String paramCode;
        public String paramName;
    }
}
