package com.brinotia.v30.models.curve.m;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 曲线参数列表, 按工艺段分组
 */
public class CurveParamModel2
{

    /**
     * An empty list makes the selector show an error.
     */
    public List<Plant> lists;

    public static class Plant
    {

        /**
         * 工艺段名称
         */
        public String name;
        public List<Param> list;

        /**
         * Passed back to CurveActivity as a Parcelable list; plantFieldCodeS is the code sent with
         * the curve request and plantNameS the name shown on the tag and in the legend.
         */
        public static class Param implements Parcelable
        {

            public String plantNameS;
            public String plantFieldCodeS;

            public Param()
            {
            }

            protected Param(Parcel in)
            {
                this.plantNameS = in.readString();
                this.plantFieldCodeS = in.readString();
            }

            public static final Creator<Param> CREATOR = new Creator<Param>()
            {
                @Override
                public Param createFromParcel(Parcel source)
                {
                    return new Param(source);
                }

                @Override
                public Param[] newArray(int size)
                {
                    return new Param[size];
                }
            };

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                dest.writeString(this.plantNameS);
                dest.writeString(this.plantFieldCodeS);
            }
        }
    }
}
