/*
 * Groups ids, two URL strings, and x/y, size and color values for data, text, image and design
 * elements, and passes them across Android Parcels. writeToParcel and the Parcel constructor must
 * handle the fields in one shared order, and CREATOR hooks that constructor into the platform's
 * unparceling.
 */
package com.garrilor.lib_monitor.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigBean implements Parcelable {
    public int monitorManageId;
    public int locationId;
    public String preUrl;
    public String bgUrl;
    public float dataX;
    public float dataY;
    public float dataSize;
    public String dataColor;

    public float textX;
    public float textY;
    public float textSize;
    public String textColor;

    public float imageX;
    public float imageY;

    public float designX;
    public float designY;

    public int gyVersion;
    public int factoryId;

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in alphabetical order of name, mixing strings, floats and ints.
        // ConfigBean(Parcel) reads them back in this exact sequence, so a new field must go into
        // both at the same place, or every later value is read from the wrong bytes.
        dest.writeString(bgUrl);
        dest.writeString(dataColor);
        dest.writeFloat(dataSize);
        dest.writeFloat(dataX);
        dest.writeFloat(dataY);
        dest.writeFloat(designX);
        dest.writeFloat(designY);

        dest.writeInt(factoryId);
        dest.writeInt(gyVersion);
        dest.writeFloat(imageX);
        dest.writeFloat(imageY);
        dest.writeInt(locationId);
        dest.writeInt(monitorManageId);
        dest.writeString(preUrl);
        dest.writeString(textColor);
        dest.writeFloat(textSize);
        dest.writeFloat(textX);
        dest.writeFloat(textY);
    }

    public ConfigBean() {
    }

    /**
     * A Parcel has no field names, so only position matches each value to its field.
     */
    protected ConfigBean(Parcel in) {
        this.bgUrl = in.readString();
        this.dataColor = in.readString();
        this.dataSize = in.readFloat();
        this.dataX = in.readFloat();
        this.dataY = in.readFloat();

        this.designX = in.readFloat();
        this.designY = in.readFloat();

        this.factoryId = in.readInt();
        this.gyVersion = in.readInt();
        this.imageX = in.readFloat();
        this.imageY = in.readFloat();
        this.locationId = in.readInt();
        this.monitorManageId = in.readInt();
        this.preUrl = in.readString();
        this.textColor = in.readString();
        this.textSize = in.readFloat();
        this.textX = in.readFloat();
        this.textY = in.readFloat();

    }

    /**
     * The platform uses this when unparceling; newArray returns an array of that size with every
     * slot null.
     */
    public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
        @Override
        public ConfigBean createFromParcel(Parcel source) {
            return new ConfigBean(source);
        }

        @Override
        public ConfigBean[] newArray(int size) {
            return new ConfigBean[size];
        }
    };

}
