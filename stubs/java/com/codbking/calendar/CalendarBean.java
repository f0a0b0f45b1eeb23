// Stand-in for the codbking calendar library (com.codbking.calendar): one day cell of a month page.
package com.codbking.calendar;

public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    /** -1 a day of the previous month, 0 of the page's month, 1 of the next month. */
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    /**
     * The day as "yyyy-MM-dd".
     */
    @Override
    public String toString() {
        return String.format("%04d-%02d-%02d", year, moth, day);
    }
}
