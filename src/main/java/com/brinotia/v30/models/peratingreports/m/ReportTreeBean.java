/*
 * Report tree node that can be linked through TreeParser.TreeEntity and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the seven string
 * fields and then the child list in one fixed order, and CREATOR rebuilds beans through that
 * constructor.
 */
package com.brinotia.v30.models.peratingreports.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinotia.v30.utils.TreeParser;

import java.util.ArrayList;
import java.util.List;

public class ReportTreeBean implements TreeParser.TreeEntity<ReportTreeBean>, Parcelable {
    public String deptName;
    public String code;
    public String name;
    public String deptId;
    public String id;
    public String uri;
    public String menu_id;
    public List<ReportTreeBean> childList;


    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns null for every instance, so no bean names a parent through this method.
     */
    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public void setChildren(List<ReportTreeBean> children) {
        this.childList = children;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; swapping
     * two writes would put values into the wrong fields on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptName);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.deptId);
        dest.writeString(this.id);
        dest.writeString(this.uri);
        dest.writeString(this.menu_id);
        dest.writeList(this.childList);
    }

    public ReportTreeBean() {
    }

    protected ReportTreeBean(Parcel in) {
        this.deptName = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.deptId = in.readString();
        this.id = in.readString();
        this.uri = in.readString();
        this.menu_id = in.readString();
        // A fresh list is always assigned before reading, so childList is never null on a bean
        // rebuilt from a parcel.
        this.childList = new ArrayList<ReportTreeBean>();
        in.readList(this.childList, ReportTreeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportTreeBean> CREATOR = new Parcelable.Creator<ReportTreeBean>() {
        @Override
        public ReportTreeBean createFromParcel(Parcel source) { return new ReportTreeBean(source); }

        @Override
        public ReportTreeBean[] newArray(int size) { return new ReportTreeBean[size]; }
    };
}
