package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CslBasicDataRet {
    /**
     * One class serves three responses: the payload under 产水量, 跨膜压差 or 透水率 always lands in value.
     */
    @SerializedName(alternate = { "跨膜压差", "透水率" }, value = "产水量")
    public Data value;

    /**
     * Float series per unit; dataTime holds the time labels.
     */
    public static class Data {
        @SerializedName("1号单元")
        public List<Float> unit1;
        @SerializedName("2号单元")
        public List<Float> unit2;
        @SerializedName("3号单元")
        public List<Float> unit3;
        @SerializedName("4号单元")
        public List<Float> unit4;
        @SerializedName("5号单元")
        public List<Float> unit5;
        @SerializedName("6号单元")
        public List<Float> unit6;
        public List<String> dataTime;
    }
}
