/*
 * Checks DateUtils under Robolectric: a day and a half counts as 1 whole day and the same date as
 * 0, unparsable text gives -1 as a timestamp, and a date can be reformatted to year-month.
 */
package com.garrilor.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenDatesCountWholeDaysAndBadDatesParseToMinusOne() {
        assertEquals(1, DateUtils.calculateDaysFromTimestamp("2024-01-01 00:00:00", "2024-01-02 12:00:00", DateUtils.Format.YMDHMS));
        assertEquals(0, DateUtils.calculateDaysFromTimestamp("2024-01-01", "2024-01-01", DateUtils.Format.YMD));
        assertEquals(-1, DateUtils.date2TimeStamp("not a date", DateUtils.Format.YMD));
        assertEquals("2024-03", DateUtils.date2Date("2024-03-15", DateUtils.Format.YMD, DateUtils.Format.YM));
    }
}
