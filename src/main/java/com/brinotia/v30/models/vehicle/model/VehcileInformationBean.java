/*
 * Data holder for one record in the vehicle list. VehiclePresenter drops records whose delFlag is
 * 0, and VehicleInformationActivity passes vehicleNum on to the location and track screens.
 */
package com.brinotia.v30.models.vehicle.model;

public class VehcileInformationBean {

    public String vehicleId;
    public String vehicleNum;
    public String vehicleName;
    public String vehicleCert;
    public String vehicleTon;
    public int vehicleStatus;
    public String vehicleMobile;
    public String vehicleRemark;
    public String vehicleTime;
    public int delFlag;
    public String creCmpy;
    public String creDept;
    public String creUserId;
    public String creTime;
    public String modUserId;
    public String modTime;
    public int sortNum;
}
