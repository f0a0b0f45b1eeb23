/*
 * Models a response made of an int status and a DataBean, which holds an int total and a list of
 * RowsBean records of 25 string fields each. All three levels implement Parcelable, so the whole
 * tree can travel in a Bundle or Intent. WeightRecordBean writes status and then its nested
 * DataBean, DataBean writes total and then its rows as a typed list, and each RowsBean writes its
 * strings in a fixed order. Unparceling goes through each CREATOR in that same order, so every
 * writeToParcel and its Parcel constructor must be changed together.
 */
package com.brinotia.v30.models.sludge.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeightRecordBean implements Parcelable {

    /**
     * Defaults to 0 when never set. It is written first to the parcel and read back first.
     */
    private int status;
    /**
     * May be null. writeParcelable records the null, and readParcelable returns null, so a missing
     * data block survives a round trip.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, then data. The Parcel constructor must read in this exact order or every
     * later value shifts. The flags are passed unchanged to the nested DataBean write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves status at 0 and data at null; the setters fill them afterwards.
     */
    public WeightRecordBean() {
    }

    /**
     * Called through CREATOR to rebuild the object, reading status and then data to mirror
     * writeToParcel.
     */
    protected WeightRecordBean(Parcel in) {
        this.status = in.readInt();
        // The DataBean class loader is passed so the nested class named in the parcel can be
        // resolved while unparceling.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to unparcel the class. newArray backs
     * typed array reads.
     */
    public static final Parcelable.Creator<WeightRecordBean> CREATOR = new Parcelable.Creator<WeightRecordBean>() {
        @Override
        public WeightRecordBean createFromParcel(Parcel source) {
            return new WeightRecordBean(source);
        }

        @Override
        public WeightRecordBean[] newArray(int size) {
            return new WeightRecordBean[size];
        }
    };


    /**
     * total is stored on its own and is not derived from rows.size(), so the two can differ. For
     * example, total may be 40 while rows holds 10.
     */
    public static class DataBean implements Parcelable {

        private int total;
        /**
         * Null is allowed. writeTypedList writes a -1 marker for null, and createTypedArrayList
         * turns that back into null rather than an empty list.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes total, then rows. The constructor below reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            // Each row is written through its own writeToParcel without its class name. Reading
            // therefore needs RowsBean.CREATOR explicitly instead of a class loader.
            dest.writeTypedList(this.rows);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.total = in.readInt();
            // Builds an ArrayList from RowsBean.CREATOR. Three rows written give a three-element
            // list in the same order.
            this.rows = in.createTypedArrayList(RowsBean.CREATOR);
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
         * One weight record whose fields are all String, including the weight, price and total
         * values. Any arithmetic on them needs parsing and a null check first, since nothing here
         * converts or validates them.
         */
        public static class RowsBean implements Parcelable {

            private String weiId;
            private String szSerialNumber;
            private String szCardCode;
            private String szVehicleCode;
            private String szCargoName;
            private String szCargoSpecific;
            private String szFromCompany;
            private String szToCompany;
            private String szDescri;
            private String szDriverName;
            private String szFirstTime;
            private String szCreateTime;
            private String szCreator;
            private String szScaleName;
            private String szWeightUnit;
            private String szClassNo;
            private String szImageName;
            private String itype;
            private String imodel;
            private String ddeductWeight;
            private String dgrossWeight;
            private String dtare;
            private String dnetWeight;
            private String dprice;
            private String dtotal;

            public String getWeiId() {
                return weiId;
            }

            public void setWeiId(String weiId) {
                this.weiId = weiId;
            }

            public String getSzSerialNumber() {
                return szSerialNumber;
            }

            public void setSzSerialNumber(String szSerialNumber) {
                this.szSerialNumber = szSerialNumber;
            }

            public String getSzCardCode() {
                return szCardCode;
            }

            public void setSzCardCode(String szCardCode) {
                this.szCardCode = szCardCode;
            }

            /**
             * Read by WeightRecordAdapter to fill each row's vehicle code text.
             */
            public String getSzVehicleCode() {
                return szVehicleCode;
            }

            public void setSzVehicleCode(String szVehicleCode) {
                this.szVehicleCode = szVehicleCode;
            }

            public String getSzCargoName() {
                return szCargoName;
            }

            public void setSzCargoName(String szCargoName) {
                this.szCargoName = szCargoName;
            }

            public String getSzCargoSpecific() {
                return szCargoSpecific;
            }

            public void setSzCargoSpecific(String szCargoSpecific) {
                this.szCargoSpecific = szCargoSpecific;
            }

            /**
             * Read by WeightRecordAdapter to fill each row's company text.
             */
            public String getSzFromCompany() {
                return szFromCompany;
            }

            public void setSzFromCompany(String szFromCompany) {
                this.szFromCompany = szFromCompany;
            }

            public String getSzToCompany() {
                return szToCompany;
            }

            public void setSzToCompany(String szToCompany) {
                this.szToCompany = szToCompany;
            }

            public String getSzDescri() {
                return szDescri;
            }

            public void setSzDescri(String szDescri) {
                this.szDescri = szDescri;
            }

            public String getSzDriverName() {
                return szDriverName;
            }

            public void setSzDriverName(String szDriverName) {
                this.szDriverName = szDriverName;
            }

            public String getSzFirstTime() {
                return szFirstTime;
            }

            public void setSzFirstTime(String szFirstTime) {
                this.szFirstTime = szFirstTime;
            }

            /**
             * Read by WeightRecordAdapter as the row's date text, shown exactly as stored, without
             * any date parsing.
             */
            public String getSzCreateTime() {
                return szCreateTime;
            }

            public void setSzCreateTime(String szCreateTime) {
                this.szCreateTime = szCreateTime;
            }

            public String getSzCreator() {
                return szCreator;
            }

            public void setSzCreator(String szCreator) {
                this.szCreator = szCreator;
            }

            public String getSzScaleName() {
                return szScaleName;
            }

            public void setSzScaleName(String szScaleName) {
                this.szScaleName = szScaleName;
            }

            public String getSzWeightUnit() {
                return szWeightUnit;
            }

            public void setSzWeightUnit(String szWeightUnit) {
                this.szWeightUnit = szWeightUnit;
            }

            public String getSzClassNo() {
                return szClassNo;
            }

            public void setSzClassNo(String szClassNo) {
                this.szClassNo = szClassNo;
            }

            public String getSzImageName() {
                return szImageName;
            }

            public void setSzImageName(String szImageName) {
                this.szImageName = szImageName;
            }

            public String getItype() {
                return itype;
            }

            public void setItype(String itype) {
                this.itype = itype;
            }

            public String getImodel() {
                return imodel;
            }

            public void setImodel(String imodel) {
                this.imodel = imodel;
            }

            public String getDdeductWeight() {
                return ddeductWeight;
            }

            public void setDdeductWeight(String ddeductWeight) {
                this.ddeductWeight = ddeductWeight;
            }

            public String getDgrossWeight() {
                return dgrossWeight;
            }

            public void setDgrossWeight(String dgrossWeight) {
                this.dgrossWeight = dgrossWeight;
            }

            public String getDtare() {
                return dtare;
            }

            public void setDtare(String dtare) {
                this.dtare = dtare;
            }

            public String getDnetWeight() {
                return dnetWeight;
            }

            public void setDnetWeight(String dnetWeight) {
                this.dnetWeight = dnetWeight;
            }

            public String getDprice() {
                return dprice;
            }

            public void setDprice(String dprice) {
                this.dprice = dprice;
            }

            public String getDtotal() {
                return dtotal;
            }

            public void setDtotal(String dtotal) {
                this.dtotal = dtotal;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 25 fields with writeString, in declaration order. writeString accepts
             * null, so unset fields come back as null after a round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.weiId);
                dest.writeString(this.szSerialNumber);
                dest.writeString(this.szCardCode);
                dest.writeString(this.szVehicleCode);
                dest.writeString(this.szCargoName);
                dest.writeString(this.szCargoSpecific);
                dest.writeString(this.szFromCompany);
                dest.writeString(this.szToCompany);
                dest.writeString(this.szDescri);
                dest.writeString(this.szDriverName);
                dest.writeString(this.szFirstTime);
                dest.writeString(this.szCreateTime);
                dest.writeString(this.szCreator);
                dest.writeString(this.szScaleName);
                dest.writeString(this.szWeightUnit);
                dest.writeString(this.szClassNo);
                dest.writeString(this.szImageName);
                dest.writeString(this.itype);
                dest.writeString(this.imodel);
                // The weight and price values are written as text like the rest, so their exact
                // string form, including null, is preserved.
                dest.writeString(this.ddeductWeight);
                dest.writeString(this.dgrossWeight);
                dest.writeString(this.dtare);
                dest.writeString(this.dnetWeight);
                dest.writeString(this.dprice);
                dest.writeString(this.dtotal);
            }

            /**
             * Leaves every field null until a setter is called.
             */
            public RowsBean() {
            }

            /**
             * Must read the strings in the same order writeToParcel wrote them. Swapping two
             * reads, such as szVehicleCode and szCargoName, silently swaps their values, and
             * adding a field to only one side shifts every later field.
             */
            protected RowsBean(Parcel in) {
                this.weiId = in.readString();
                this.szSerialNumber = in.readString();
                this.szCardCode = in.readString();
                this.szVehicleCode = in.readString();
                this.szCargoName = in.readString();
                this.szCargoSpecific = in.readString();
                this.szFromCompany = in.readString();
                this.szToCompany = in.readString();
                this.szDescri = in.readString();
                this.szDriverName = in.readString();
                this.szFirstTime = in.readString();
                this.szCreateTime = in.readString();
                this.szCreator = in.readString();
                this.szScaleName = in.readString();
                this.szWeightUnit = in.readString();
                this.szClassNo = in.readString();
                this.szImageName = in.readString();
                this.itype = in.readString();
                this.imodel = in.readString();
                this.ddeductWeight = in.readString();
                this.dgrossWeight = in.readString();
                this.dtare = in.readString();
                this.dnetWeight = in.readString();
                this.dprice = in.readString();
                this.dtotal = in.readString();
            }

            /**
             * Used by DataBean's createTypedArrayList and by any other unparceling of a single
             * row.
             */
            public static final Parcelable.Creator<RowsBean> CREATOR = new Parcelable.Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel source) {
                    return new RowsBean(source);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };
        }
    }
}
