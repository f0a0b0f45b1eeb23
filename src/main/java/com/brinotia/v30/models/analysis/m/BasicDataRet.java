/*
 * Gson model of a snapshot for six units, each with the same four string readings. It also holds
 * AdapterBean, a row of one title and six string values filled through its constructor.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys for units 1 to 6 onto _$1号单元 through _$6号单元.
 */
public class BasicDataRet {
    /**
     * A unit that is missing from the JSON leaves its field null.
     */
    @SerializedName("1号单元")
    public Unit1Data _$1号单元;
    @SerializedName("2号单元")
    public Unit2Data _$2号单元;
    @SerializedName("3号单元")
    public Unit3Data _$3号单元;
    @SerializedName("4号单元")
    public Unit4Data _$4号单元;
    @SerializedName("5号单元")
    public Unit5Data _$5号单元;
    @SerializedName("6号单元")
    public Unit6Data _$6号单元;

    /**
     * The constructor takes the title and then v1 to v6 in that same order.
     */
    public static class AdapterBean {
        public String title;
        public String v1;
        public String v2;
        public String v3;
        public String v4;
        public String v5;
        public String v6;

        public AdapterBean(String title, String v1, String v2, String v3, String v4, String v5, String v6) {
            this.title = title;
            this.v1 = v1;
            this.v2 = v2;
            this.v3 = v3;
            this.v4 = v4;
            this.v5 = v5;
            this.v6 = v6;
        }
    }

    /**
     * With no SerializedName, Gson reads JSON keys spelled exactly like these field names. Values
     * stay strings, so formatting is kept as sent. All six unit classes have identical fields, so
     * any key change must be repeated in each.
     */
    public static class Unit1Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

    public static class Unit2Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

    public static class Unit3Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

    public static class Unit4Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

    public static class Unit5Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

    public static class Unit6Data {
        public String 产水量;
        public String 透水率;
        public String 运行压力;
        public String 膜池液位;
    }

}
