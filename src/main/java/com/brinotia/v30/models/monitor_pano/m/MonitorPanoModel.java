/*
 * Holds one live-data response: a description, a time value and the list of entries that the data
 * adapter shows as rows.
 */
package com.brinotia.v30.models.monitor_pano.m;

import java.util.List;

public class MonitorPanoModel {

    public String describe;
    public int time;
    public List<DataBean> data;

    public static class DataBean {
        public String programId;
        public String programDesc;
        public String programUnit;
        public double programValue;
        public int sFlag;

    }
}
