/*
 * Holder for a message, a code and a list of points, each pairing a string x with a float y.
 */
package com.brinotia.v30.models.warning.m;

import java.util.List;

public class ChartDataModel {

    public String msg;
    public int code;
    public List<DataBean> data;


    public static class DataBean {

        public float y;
        public String x;


    }


}
