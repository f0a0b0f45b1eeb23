// Stand-in for CalendarSelector (com.tubb.calendarselector.library): builds the day cells of a MonthView.
package com.tubb.calendarselector.library;

import android.content.Context;
import android.view.ViewGroup;

public abstract class DayViewInflater {

    protected Context mContext;

    public DayViewInflater(Context context) {
        mContext = context;
    }

    /**
     * Creates one day cell for the given MonthView (not attached; the MonthView adds it).
     */
    public abstract DayViewHolder inflateDayView(ViewGroup container);
}
