/*
 * Gson model joining a time series with two string-to-string maps kept as parsed; each curve point
 * reads dataTime and result into time and value.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FanPowerConsumeRet {
    public List<CurveData> curveData;
    public MainData mainData;

    public static class CurveData {
        @SerializedName("dataTime")
        public String time;
        @SerializedName("result")
        public float value;
    }

    public static class MainData {
        public Map<String, String> indexMap;
        public Map<String, String> resultMap;
    }
}
