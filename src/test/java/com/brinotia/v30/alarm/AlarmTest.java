/*
 * Checks the alarm screen's three tabs against the seed alarms: the day tab's counts and hourly
 * list, the month tab's calendar and list, the year tab's two-year chart and goal bars, and a
 * single factory's view. Month and year totals are worked out from DAYS_AGO at run time, since
 * which alarms fall in this month or year depends on today; today's total is fixed.
 * TempData.factoryId is a static field shared by the tests, so it is cleared after each one.
 */
package com.brinotia.v30.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.alarm.ui.bar.BarLayout;
import com.brinotia.v30.models.alarm.ui.YearCompareLineChart;
import com.brinotia.v30.models.alarm.v.AlarmActivity;
import com.brinotia.v30.models.alarm.v.day.DayFragment;
import com.brinotia.v30.models.alarm.v.month.MonthFragment;
import com.brinotia.v30.models.alarm.v.year.YearFragment;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.codbking.calendar.CalendarDateView;
import com.garrilor.calendar.week.WeekCalendarView;
import com.garrilor.calendar.week.WeekView;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Test;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * 参数报警 (AlarmActivity): nothing in the app opens it, so it is started by its own actionStart
 * after logging in, as the screen that would hold it would.
 */
public class AlarmTest extends AppTestBase {
    /** The days before today of the stand-in's alarms (alarms.json), of every factory. */
    private static final int[] DAYS_AGO = {0, 0, 0, 10, 45, 120, 370, 400};

    /**
     * Without this reset, the factory id set by aFactorysScreenCountsOnlyItsAlarms could stay set
     * for later tests and narrow their counts.
     */
    @After
    public void clearFactory() {
        TempData.factoryId = null;
    }

    /**
     * Counts the seed alarms whose date passes the test. If today is the 5th, offsets 0, 0 and 0
     * fall in this month and 10 does not, so the month count is 3; on the 20th, offset 10 falls in
     * the month too, giving 4.
     */
    private static long count(Predicate<LocalDate> day) {
        LocalDate today = LocalDate.now();
        return Arrays.stream(DAYS_AGO).filter(d -> day.test(today.minusDays(d))).count();
    }

    /**
     * actionStart only asks for the screen; next builds it from the recorded intent. The wait ends
     * once the year total shows 次, meaning the counts have come back.
     */
    private static AlarmActivity open(MainBindingActivity main) {
        AlarmActivity.actionStart(main);
        AlarmActivity alarm = next(main, AlarmActivity.class);
        waitFor(() -> text(alarm, R.id.tv_year).contains("次"));
        return alarm;
    }

    @Test
    public void dayTabShowsTheCountsAndTodaysAlarms() {
        AlarmActivity alarm = open(logIn("zhangsan", "Water@2024"));
        assertEquals("参数报警", text(alarm, R.id.tv_function_name));
        // Three alarms sit at offset 0, so today's count is 3 on any date, unlike the month and
        // year counts.
        assertEquals("今日\n3次", text(alarm, R.id.tv_day));
        assertEquals("本月\n" + count(d -> YearMonth.from(d).equals(YearMonth.now())) + "次", text(alarm, R.id.tv_month));
        assertEquals("本年\n" + count(d -> d.getYear() == LocalDate.now().getYear()) + "次", text(alarm, R.id.tv_year));

        DayFragment day = fragment(alarm, DayFragment.class);
        RecyclerView list = day.getView().findViewById(R.id.rv_day_alarm);
        // The list holds the 24 hour rows plus one row per alarm, so 24 + 3 means today's three
        // alarms have arrived.
        waitFor(() -> list.getAdapter().getItemCount() == 24 + 3);
        assertEquals(Arrays.asList("08:15 出水COD超标", "09:30 出水总磷超标", "14:40 出水COD超标"), alarmRows(list));
    }

