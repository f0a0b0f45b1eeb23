/*
 * Covers real-time data: the factory bar chart opened from the work tab, the structures of a
 * tapped factory and a structure's metrics dialog. factories waits until the chart holds the
 * expected number of entries; label reads a bar's name through the x-axis formatter; tapBar
 * highlights a bar so the chart's listener opens StructureActivity. The head-office login sees two
 * factories and the plant login sees one, whose interruption notice closes the structures screen.
 * A token changed after login leaves the chart without data.
 */
package com.brinotia.v30.realtimemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.helper.SPHelper;
import com.brinotia.v30.models.main.v.MainBindingActivity;
import com.brinotia.v30.models.realtimemonitor.v.FactoryListActivity;
import com.brinotia.v30.models.realtimemonitor.v.RealTimeMonitorActivity;
import com.brinotia.v30.models.realtimemonitor.v.StructureActivity;
import com.brinotia.v30.utils.FunctionStartUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RealTimeDataTest extends AppTestBase {

    /** Opens 实时数据 from the work tab and waits for the factories' bars. */
    private FactoryListActivity factories(String user, String password, int bars) {
        FactoryListActivity f = openFunction(user, password, "实时数据", FactoryListActivity.class);
        BarChart chart = f.findViewById(R.id.realtime_monitor_bar_chart);
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == bars);
        return f;
    }

    private static String label(FactoryListActivity f, int bar) {
        BarChart chart = f.findViewById(R.id.realtime_monitor_bar_chart);
        // The x-axis formatter turns a bar index into the factory name drawn under that bar.
        return chart.getXAxis().getValueFormatter().getFormattedValue(bar, chart.getXAxis());
    }

    /** Taps a bar, which opens that factory's structures. */
    private StructureActivity tapBar(FactoryListActivity f, int bar) {
        BarChart chart = f.findViewById(R.id.realtime_monitor_bar_chart);
        // The Highlight points at bar x in data set 0 (y is not used to find the bar), and passing
        // true calls the selection listener just as a touch would.
        chart.highlightValue(new Highlight(bar, 0, 0), true);
        return next(f, StructureActivity.class);
    }

    @Test
    public void headOfficeSeesEveryFactoryAndAStructuresMetrics() {
        FactoryListActivity f = factories("zhangsan", "Water@2024", 2);
        assertEquals("第三净水厂", label(f, 0));
        assertEquals("第四净水厂", label(f, 1));
        BarChart chart = f.findViewById(R.id.realtime_monitor_bar_chart);
        // The first factory's bar must have a height of 125, within 0.01.
        assertEquals(125f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);

        StructureActivity s = tapBar(f, 0);
        ListView structures = s.findViewById(R.id.structure_lv);
        waitFor(() -> structures.getAdapter() != null);
        // the office building is left out of the structures
        assertEquals(2, structures.getAdapter().getCount());
        // The row is rendered by calling getView with no view to reuse, because the list is not
        // laid out in the test.
        assertEquals("生化池", text(structures.getAdapter().getView(1, null, structures), R.id.tv_factoryName));

        // Taps the second structure, which opens its metrics dialog.
        structures.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView metrics = dialog.findViewById(R.id.structure_dialog_lv);
        waitFor(() -> metrics.getAdapter() != null && metrics.getAdapter().getCount() == 2);
        assertEquals("三厂生化池相关数据", text(dialog.getWindow().getDecorView(), R.id.structure_metric_title));
        // The first metric row shows its name, value and unit in separate views.
        View row = metrics.getAdapter().getView(0, null, metrics);
        assertEquals("溶解氧", text(row, R.id.metric_name));
        assertEquals("2.15", text(row, R.id.metric_value));
        assertEquals("mg/L", text(row, R.id.metric_unit));
    }

    @Test
    public void plantSeesOnlyItsOwnFactoryWhoseInterruptionClosesTheStructures() {
        FactoryListActivity f = factories("wangwu", "Plant#4", 1);
        assertEquals("第四净水厂", label(f, 0));

        StructureActivity s = tapBar(f, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("中断通知", text(notice.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("第四净水厂数据采集通讯中断", text(notice.getWindow().getDecorView(), R.id.tv_content));
        // Confirming the notice closes the structures screen, not only the dialog.
        notice.findViewById(R.id.tv_confirm).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void staleTokenLeavesTheChartEmpty() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        // The token is replaced after login, so the chart's request is refused.
        SPHelper.getInstance().saveToken(main, "stale");
        FunctionStartUtils.startFunction(main, "实时数据");
        FactoryListActivity f = next(main, FactoryListActivity.class);
        View progress = f.findViewById(R.id.rl_progress);
        // Once the progress view is gone the request has ended; the chart then has no data at all,
        // not an empty data set.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(null, ((BarChart) f.findViewById(R.id.realtime_monitor_bar_chart)).getData());
    }

    @Test
    public void productionDataNodeOpensTheFactoryList() {
        MainBindingActivity main = logIn("zhangsan", "Water@2024");
        RealTimeMonitorActivity.actionStart(main);
        RealTimeMonitorActivity r = next(main, RealTimeMonitorActivity.class);
        // The production-data node is found by its text in the structure view and opens the
        // factory list.
        tap(find(r.findViewById(R.id.fl_container), "生产数据"));
        next(r, FactoryListActivity.class);
    }
}
