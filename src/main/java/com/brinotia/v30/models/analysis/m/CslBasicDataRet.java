/*
 * Gson model whose single value object is read from any of three keys. That object holds a float
 * list for each of six units and a dataTime list of string labels.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CslBasicDataRet {
    @SerializedName(alternate = { "跨膜压差", "透水率" }, value = "产水量")
    public Data value;

    public static class Data {
        @SerializedName("1号单元")
        public List<Float> _$1号单元;
        @SerializedName("2号单元")
        public List<Float> _$2号单元;
        @SerializedName("3号单元")
        public List<Float> _$3号单元;
        @SerializedName("4号单元")
        public List<Float> _$4号单元;
        @SerializedName("5号单元")
        public List<Float> _$5号单元;
        @SerializedName("6号单元")
        public List<Float> _$6号单元;
        public List<String> dataTime;
    }
}