    @Test
    public void aDayWithoutAlarmsShowsTheEmptyPage() {
        AlarmActivity alarm = open(logIn("zhangsan", "Water@2024"));
        DayFragment day = fragment(alarm, DayFragment.class);
        WeekCalendarView week = day.getView().findViewById(R.id.weekCalendar);
        waitFor(() -> week.getChildCount() > 0);
        WeekView page = (WeekView) week.getChildAt(0);
        // The seed has no alarms in the week around today other than today's.
        for (int i = 0; i < 7; i++) {
            View cell = page.getChildAt(i);
            // Today's cell reads 今 instead of a number, so the first other cell of the week is a
            // day with no seed alarms.
            if (!"今".equals(text(cell, R.id.tv_date))) {
                cell.performClick();
                break;
            }
        }
        View target = day.getView().findViewById(R.id.fl_loadLayout);
        // findShown needs the text to be on screen, so an empty page that is still hidden does not
        // end the wait.
        waitFor(() -> findShown((View) target.getParent(), "暂无数据") != null);
        assertNotNull(findShown((View) target.getParent(), "暂无数据"));
    }

    @Test
    public void monthTabMarksTheDaysWithAlarmsAndRefusesLaterMonths() {
        AlarmActivity alarm = open(logIn("zhangsan", "Water@2024"));
        // The tab texts act as selectors: the tapped one becomes selected and the day tab loses
        // its selection.
        alarm.findViewById(R.id.tv_month).performClick();
        assertTrue(alarm.findViewById(R.id.tv_month).isSelected());
        assertFalse(alarm.findViewById(R.id.tv_day).isSelected());
        waitFor(() -> fragment(alarm, MonthFragment.class) != null);
        MonthFragment month = fragment(alarm, MonthFragment.class);
        RecyclerView list = month.getView().findViewById(R.id.rv_day_alarm);
        // Both conditions are needed, because the item count can be reached while the list is
        // still hidden.
        waitFor(() -> list.getAdapter().getItemCount() == 24 + 3 && list.getVisibility() == View.VISIBLE);
        CalendarDateView calendar = month.getView().findViewById(R.id.calendarDateView);
        View todayCell = calendar.getCurrentCalendarView().getViewByDate(LocalDate.now().toString());
        // Today's cell is marked by turning its date text white, which happens only after the
        // alarm days come back.
        waitFor(() -> ((TextView) todayCell.findViewById(R.id.tv_date)).getCurrentTextColor() == Color.WHITE);

        // Paging one month ahead reaches a month after today, which hides the list and shows the
        // empty text instead.
        calendar.setCurrentItem(calendar.getCurrentItem() + 1, false);
        waitFor(() -> list.getVisibility() == View.GONE);
        assertNotNull(findShown(month.getView().findViewById(R.id.lsl_alarm), "暂无数据"));
    }

