// Stand-in for CalendarSelector (com.tubb.calendarselector.library): one calendar day.
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A day given by year, month (1-12) and day of month. Screens pass it on through Intent extras.
 */
public class FullDay implements Parcelable, Comparable<FullDay> {

    private int year;
    private int month;
    private int day;

    public FullDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    protected FullDay(Parcel in) {
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The day as "yyyy-MM-dd", month and day padded to two digits.
     */
    public String getDate() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    @Override
    public int compareTo(FullDay o) {
        if (year != o.year) return year < o.year ? -1 : 1;
        if (month != o.month) return month < o.month ? -1 : 1;
        if (day != o.day) return day < o.day ? -1 : 1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullDay)) return false;
        FullDay other = (FullDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return getDate();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FullDay> CREATOR = new Creator<FullDay>() {
        @Override
        public FullDay createFromParcel(Parcel in) {
            return new FullDay(in);
        }

        @Override
        public FullDay[] newArray(int size) {
            return new FullDay[size];
        }
    };
}
