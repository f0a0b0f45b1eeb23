/*
 * Reply envelope for track-state queries. TrackQueryPresenter treats code 200 as success, and a
 * null or empty data list as having no results.
 */
package com.brinotia.v30.models.vehicle.model;

import java.util.List;

public class TrackStatus {

    public int code;
    public String msg;
    public List<CarStateInfo> data;

    public static class CarStateInfo {

        public String trans_start_time;
        public String trans_end_time;


        public int startIndex = -1;
        public int endIndex = -1;
    }



}