    @Test
    public void monthPageShowsTheTappedDaysAlarmsUnderTheCalendar() {
        AlarmActivity alarm = open(logIn("zhangsan", "Water@2024"));
        alarm.findViewById(R.id.tv_month).performClick();
        waitFor(() -> fragment(alarm, MonthFragment.class) != null);
        View page = fragment(alarm, MonthFragment.class).getView();
        CalendarDateView calendar = page.findViewById(R.id.calendarDateView);
        // tap climbs from the date cell to its nearest parent that takes taps.
        tap(calendar.getCurrentCalendarView().getViewByDate(LocalDate.now().toString()));
        settle();
        RecyclerView list = page.findViewById(R.id.rv_day_alarm);
        waitFor(() -> list.getAdapter().getItemCount() == 24 + 3 && list.getVisibility() == View.VISIBLE);
        // The calendar's six weeks take at most half the window, and the day list shows under them.
        assertTrue(calendar.getHeight() <= alarm.getWindow().getDecorView().getHeight() / 2);
        // getGlobalVisibleRect returns false when no part of the list is on screen, so this shows
        // the list is not pushed out of view.
        assertTrue(list.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void returningToTheMonthTabAfterPagingBackShowsTodaysAlarmsAgain() {
        AlarmActivity alarm = open(logIn(BOSS, BOSS_PW));
        click(alarm, R.id.tv_month);
        waitFor(() -> fragment(alarm, MonthFragment.class) != null);
        View page = fragment(alarm, MonthFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_day_alarm);
        waitFor(() -> list.getAdapter().getItemCount() == 24 + 3 && list.getVisibility() == View.VISIBLE);
        CalendarDateView calendar = page.findViewById(R.id.calendarDateView);
        LocalDate today = LocalDate.now();
        // Taps the 1st of the month, or the 2nd when today is the 1st, so the chosen day always
        // differs from today.
        tap(calendar.getCurrentCalendarView().getViewByDate(today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1).toString()));
        settle();
        // Pages two months back, away from the current month, before leaving the tab.
        calendar.setCurrentItem(calendar.getCurrentItem() - 2, false);
        settle();

        // Switching to the day tab and back should bring back today, not the day tapped earlier,
        // as the title and list checks below show.
        click(alarm, R.id.tv_day);
        click(alarm, R.id.tv_month);
        settle();
        // the title names the day whose alarms are listed again
        assertEquals(String.format("%d年%02d月%02d日", today.getYear(), today.getMonthValue(), today.getDayOfMonth()), text(page, R.id.tv_year_month));
        assertEquals(24 + 3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void yearTabComparesTwoYearsAndRanksTheGoals() {
        AlarmActivity alarm = open(logIn("zhangsan", "Water@2024"));
        alarm.findViewById(R.id.tv_year).performClick();
        waitFor(() -> fragment(alarm, YearFragment.class) != null);
        YearFragment year = fragment(alarm, YearFragment.class);
        YearCompareLineChart chart = year.getView().findViewById(R.id.lc_two_year_data);
        waitFor(() -> chart.getData() != null);
        LineData data = chart.getData();
        int y = LocalDate.now().getYear();
        // Data set 0 is last year and set 1 is this year, each labelled with its year.
        assertEquals((y - 1) + "年", data.getDataSetByIndex(0).getLabel());
        assertEquals(y + "年", data.getDataSetByIndex(1).getLabel());
        // Last year has one entry per month; this year's entries are summed and must equal the
        // seed alarms dated this year.
        assertEquals(12, data.getDataSetByIndex(0).getEntryCount());
        float sum = 0;
        for (int i = 0; i < data.getDataSetByIndex(1).getEntryCount(); i++) sum += data.getDataSetByIndex(1).getEntryForIndex(i).getY();
        assertEquals(count(d -> d.getYear() == y), (long) sum);
        // The x formatter turns the value 1 into 1月, so the axis values are month numbers counted
        // from 1.
        assertEquals("1月", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));

        BarLayout bars = year.getView().findViewById(R.id.barLayout);
        // The wait ends once the first bar row has its three children, whose shown texts include
        // the goal name.
        waitFor(() -> bars.getChildCount() > 0 && ((ViewGroup) bars.getChildAt(0)).getChildCount() == 3);
        // 出水COD超标 has two of today's alarms, more than any other goal has in a year.
        assertNotNull(findShown(bars.getChildAt(0), "出水COD超标"));
    }

    @Test
    public void aFactorysScreenCountsOnlyItsAlarms() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        // The factory id that the screen and its presenters read; no screen of the app sets it yet.
        TempData.factoryId = "4";
        main.startActivity(new Intent(main, AlarmActivity.class).putExtra("factoryId", "4"));
        AlarmActivity alarm = next(main, AlarmActivity.class);
        waitFor(() -> text(alarm, R.id.tv_day).contains("次"));
        // Of today's three alarms only one belongs to factory 4, so the day count drops to 1 and
        // the list to 24 + 1 rows.
        assertEquals("今日\n1次", text(alarm, R.id.tv_day));
        RecyclerView list = fragment(alarm, DayFragment.class).getView().findViewById(R.id.rv_day_alarm);
        waitFor(() -> list.getAdapter().getItemCount() == 24 + 1);
        assertEquals(Arrays.asList("09:30 出水总磷超标"), alarmRows(list));
    }

    /** The alarm rows (view types ±2) of the day list as "time goal". */
    private static List<String> alarmRows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // Types 2 and -2 both mark alarm rows; hour rows have other types and are skipped.
            if (Math.abs(type) != 2) continue;
            // Rows are built and bound through the adapter itself, so rows not laid out on screen
            // are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_time)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.tv_goal)).getText());
        }
        return out;
    }
}
