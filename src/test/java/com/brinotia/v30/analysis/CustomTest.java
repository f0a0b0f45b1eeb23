package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.brinotia.v30.R;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.analysis.ui.CustomBarChart;
import com.brinotia.v30.models.analysis.ui.PowerLineChart;
import com.brinotia.v30.models.analysis.v.CustomFragment;
import com.brinotia.v30.models.analysis.v.MetricSelectActivity;
import com.brinotia.v30.models.analysis.v.MetricSelectActivity2;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CustomTest extends AnalysisTestBase {
    private CustomFragment custom;
    private SmartTable<?> table;
    private ShadowActivity.IntentForResult request;

    private void openCustom() {
        open();
        custom = (CustomFragment) shownFragment(screen);
        table = custom.getView().findViewById(R.id.smartTable);
    }

    /** Taps 指标 and starts the chooser that the page asks for. */
    private <T extends Activity> T chooser(Class<T> type) {
        click(custom, R.id.ll_data_metric);
        request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    /** Taps 确定 and hands the chooser's result back to the page. */
    private void confirm(Activity chooser) {
        chooser.findViewById(R.id.tv_right).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> true);
    }

    private Object cell(int column, int row) {
        return ((Column<?>) table.getTableData().getColumns().get(column)).getDatas().get(row);
    }

    private void chooseDissolvedOxygen() {
        openCustom();
        MetricSelectActivity2 chooser = chooser(MetricSelectActivity2.class);
        View points = chooser.findViewById(R.id.rv_metric_list);
        // The first plant and its first process unit are chosen, and the unit's points listed.
        waitFor(() -> findShown(points, "好氧池MLSS") != null);
        tap(points, "好氧池DO");
        waitFor(() -> findShown(points, "三厂-好氧池DO") != null);
        confirm(chooser);
        assertEquals("已选择厂1个,已选择指标1个", text(custom, R.id.tv_data_metric));
    }

    @Test
    public void chosenPointsAreTabulatedByDay() {
        chooseDissolvedOxygen();
        query(custom);
        waitFor(() -> table.getTableData() != null);
        assertEquals("三厂-好氧池DOmg/L", ((Column<?>) table.getTableData().getColumns().get(1)).getColumnName());
        // 日期 and the point only: the summary rows' blank 项目公司 makes no column
        assertEquals(2, table.getTableData().getColumns().size());
        assertEquals(new LocalDate().minusDays(1).toString(), cell(0, 0));
        // Yesterday's reading, today's two averaged; then min, max, average (row 4), total.
        assertEquals("2.00", cell(1, 0));
        assertEquals("2.60", cell(1, 1));
        assertEquals(2.3f, ((Number) cell(1, 4)).floatValue(), 1e-4);
    }

    @Test
    public void anotherDataTypeLeavesTheBarChartEmpty() {
        chooseDissolvedOxygen();
        query(custom);
        waitFor(() -> table.getTableData() != null);
        click(custom, R.id.tv_change);
        panel(custom, 1);
        click(custom, R.id.ll_data_type);
        pick("填报");
        assertEquals("点击选择指标", text(custom, R.id.tv_data_metric));
        click(custom, R.id.tv_change);
        CustomBarChart bar = custom.getView().findViewById(R.id.bar_chart);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNull(bar.getData());
    }

    @Test
    public void nothingChosenIsRefused() {
        openCustom();
        query(custom);
        assertEquals("请选择需要查询的厂或指标参数", ShadowToast.getTextOfLatestToast());
        assertNull(table.getTableData());
    }

    @Test
    public void hourlyIntervalsGroupTheReadingsInTimeOrderAndAnExpiredTokenFails() {
        chooseDissolvedOxygen();
        click(custom, R.id.ll_date_type);
        pick("小时");
        click(custom, R.id.ll_date_type2);
        pick("3h");
        query(custom);
        waitFor(() -> table.getTableData() != null);
        // 09:00 and 10:00 fall into today's 09:00-12:00 span.
        assertEquals(new LocalDate() + " 09:00:00", cell(0, 1));
        assertEquals("2.60", cell(1, 1));

        // Hour by hour, the chart's points run in time order, as the table's rows do.
        panel(custom, 1);
        click(custom, R.id.ll_date_type2);
        pick("1h");
        query(custom);
        // The answer shows the table again, so the chart is chosen once it is in.
        settle();
        click(custom, R.id.tv_change);
        PowerLineChart line = custom.getView().findViewById(R.id.line_chart);
        waitFor(() -> (new LocalDate() + " 10:00:00").equals(line.getXAxis().getValueFormatter().getFormattedValue(2, null)));
        assertEquals(2.8f, y(line, 0, 2), 1e-4);

        SPHelper.getInstance().saveToken(custom.getContext(), "expired");
        panel(custom, 1);
        query(custom);
        waitForToast("数据加载失败,请检查网络状态");
    }

    @Test
    public void standardMetricsOfChosenPlantsAreTabulatedAndCharted() {
        openCustom();
        click(custom, R.id.ll_data_type);
        pick("实时/水质水量");
        MetricSelectActivity chooser = chooser(MetricSelectActivity.class);
        View metrics = chooser.findViewById(R.id.rv_metric_list);
        waitFor(() -> findShown(metrics, "进水流量") != null);
        // The plants' popup opens once their list is in.
        waitFor(() -> chooser.findViewById(R.id.ll_company).performClick() && showing("第三净水厂"));
        pick("第三净水厂");
        pick("第四净水厂");
        tap(metrics, "进水COD");
        confirm(chooser);
        assertEquals("已选择厂2个,已选择指标1个", text(custom, R.id.tv_data_metric));
        query(custom);
        waitFor(() -> table.getTableData() != null);
        // By day and plant: yesterday's two readings averaged, then today's of each plant.
        assertEquals("第四净水厂", cell(1, 2));
        assertEquals("250.00", cell(2, 0));
        assertEquals("300.00", cell(2, 1));
        assertEquals("180.00", cell(2, 2));

        click(custom, R.id.tv_change);
        PowerLineChart line = custom.getView().findViewById(R.id.line_chart);
        // The line keeps the rows' order.
        assertEquals(250f, y(line, 0, 0), 1e-4);
        assertEquals(180f, y(line, 0, 2), 1e-4);

        // The chooser opens again with the plants chosen before.
        panel(custom, 1);
        MetricSelectActivity again = chooser(MetricSelectActivity.class);
        waitFor(() -> "第三净水厂,第四净水厂".equals(text(again, R.id.tv_company)));
    }
}
