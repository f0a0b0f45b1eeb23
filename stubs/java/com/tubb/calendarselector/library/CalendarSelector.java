// Stand-in for CalendarSelector (com.tubb.calendarselector.library): keeps the selected range across the month views of a list.
package com.tubb.calendarselector.library;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment selection: the first tapped day starts a range, the second ends it (a day before the
 * start becomes the start and the old start the end; the same day twice gives a one-day range),
 * a third tap starts a new range. The months list is the one the RecyclerView shows, so a month's
 * index is its adapter position.
 */
public class CalendarSelector implements Parcelable {

    private ArrayList<SCMonth> mMonths;
    private int mSelectMode;
    private FullDay mStartDay;
    private FullDay mEndDay;
    private SegmentSelectListener mSegmentSelectListener;

    public CalendarSelector(List<SCMonth> months, int selectMode) {
        mMonths = new ArrayList<>(months);
        mSelectMode = selectMode;
    }

    protected CalendarSelector(Parcel in) {
        mMonths = in.createTypedArrayList(SCMonth.CREATOR);
        mSelectMode = in.readInt();
        mStartDay = in.readParcelable(FullDay.class.getClassLoader());
        mEndDay = in.readParcelable(FullDay.class.getClassLoader());
    }

    public void setSegmentSelectListener(SegmentSelectListener listener) {
        mSegmentSelectListener = listener;
    }

    /**
     * Shows the current selection on the month view at the given adapter position and routes its
     * day taps here.
     */
    public void bind(final RecyclerView container, MonthView monthView, final int position) {
        monthView.setSelection(mStartDay, mEndDay);
        monthView.setOnDayClickListener(new MonthView.OnDayClickListener() {
            @Override
            public void onDayClick(FullDay day) {
                select(container, day, position);
            }
        });
    }

    private void select(RecyclerView container, FullDay day, int position) {
        if (mSegmentSelectListener != null && mSegmentSelectListener.onInterceptSelect(day)) {
            return;
        }
        int first = Math.min(position, indexOf(mStartDay, position));
        int last = Math.max(position, indexOf(mEndDay != null ? mEndDay : mStartDay, position));

        boolean complete = false;
        if (mStartDay == null || mEndDay != null) {
            mStartDay = day;
            mEndDay = null;
        } else if (day.compareTo(mStartDay) < 0) {
            mEndDay = mStartDay;
            mStartDay = day;
            complete = true;
        } else {
            mEndDay = day;
            complete = true;
        }
        first = Math.min(first, indexOf(mStartDay, position));
        last = Math.max(last, indexOf(mEndDay != null ? mEndDay : mStartDay, position));

        if (container.getAdapter() != null) {
            container.getAdapter().notifyItemRangeChanged(first, last - first + 1);
        }
        if (complete && mSegmentSelectListener != null) {
            mSegmentSelectListener.onSegmentSelect(mStartDay, mEndDay);
        }
    }

    /**
     * Index of the month holding the day, or fallback when there is no day or it is not listed.
     */
    private int indexOf(FullDay day, int fallback) {
        if (day == null) {
            return fallback;
        }
        for (int i = 0; i < mMonths.size(); i++) {
            SCMonth month = mMonths.get(i);
            if (month.getYear() == day.getYear() && month.getMonth() == day.getMonth()) {
                return i;
            }
        }
        return fallback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mMonths);
        dest.writeInt(mSelectMode);
        dest.writeParcelable(mStartDay, flags);
        dest.writeParcelable(mEndDay, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CalendarSelector> CREATOR = new Creator<CalendarSelector>() {
        @Override
        public CalendarSelector createFromParcel(Parcel in) {
            return new CalendarSelector(in);
        }

        @Override
        public CalendarSelector[] newArray(int size) {
            return new CalendarSelector[size];
        }
    };
}
