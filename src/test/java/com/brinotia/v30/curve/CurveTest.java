package com.brinotia.v30.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.curve.ui.CurveLineChart;
import com.brinotia.v30.models.curve.ui.CurveSeekBar;
import com.brinotia.v30.models.curve.v.CurveActivity;
import com.brinotia.v30.models.curve.v.DateSelectorActivity;
import com.brinotia.v30.models.curve.v.ParamSelectorActivity;
import com.github.mikephil.charting.data.LineData;
import com.tubb.calendarselector.library.MonthView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * 历史曲线 (CurveActivity) with its parameter and date pickers: nothing in the app opens the curve
 * screen, so it is started by its own actionStart after logging in.
 */
public class CurveTest extends AppTestBase {

    @After
    public void clearFactory() {
        TempData.factoryId = null;
    }

    private static CurveActivity open() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        CurveActivity.actionStart(main);
        return next(main, CurveActivity.class);
    }

    /** Waits for the screen to start one for a result, and starts that one. */
    private static <T extends Activity> T forResult(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands the picker's result back to the curve screen. */
    private static void answer(CurveActivity curve, Activity picker) {
        shadowOf(curve).receiveResult(picker.getIntent(),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> true);
    }

    /** Opens the parameter picker, taps the tags at these places of its one list and confirms. */
    private static ParamSelectorActivity chooseParams(CurveActivity curve, int... tags) {
        curve.findViewById(R.id.ll_param_check).performClick();
        ParamSelectorActivity picker = forResult(curve, ParamSelectorActivity.class);
        ListView lv = picker.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        TagFlowLayout tfl = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tfl);
        for (int t : tags) tfl.getChildAt(t).performClick();
        picker.findViewById(R.id.ib_right).performClick();
        answer(curve, picker);
        return picker;
    }

    /** Opens the date picker, taps the two days and confirms. */
    private static void chooseDates(CurveActivity curve, LocalDate from, LocalDate to) {
        curve.findViewById(R.id.ll_date_check).performClick();
        DateSelectorActivity picker = forResult(curve, DateSelectorActivity.class);
        tapDay(picker, from);
        tapDay(picker, to);
        picker.findViewById(R.id.bt_select_over).performClick();
        answer(curve, picker);
    }

    /** Scrolls the picker's month list to the day's month and taps the day. */
    private static void tapDay(DateSelectorActivity picker, LocalDate day) {
        RecyclerView rv = picker.findViewById(R.id.rv_calendar);
        // The months run from January of last year.
        int position = (day.getYear() - LocalDate.now().getYear() + 1) * 12 + day.getMonthValue() - 1;
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        MonthView month = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ssMv);
        month.getChildAt(month.getSCMonth().getLeadingDayCount() + day.getDayOfMonth() - 1).performClick();
        waitFor(() -> true);
    }

    private static void slideTo(CurveActivity curve, int progress) {
        CurveSeekBar csb = curve.findViewById(R.id.csb);
        waitFor(() -> csb.getSeekBar() != null);
        csb.getSeekBar().setProgress(progress);
        csb.onStopTrackingTouch(csb.getSeekBar());
        waitFor(() -> true);
    }

    private static LineData shownData(CurveActivity curve) {
        CurveLineChart chart = curve.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null && chart.getVisibility() == View.VISIBLE);
        return chart.getData();
    }

    private static String xLabel(CurveActivity curve, int index) {
        CurveLineChart chart = curve.findViewById(R.id.chart);
        return chart.getXAxis().getValueFormatter().getFormattedValue(index, chart.getXAxis());
    }

    @Test
    public void chosenParametersShowTodaysHourlyCurve() {
        CurveActivity curve = open();
        assertEquals("历史曲线", text(curve, R.id.tv_function_name));
        String today = LocalDate.now().toString();
        assertEquals(today, text(curve, R.id.tv_startDate));
        slideTo(curve, 0);
        assertEquals("请选择要显示的参数", ShadowToast.getTextOfLatestToast());

        chooseParams(curve, 0, 2);
        LineData data = shownData(curve);
        assertEquals(2, data.getDataSetCount());
        assertEquals("进水COD", data.getDataSetByIndex(0).getLabel());
        assertEquals("出水COD", data.getDataSetByIndex(1).getLabel());
        // Readings at 08:00, 10:00 and 14:30 (进水COD) and 08:00 and 14:00 (出水COD), by hour.
        assertEquals(3, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(320f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        assertEquals(35f, data.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.01);
        assertEquals("08:00:00", xLabel(curve, 0));
    }

    @Test
    public void chosenDatesShowDailyOrMonthlyCurves() {
        CurveActivity curve = open();
        chooseParams(curve, 0, 2);
        LocalDate today = LocalDate.now();
        chooseDates(curve, today.minusDays(5), today);
        assertEquals(today.minusDays(5).toString(), text(curve, R.id.tv_startDate));
        LineData data = shownData(curve);
        assertEquals(2, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(310f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01);
        assertEquals(300f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01);
        assertEquals(today.minusDays(5).format(DateTimeFormatter.ofPattern("MM-dd")), xLabel(curve, 0));

        // 近1年 covers more than 300 days, so it is loaded by month.
        slideTo(curve, 100);
        waitFor(() -> xLabel(curve, 0).length() == 7);
        assertEquals(YearMonth.from(today.minusDays(200)).toString(), xLabel(curve, 0));
    }

    @Test
    public void pickerRulesAndADayWithoutReadings() {
        CurveActivity curve = open();
        // At most five parameters; at the limit a chosen one can still be let go.
        ParamSelectorActivity picker = chooseParams(curve, 0, 1, 2, 3, 4, 5, 4);
        assertEquals("选择的参数不能超过5个", ShadowToast.getTextOfLatestToast());
        assertEquals(4, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("params").size());
        shownData(curve);

        // A day without readings shows the error page.
        LocalDate quiet = LocalDate.now().minusDays(2);
        chooseDates(curve, quiet, quiet);
        View chart = curve.findViewById(R.id.chart);
        waitFor(() -> chart.getVisibility() == View.GONE && find(curve.findViewById(R.id.load_layout), "暂无数据") != null);

        // Days after today are refused (none are left on a month's last day).
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        if (tomorrow.getMonthValue() == LocalDate.now().getMonthValue()) {
            curve.findViewById(R.id.ll_date_check).performClick();
            tapDay(forResult(curve, DateSelectorActivity.class), tomorrow);
            assertEquals("请选择今日及之前的日期", ShadowToast.getTextOfLatestToast());
        }

        // Confirming no parameters clears the choice, so the seek bar asks for one again.
        chooseParams(curve);
        slideTo(curve, 25);
        assertEquals("请选择要显示的参数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFactoryListsOnlyItsParameters() {
        CurveActivity curve = open();
        // The factory id that the presenters read; no screen of the app sets it yet.
        TempData.factoryId = "4";
        curve.findViewById(R.id.ll_param_check).performClick();
        ParamSelectorActivity picker = forResult(curve, ParamSelectorActivity.class);
        ListView lv = picker.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        ViewGroup tfl = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tfl);
        assertEquals(2, tfl.getChildCount());
        assertNotNull(find(tfl.getChildAt(0), "曝气池DO"));
        assertNotNull(find(tfl.getChildAt(1), "出水总磷"));
    }
}
