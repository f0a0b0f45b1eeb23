/*
 * Holds an image path prefix, an image URL, a text width and color, and a list of positioned
 * entries, each with coordinates, name, id and unit.
 */
package com.garrilor.lib_monitor.models;

import java.util.List;

public class MonitorBean1 {

    public String imgpathPre;
    public String image1Url;
    public int textWidth;
    public String textColor;
    public List<DataPosBean> dataPos;

    public static class DataPosBean {
        public double x;
        public double y;
        public String name;
        public String leixing;
        public double w;
        public String data_id;
        public double z;
        public String unit;
    }
}
