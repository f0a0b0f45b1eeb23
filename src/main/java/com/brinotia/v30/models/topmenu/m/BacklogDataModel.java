/*
 * Models the backlog list reply and makes every level of it Parcelable. Each class writes its
 * fields in a fixed order, and its protected Parcel constructor reads them back in that same
 * order, reached through its CREATOR. The lists recurse into the nested classes, so a DataBean
 * carries its audit history and node chain with it. A field added to any class must go into both
 * writeToParcel and the Parcel constructor at the same position.
 */
package com.brinotia.v30.models.topmenu.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BacklogDataModel implements Parcelable {

    public String msg;
    public int code;
    public List<DataBean> data;

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msg);
        dest.writeInt(this.code);
        // writeList tags each element with its type, so each DataBean is written through its own
        // writeToParcel; a null list is written as a count of -1.
        dest.writeList(this.data);
    }

    public BacklogDataModel() {
    }

    protected BacklogDataModel(Parcel in) {
        this.msg = in.readString();
        this.code = in.readInt();
        // Starts from an empty list because readList appends into the list it is given; a -1 count
        // adds nothing, so a null list comes back empty rather than null.
        this.data = new ArrayList<DataBean>();
        // DataBean's class loader lets the Parcel find the element class by name when it rebuilds
        // each item.
        in.readList(this.data, DataBean.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<BacklogDataModel> CREATOR = new Parcelable.Creator<BacklogDataModel>() {
        @Override
        public BacklogDataModel createFromParcel(Parcel source) {
            return new BacklogDataModel(source);
        }

        @Override
        public BacklogDataModel[] newArray(int size) {
            return new BacklogDataModel[size];
        }
    };

    /**
     * One pending report; isCutOrAudit, isAudit and the other flags are strings, not booleans, so
     * any check on them is a text comparison.
     */
    public static class DataBean implements Parcelable{
        public String isCutOrAudit;
        public String reportName;
        public String isAudit;
        /**
         * SignaturePresenter parses this with Integer.valueOf and uses it as a zero-based index
         * into allNode, so it must be a decimal within allNode's bounds.
         */
        public String currentNode;
        public String creDept;
        public String reportUrl;
        public String reportTime;
        public String cutReason;
        public List<AllNodeBean> allNode;
        public List<AuditNodeBean> auditNode;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isCutOrAudit);
            dest.writeString(this.reportName);
            dest.writeString(this.isAudit);
            dest.writeString(this.currentNode);
            dest.writeString(this.creDept);
            dest.writeString(this.reportUrl);
            dest.writeString(this.reportTime);
            dest.writeString(this.cutReason);
            // auditNode is written before allNode, the reverse of field order, and the constructor
            // reads it first too; the typed form writes no class names and relies on
            // AuditNodeBean.CREATOR when reading.
            dest.writeTypedList(this.auditNode);
            dest.writeList(this.allNode);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.isCutOrAudit = in.readString();
            this.reportName = in.readString();
            this.isAudit = in.readString();
            this.currentNode = in.readString();
            this.creDept = in.readString();
            this.reportUrl = in.readString();
            this.reportTime = in.readString();
            this.cutReason = in.readString();
            // createTypedArrayList returns null when a null list was written, unlike allNode
            // below, which always ends up a list.
            this.auditNode = in.createTypedArrayList(AuditNodeBean.CREATOR);
            this.allNode = new ArrayList<AllNodeBean>();
            in.readList(this.allNode, AllNodeBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One step of the approval chain: node is the name SignaturePresenter sends as the current
         * node, alongside a job name and a value.
         */
        public static class AllNodeBean implements Parcelable{
            public String node;
            public String job_name;
            public String node_value;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.node);
                dest.writeString(this.job_name);
                dest.writeString(this.node_value);
            }

            public AllNodeBean() {
            }

            protected AllNodeBean(Parcel in) {
                this.node = in.readString();
                this.job_name = in.readString();
                this.node_value = in.readString();
            }

            public static final Parcelable.Creator<AllNodeBean> CREATOR = new Parcelable.Creator<AllNodeBean>() {
                @Override
                public AllNodeBean createFromParcel(Parcel source) {
                    return new AllNodeBean(source);
                }

                @Override
                public AllNodeBean[] newArray(int size) {
                    return new AllNodeBean[size];
                }
            };
        }

        /**
         * One recorded audit action with its node, job, handling, reason and time, all strings,
         * written and read in that order.
         */
        public static class AuditNodeBean implements Parcelable{
            public String doingNode;
            public String doingJob;
            public String doingHandle;
            public String doingReason;
            public String doingTime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.doingNode);
                dest.writeString(this.doingJob);
                dest.writeString(this.doingHandle);
                dest.writeString(this.doingReason);
                dest.writeString(this.doingTime);
            }

            public AuditNodeBean() {
            }

            protected AuditNodeBean(Parcel in) {
                this.doingNode = in.readString();
                this.doingJob = in.readString();
                this.doingHandle = in.readString();
                this.doingReason = in.readString();
                this.doingTime = in.readString();
            }

            public static final Parcelable.Creator<AuditNodeBean> CREATOR = new Parcelable.Creator<AuditNodeBean>() {
                @Override
                public AuditNodeBean createFromParcel(Parcel source) {
                    return new AuditNodeBean(source);
                }

                @Override
                public AuditNodeBean[] newArray(int size) {
                    return new AuditNodeBean[size];
                }
            };
        }
    }
}
