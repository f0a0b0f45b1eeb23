// Stand-in for CalendarSelector (com.tubb.calendarselector.library): callbacks of a segment selection.
package com.tubb.calendarselector.library;

public abstract class SegmentSelectListener {

    /**
     * Both ends of a range are chosen; startDay is not after endDay.
     */
    public abstract void onSegmentSelect(FullDay startDay, FullDay endDay);

    /**
     * Called before a tapped day is taken into the selection. Returning true drops the tap.
     */
    public boolean onInterceptSelect(FullDay selectingDay) {
        return false;
    }
}
