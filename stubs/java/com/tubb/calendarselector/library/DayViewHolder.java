// Stand-in for CalendarSelector (com.tubb.calendarselector.library): holds one day cell of a MonthView.
package com.tubb.calendarselector.library;

import android.view.View;

public abstract class DayViewHolder {

    protected View mDayView;

    public DayViewHolder(View dayView) {
        mDayView = dayView;
    }

    public View getDayView() {
        return mDayView;
    }

    /**
     * Shows a day of the month itself, selected or not.
     */
    public abstract void setCurrentMonthDayText(FullDay day, boolean isSelected);

    /**
     * Shows a day of the previous month that fills the first week.
     */
    public abstract void setPrevMonthDayText(FullDay day);

    /**
     * Shows a day of the next month that fills the last week.
     */
    public abstract void setNextMonthDayText(FullDay day);
}
