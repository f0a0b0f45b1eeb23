/*
 * Data holder for one vehicle position reply. TrackActivity treats veLat and veLog as raw GPS
 * coordinates, and shows veNum, veSpeed, vePosiion, veReciveTime and veDirection.
 */
package com.brinotia.v30.models.vehicle.model;

public class LocationBean {

    public String veId;
    public String veNum;
    public String vePhone;
    public String vePosiion;
    public String veEffect;
    public String veTemp;
    public int veSpeed;
    public String veMilAll;
    public String veOil;
    public String veMil;
    public String veGpsTime;
    public String veReciveTime;
    public String veStatus;
    public String veSim;
    public double veLat;
    public double veLog;
    public String veDeviceId;
    public float veDirection;
}
