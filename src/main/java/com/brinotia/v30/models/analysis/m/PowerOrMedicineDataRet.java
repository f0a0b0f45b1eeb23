/*
 * Gson model with three parts: a block of named float totals, a time series whose value comes from
 * any of three keys, and three doubles that each accept two key spellings. Field names serve both
 * as JSON keys and as the names of their own nested types.
 */
package com.brinotia.v30.models.analysis.m;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PowerOrMedicineDataRet {
    public BT BT;
    public List<QX> QX;
    public YL YL;

    public static class BT {
        public float PAC;
        public float PAM;
        public float NaOH;
        public float FD;
        public float PD ;
        public float NMS;
        public float NaClO;
        public float GD;
    }

    public static class QX {
        public String time;
        @SerializedName(alternate = {"tonWaterFY", "zfy"}, value = "DFY")
        public float value;
    }

    public static class YL {
        /**
         * Reads addh or adyh; the next two fields follow the same pattern with their own pair of
         * keys.
         */
        @SerializedName(alternate = "adyh", value = "addh")
        public double addh;
        @SerializedName(alternate = "codyh", value = "coddh")
        public double coddh;
        @SerializedName(alternate = "dsyh", value = "dsdh")
        public double dsdh;
    }
}
