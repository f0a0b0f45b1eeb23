/*
 * Describes one selectable metric: its id, name, unit, factory and unit ids, plus a type field
 * that MetricListAdapter2 uses as the row's view type. Gson fills id, name and unit from either of
 * two key spellings. It can move between Android components as a Parcelable. Equality and hashing
 * use only the id, which is how list removals in the adapter find an item.
 */
package com.brinotia.v30.models.analysis.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MetricListRet implements Parcelable {
    public String Column20;
    public String metricdStandType;
    /**
     * Gson accepts uid or metricdStandId when reading, and writes uid.
     */
    @SerializedName(alternate = "metricdStandId", value = "uid")
    public String metricdStandId;
    @SerializedName(alternate = "metricdStandName", value = "uname")
    public String metricdStandName;
    @SerializedName(alternate = "metricUnit", value = "unit")
    public String metricUnit;
    public String factoryId;
    public String unitId;

    /**
     * Defaults to 3, the adapter's TYPE_ITEM_UNCHECKED; Gson keeps this default because it can
     * call the no-arg constructor.
     */
    public int type = 3;

    public MetricListRet() {
    }

    /**
     * The adapter uses this constructor for its header rows, passing a null id.
     */
    public MetricListRet(String metricdStandId, String metricdStandName, int type) {
        this.metricdStandId = metricdStandId;
        this.metricdStandName = metricdStandName;
        this.type = type;
    }

    public MetricListRet(String metricdStandId, String metricdStandName, String factoryId, String unitId, int type) {
        this.metricdStandId = metricdStandId;
        this.metricdStandName = metricdStandName;
        this.factoryId = factoryId;
        this.unitId = unitId;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Objects with the same id are equal whatever their names, factories or types. The
        // receiver's id is dereferenced directly, so it must be non-null.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetricListRet that = (MetricListRet) o;
        return metricdStandId.equals(that.metricdStandId);
    }

    @Override
    public int hashCode() {
        // Hashes only the id so hash-based collections agree with equals.
        return Objects.hash(metricdStandId);
    }

    public static final Parcelable.Creator<MetricListRet> CREATOR = new Parcelable.Creator<MetricListRet>() {
        @Override
        public MetricListRet createFromParcel(Parcel source) {
            return new MetricListRet(source);
        }

        @Override
        public MetricListRet[] newArray(int size) {
            return new MetricListRet[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
     * same position in both.
     */
    protected MetricListRet(Parcel in) {
        this.Column20 = in.readString();
        this.metricdStandType = in.readString();
        this.type = in.readInt();
        this.metricdStandId = in.readString();
        this.metricdStandName = in.readString();
        this.metricUnit = in.readString();
        this.factoryId = in.readString();
        this.unitId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Column20);
        dest.writeString(this.metricdStandType);
        dest.writeInt(this.type);
        dest.writeString(this.metricdStandId);
        dest.writeString(this.metricdStandName);
        dest.writeString(this.metricUnit);
        dest.writeString(this.factoryId);
        dest.writeString(this.unitId);
    }
}
