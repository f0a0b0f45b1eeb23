/*
 * Tests of the membrane-pool cleaning analysis page under Robolectric. Each test first calls
 * openCleaning, which opens the page from the menu item tv_4, stores it in clean, and waits until
 * the pool picker shows its first pool. The test then queries and checks the flow, pressure and
 * permeability line charts, and the rv_clean list of one unit's averages. The local y helper finds
 * a chart on this page by id, so the assertions pass just a chart id, a data-set index and an
 * entry index.
 */
package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.v.CleaningFragment;

import org.junit.Test;

public class CleaningTest extends AnalysisTestBase {
    private CleaningFragment clean;

    private void openCleaning() {
        open();
        clean = page(R.id.tv_4, CleaningFragment.class);
        // Returning only once A区膜池 shows means the pool list has arrived and its first pool is
        // chosen, so a test can query at once or open the pool picker and find B区膜池 there.
        waitFor(() -> "A区膜池".equals(text(clean, R.id.tv_data_type)));
    }

    /**
     * The chart is looked up in the fragment's view on each call; unit is the data-set index (six
     * on line_chart3) and i the entry index within it.
     */
    private float y(int chartId, int unit, int i) {
        return y((CleanLineChart) clean.getView().findViewById(chartId), unit, i);
    }

    @Test
    public void queryShowsThePoolsUnitAveragesAndSeries() {
        openCleaning();
        // Only the plant with membrane pools is listed.
        assertEquals("第三净水厂", text(clean, R.id.tv_company));
        query(clean);
        CleanLineChart tsl = clean.getView().findViewById(R.id.line_chart3);
        RecyclerView basic = clean.getView().findViewById(R.id.rv_clean);
        CleanLineChart flow = clean.getView().findViewById(R.id.line_chart1);
        CleanLineChart pressure = clean.getView().findViewById(R.id.line_chart2);
        // The three charts and the averages list fill separately, so the assertions below run only
        // once all three charts hold data and the list has its four rows.
        waitFor(() -> flow.getData() != null && pressure.getData() != null && tsl.getData() != null
                && basic.getAdapter().getItemCount() == 4);
        // Today's two readings of pool A, six units each.
        assertEquals(6, tsl.getData().getDataSetCount());
        assertEquals(54f, y(R.id.line_chart1, 0, 1), 1e-4);
        assertEquals(24f, y(R.id.line_chart2, 0, 1), 1e-4);
        assertEquals(200f, y(R.id.line_chart3, 0, 0), 1e-4);
        assertEquals(150f, y(R.id.line_chart3, 0, 1), 1e-4);
        // Unit 1's averages: flow 57, pressure 22, level 3.1, permeability 175.
        waitFor(() -> findShown(basic, "透水率(LHM/bar)") != null && findShown(basic, "175.00") != null
                && findShown(basic, "57.00") != null && findShown(basic, "22.00") != null && findShown(basic, "3.10") != null);
    }

    @Test
    public void anotherPoolHasItsOwnReadings() {
        openCleaning();
        click(clean, R.id.ll_data_type);
        pick("B区膜池");
        query(clean);
        CleanLineChart tsl = clean.getView().findViewById(R.id.line_chart3);
        waitFor(() -> tsl.getData() != null);
        // Data set 5 is pool B's sixth unit, which has a single reading of 250.
        assertEquals(1, tsl.getData().getDataSetByIndex(5).getEntryCount());
        assertEquals(250f, y(R.id.line_chart3, 5, 0), 1e-4);
    }
}
