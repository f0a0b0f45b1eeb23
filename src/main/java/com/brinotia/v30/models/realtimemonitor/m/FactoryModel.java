/*
 * Carries one monitored entry, a department with its monitor name, type and image fields, as six
 * strings that can pass between Android components through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel stores values by
 * position, not by name. CREATOR is what the platform uses to rebuild instances and arrays on the
 * receiving side.
 */
package com.brinotia.v30.models.realtimemonitor.m;

import android.os.Parcel;
import android.os.Parcelable;

public class FactoryModel implements Parcelable{
    private String deptName;//机构名称（分厂名称）
    private String monitorType;//监控类型（分厂/电房）
    private String monitorImgType;//自定义特殊图标类型
    private String monitorName;//监控名称（分厂名称/电房名称）
    private String deptId;
    private String monitorImg;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }

    public String getMonitorImgType() {
        return monitorImgType;
    }

    public void setMonitorImgType(String monitorImgType) {
        this.monitorImgType = monitorImgType;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getMonitorImg() {
        return monitorImg;
    }

    public void setMonitorImg(String monitorImg) {
        this.monitorImg = monitorImg;
    }

    /**
     * No file descriptors or other special objects are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; changing a
        // field in one place but not the other shifts every later value into the wrong field.
        dest.writeString(this.deptName);
        dest.writeString(this.monitorType);
        dest.writeString(this.monitorImgType);
        dest.writeString(this.monitorName);
        dest.writeString(this.deptId);
        dest.writeString(this.monitorImg);
    }

    /**
     * The no-argument constructor leaves every field null, for building instances through the
     * setters.
     */
    public FactoryModel() {
    }

    protected FactoryModel(Parcel in) {
        this.deptName = in.readString();
        this.monitorType = in.readString();
        this.monitorImgType = in.readString();
        this.monitorName = in.readString();
        this.deptId = in.readString();
        this.monitorImg = in.readString();
    }

    /**
     * newArray only allocates an array of nulls of the requested size; the platform fills it
     * through createFromParcel.
     */
    public static final Creator<FactoryModel> CREATOR = new Creator<FactoryModel>() {
        @Override
        public FactoryModel createFromParcel(Parcel source) {
            return new FactoryModel(source);
        }

        @Override
        public FactoryModel[] newArray(int size) {
            return new FactoryModel[size];
        }
    };
}
