/*
 * Holds the data behind one calendar cell: its date, the today date of the pager that built it,
 * the pager position of its page, and a flag relating the date to that page's month or marking it
 * as a week-view day. MonthView and WeekView fill every field through the setters before they pass
 * the bean to the DateViewAdapter and the click listener.
 */
package com.garrilor.calendar.bean;

import org.joda.time.LocalDate;

public class DateBean {

    //当前日期
    private LocalDate mLocalDate;

    //今天的日期
    private LocalDate mTodayDate;

    //ViewPager中的位置
    private int mPosition;

    //标记日期的月份关系 -1表示是上个月，0表示属于当月，1表示下个月
    //MonthCalendarView 中的月历 0 表示属于当月，-1表示当前日期的上个月的天数，1表示当前日期为下个月的天数
    //WeekCalendarView 中的周历,则规定-2表示是本周
    private int mMonthFlag;

    public int getMonthFlag() {
        return mMonthFlag;
    }

    public void setMonthFlag(int monthFlag) {
        mMonthFlag = monthFlag;
    }

    public LocalDate getLocalDate() {
        return mLocalDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.mLocalDate = localDate;
    }

    public LocalDate getTodayDate() {
        return mTodayDate;
    }

    public void setTodayDate(LocalDate todayDate) {
        mTodayDate = todayDate;
    }

    public int getPositionOfPager() {
        return mPosition;
    }

    public void setPositionOfPager(int positionOfPager) {
        mPosition = positionOfPager;
    }

    @Override
    public String toString() {
        return "DateBean{" + "mLocalDate=" + mLocalDate + ", mTodayDate="
            + mTodayDate + ", mPosition=" + mPosition + ", mMonthFlag="
            + mMonthFlag + '}';
    }
}
