// Stand-in for the codbking calendar library (com.codbking.calendar): the days shown on a month page.
package com.codbking.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtil {

    /**
     * 42 days (six Sunday-first weeks) covering the given month (1-12): the days of the
     * previous month before the 1st, the month itself, then the next month's days.
     */
    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        List<CalendarBean> list = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back to the Sunday on or before the 1st.
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int i = 0; i < 42; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            CalendarBean bean = new CalendarBean(y, m, c.get(Calendar.DAY_OF_MONTH));
            int diff = (y * 12 + m) - (year * 12 + month);
            bean.mothFlag = diff < 0 ? -1 : (diff > 0 ? 1 : 0);
            list.add(bean);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
