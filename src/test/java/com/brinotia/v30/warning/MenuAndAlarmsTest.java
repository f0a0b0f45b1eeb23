/*
 * Covers the alarm features on top of WarningTestBase. The tests check the alarm menu grid and the
 * screen each entry starts, the older menu that opens a factory's report page, and the alarm list
 * with its default factory, month and parameter filter. They also check the room left for the
 * factory name beside the filter arrows, and the bar chart of alarms per parameter over a date
 * range and factory. Screens are opened under a given login and read through the base class's
 * list, popup and picker helpers. bars flattens the chart's first data set into name=count strings
 * so a whole chart compares as one list.
 */
package com.brinotia.v30.warning;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.peratingreports.m.ReportMenuBean;
import com.brinotia.v30.models.warning.v.WarningActivity2;
import com.brinotia.v30.models.warning.v.WarningActivity;
import com.brinotia.v30.models.warning.v.WarningChartActivity;
import com.brinotia.v30.models.warning.v.WarningListActivity;
import com.garrilor.lib_webview.HtmlActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

public class MenuAndAlarmsTest extends WarningTestBase {

    @Test
    public void menuShowsTheEntriesUnderNode55AndEachOpensItsScreen() {
        WarningActivity2 menu = menu(BOSS, BOSS_PW);
        GridView grid = menu.findViewById(R.id.gv_warning_function);
        List<String> titles = new ArrayList<>();
        // Each grid item is a ReportMenuBean, and its title is the text the entry shows.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) titles.add(((ReportMenuBean) grid.getAdapter().getItem(i)).title);
        // 预警分析 is dropped by the grid.
        assertEquals(asList("报警列表", "处理记录", "图表统计", "短信记录", "短信报警配置", "报警监测记录"), titles);
        List<String> screens = asList("WarningListActivity", "DisposeRecordActivity", "WarningChartActivity",
                "MessageRecordActivity", "MessageAlarmRecordActivity", "MonitorRecordActivity");
        // Clicks go by position with a null view, and each must start the screen at the same index
        // of the list above.
        for (int i = 0; i < screens.size(); i++) {
            grid.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started; classes are matched by simple name after the
            // package.
            assertTrue(shadowOf(menu).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens.get(i)));
        }
    }

    @Test
    public void oldWarningMenuOpensTheReportOfTheUsersFactory() {
        logIn(PLANT4, PLANT4_PW);
        // Built directly after login rather than from a menu; the login decides the factoryId the
        // report URL ends with.
        WarningActivity screen = Robolectric.buildActivity(WarningActivity.class).setup().get();
        tap(find(screen.findViewById(R.id.fl_container), "报警列表"));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), web.getComponent().getClassName());
        // The URL is also the failure message, so a mismatch shows what was opened; factoryId=4
        // follows the fourth-plant login.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("alarmCheck_record.cpt&op=h5&factoryId=4"));
    }
    @Test
    public void alarmListOpensOnTheFirstFactoryAndThisMonth() {
        WarningListActivity screen = open(BOSS, BOSS_PW, "报警列表", WarningListActivity.class);
        ListView list = list(screen, R.id.lv_warning_content);
        assertEquals("第三净水厂", text(screen, R.id.tv_fac));
        // YearMonth.toString gives yyyy-MM, the same form as the date label.
        assertEquals(YearMonth.now().toString(), text(screen, R.id.tv_date));
        List<String> params = rows(list, R.id.tv_warning_param);
        // The first factory's 出水COD alarm falls in the current month and is listed.
        assertTrue(params.toString(), params.contains("报警参数：出水COD"));
        // Its 出水氨氮 alarm was 40 days ago.
        assertFalse(params.contains("报警参数：出水氨氮"));
    }

    @Test
    public void theFilterArrowsLeaveTheFactorysNameRoom() {
        WarningListActivity screen = open(BOSS, BOSS_PW, "报警列表", WarningListActivity.class);
        TextView fac = screen.findViewById(R.id.tv_fac);
        waitFor(() -> "第三净水厂".contentEquals(fac.getText()));
        View cell = (View) fac.getParent();
        // Each of the five glyphs is about as wide as the text size.
        float room = cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight() - fac.getCompoundPaddingLeft() - fac.getCompoundPaddingRight();
        // Each glyph is allowed its text size, so a five-character name at 14 px needs at least 70
        // px.
        assertTrue(room + " for the name", room >= fac.length() * fac.getTextSize());
    }

    @Test
    public void parameterAndMonthNarrowTheSearch() {
        WarningListActivity screen = open(BOSS, BOSS_PW, "报警列表", WarningListActivity.class);
        ListView list = list(screen, R.id.lv_warning_content);

        click(screen, R.id.rl_param);
        ListView params = popupList();
        // The popup lists the factory's parameters; row 1 is 出水氨氮, whose only alarm lies outside
        // this month, so the search shows the empty view.
        assertEquals(asList("出水COD", "出水氨氮", "鼓风机故障"), rows(params, R.id.tv_pop_item));
        tapRow(params, 1);
        click(screen, R.id.rl_search);
        waitFor(() -> emptyShown(screen.findViewById(R.id.rl_warning_content)));

        click(screen, R.id.rl_param);
        // Row 0, 出水COD, brings content back with its one alarm and nothing else.
        tapRow(popupList(), 0);
        click(screen, R.id.rl_search);
        waitFor(() -> contentShown(screen.findViewById(R.id.rl_warning_content)));
        assertEquals(singletonList("报警参数：出水COD"), rows(list, R.id.tv_warning_param));
    }

    @Test
    public void chartCountsTheAlarmsOfEachParameterInTheRange() {
        WarningChartActivity screen = open(BOSS, BOSS_PW, "图表统计", WarningChartActivity.class);
        BarChart chart = screen.findViewById(R.id.bar_chart);
        waitFor(() -> chart.getData() != null);
        assertEquals("第三净水厂", text(screen, R.id.tv_chart_factory));
        // One alarm each in the default range, in the order of the x-axis labels.
        assertEquals(asList("出水COD=1", "出水氨氮=1", "鼓风机故障=1"), bars(chart));

        LocalDate today = LocalDate.now();
        // A range of today alone leaves only the 出水COD bar.
        pickDates(screen, R.id.rl_chart_time, today, today);
        waitFor(() -> bars(chart).size() == 1);
        assertEquals(singletonList("出水COD=1"), bars(chart));

        click(screen, R.id.rl_chart_factory);
        // Picker row 1 switches the chart to another factory, which has one 进水流量 alarm.
        pickFactory(1);
        waitFor(() -> bars(chart).equals(singletonList("进水流量=1")));

        // The window 45 to 41 days back has no alarm for that factory, so the chart area shows the
        // empty view.
        pickDates(screen, R.id.rl_chart_time, today.minusDays(45), today.minusDays(41));
        waitFor(() -> emptyShown(screen.findViewById(R.id.fl_chart)));
    }

    /**
     * Reads only the first data set: each entry's label is the x-axis formatter's value at its
     * index and its height is cut to int, so 出水COD with y 1.0 reads 出水COD=1.
     */
    private static List<String> bars(BarChart chart) {
        List<String> out = new ArrayList<>();
        BarData data = chart.getData();
        for (int i = 0; i < data.getDataSetByIndex(0).getEntryCount(); i++) {
            out.add(chart.getXAxis().getValueFormatter().getFormattedValue(i, chart.getXAxis())
                    + "=" + (int) data.getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        return out;
    }
}
