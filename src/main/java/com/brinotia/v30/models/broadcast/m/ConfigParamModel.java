/*
 * Reply listing metric parameters; each entry gives a standard's id, name, type, description and
 * unit for the parameter pickers.
 */
package com.brinotia.v30.models.broadcast.m;

import java.util.List;

public class ConfigParamModel {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String metricUnit;
        public String metricdStandDesc;
        public String metricdStandName;
        public String metricdStandType;
        public String metricdStandId;
    }
}
