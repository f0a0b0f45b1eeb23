/*
 * Carries a message, a code and a list of alarm rows. Both the outer object and each row implement
 * Parcelable, so Android can write them to a Parcel and rebuild them from it. Reading must follow
 * writing exactly: msg, code, then the list for the outer object, and seven strings in fixed order
 * for each row.
 */
package com.brinotia.v30.models.warning.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MonitorRecordModel implements Parcelable {


    public String msg;
    public int code;
    public List<DataBean> data;


    public static class DataBean implements Parcelable{

        public String che_alas_value;//监测点值
        public String deptName;//部门名称
        public String che_alas_id;//报警id
        public String metric_name;//监测点名称
        public String che_alas_desc;//报警详情
        public String che_alas_type;//报警类型
        public String che_alas_time;//报警时间


        @Override
        public int describeContents() {
            // Zero means no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.che_alas_value);
            dest.writeString(this.deptName);
            dest.writeString(this.che_alas_id);
            dest.writeString(this.metric_name);
            dest.writeString(this.che_alas_desc);
            dest.writeString(this.che_alas_type);
            dest.writeString(this.che_alas_time);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg one, so this keeps rows
         * constructible empty and fillable field by field.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.che_alas_value = in.readString();
            this.deptName = in.readString();
            this.che_alas_id = in.readString();
            this.metric_name = in.readString();
            this.che_alas_desc = in.readString();
            this.che_alas_type = in.readString();
            this.che_alas_time = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild rows, including the elements of
         * the outer object's list.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.code);
        // writeList stores each row's class name along with it, so readList below needs DataBean's
        // class loader. A null list is written as -1 and comes back as an empty ArrayList rather
        // than null.
        dest.writeList(this.data);
    }

    public MonitorRecordModel() {
    }

    protected MonitorRecordModel(Parcel in) {
        this.msg = in.readString();
        this.code = in.readInt();
        // readList appends into an existing list instead of returning one, so the list must be
        // created first.
        this.data = new ArrayList<DataBean>();
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild the outer object, which then reads its rows through
     * DataBean.CREATOR.
     */
    public static final Parcelable.Creator<MonitorRecordModel> CREATOR = new Parcelable.Creator<MonitorRecordModel>() {
        @Override
        public MonitorRecordModel createFromParcel(Parcel source) {
            return new MonitorRecordModel(source);
        }

        @Override
        public MonitorRecordModel[] newArray(int size) {
            return new MonitorRecordModel[size];
        }
    };
}
