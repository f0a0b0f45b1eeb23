// Stand-in for CalendarSelector (com.tubb.calendarselector.library): one month of the calendar.
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * A month (1-12) of a year, laid out in weeks that start on firstDayOfWeek
 * (java.util.Calendar numbering: 1 Sunday ... 7 Saturday).
 */
public class SCMonth implements Parcelable {

    private int year;
    private int month;
    private int firstDayOfWeek;

    public SCMonth(int year, int month, int firstDayOfWeek) {
        this.year = year;
        this.month = month;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    protected SCMonth(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        firstDayOfWeek = in.readInt();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Number of days in this month.
     */
    public int getDayCount() {
        return SCDateUtils.getDayCountOfMonth(year, month);
    }

    /**
     * How many days of the previous month fill the first week before the 1st.
     */
    public int getLeadingDayCount() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(firstDayOfWeek);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SCMonth> CREATOR = new Creator<SCMonth>() {
        @Override
        public SCMonth createFromParcel(Parcel in) {
            return new SCMonth(in);
        }

        @Override
        public SCMonth[] newArray(int size) {
            return new SCMonth[size];
        }
    };
}
