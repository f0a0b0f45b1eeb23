/*
 * Holds the factory list response: a code, a message and the FactoryInfo entries, each a factory
 * id and name. FactoryInfo writes and reads its two strings in the same order, deptCode then
 * deptName, and the Parcel round trip depends on that order.
 */
package com.brinotia.v30.models.warning.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 用户可见的厂列表
 */
public class FactoryListModel {

    public int code;
    public String msg;
    public List<FactoryInfo> data;


    /**
     * Parcelable, so a chosen list can be handed between screens.
     */
    public static class FactoryInfo implements Parcelable {

        /**
         * 厂id
         */
        public String deptCode;
        /**
         * 厂名
         */
        public String deptName;

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        @Override
        public int describeContents() {
            // No file descriptors among the fields, so no special content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor; swapping it would swap the code and the
            // name on the receiving side.
            dest.writeString(this.deptCode);
            dest.writeString(this.deptName);
        }

        public FactoryInfo() {
        }

        protected FactoryInfo(Parcel in) {
            this.deptCode = in.readString();
            this.deptName = in.readString();
        }

        /**
         * The Parcelable contract needs this static field to rebuild single instances and arrays.
         */
        public static final Parcelable.Creator<FactoryInfo> CREATOR = new Parcelable.Creator<FactoryInfo>() {
            @Override
            public FactoryInfo createFromParcel(Parcel source) {
                return new FactoryInfo(source);
            }

            @Override
            public FactoryInfo[] newArray(int size) {
                return new FactoryInfo[size];
            }
        };
    }
}
