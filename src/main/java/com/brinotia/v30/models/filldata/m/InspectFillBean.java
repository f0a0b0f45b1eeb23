/*
 * Holds the data-entry items for the current inspection shift, each a field name (zd), its
 * description (zdsm) and the entered value. FillItemBean is Parcelable so item lists can pass
 * between Android components. Presenters also store these item lists locally as drafts and keep
 * them inside inspection records.
 */
package com.brinotia.v30.models.filldata.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 当前巡检班次的数据填报实体类
 */

public class InspectFillBean {

    /**
     * InspectFillPresenter treats an empty list as a failed load and shows the error view instead
     * of an empty form.
     */
    public ArrayList<FillItemBean> list;

    public void setList(ArrayList<FillItemBean> list) {
        this.list = list;
    }

    public static class FillItemBean implements Parcelable {
        //字段名
        public String zd;
        //字段说明
        public String zdsm;
        //数据
        public String data;

        public String getZd() {
            return zd;
        }

        public void setZd(String zd) {
            this.zd = zd;
        }

        public String getZdsm() {
            return zdsm;
        }

        public void setZdsm(String zdsm) {
            this.zdsm = zdsm;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.zd);
            dest.writeString(this.zdsm);
            dest.writeString(this.data);
        }

        public FillItemBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them: zd, zdsm, data. Changing one
         * order without the other puts values into the wrong fields.
         */
        protected FillItemBean(Parcel in) {
            this.zd = in.readString();
            this.zdsm = in.readString();
            this.data = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild items from a Parcel, including items stored inside
         * lists.
         */
        public static final Parcelable.Creator<FillItemBean> CREATOR = new Parcelable.Creator<FillItemBean>() {
            @Override
            public FillItemBean createFromParcel(Parcel source) {
                return new FillItemBean(source);
            }

            @Override
            public FillItemBean[] newArray(int size) {
                return new FillItemBean[size];
            }
        };
    }
}
