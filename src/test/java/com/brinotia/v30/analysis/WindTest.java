/*
 * Tests of the blower energy page. Its four pickers form a chain: choosing a plant loads its
 * blower rooms, a room loads its blowers, and a blower loads its indexes, and each picker takes
 * its first entry. openWind waits for the last link before a test goes on. A query then draws the
 * chosen index over today and fills the rv_index statistics list.
 */
package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.ui.CleanLineChart;
import com.brinotia.v30.models.analysis.v.WindFragment;

import org.junit.Test;

public class WindTest extends AnalysisTestBase {
    private WindFragment wind;
    private CleanLineChart line;

    private void openWind() {
        open();
        wind = page(R.id.tv_5, WindFragment.class);
        line = wind.getView().findViewById(R.id.line_chart);
        // Each list picks its first entry and loads the next: plant, room, blower, index.
        waitFor(() -> "有功功率(kW)".equals(text(wind, R.id.tv_monitor_index)));
    }

    @Test
    public void queryShowsTheChosenBlowersIndexOverTheDay() {
        openWind();
        assertEquals("1号鼓风机房", text(wind, R.id.tv_room));
        assertEquals("1号鼓风机", text(wind, R.id.tv_airblower));
        query(wind);
        waitFor(() -> line.getData() != null);
        // Today's two readings; yesterday evening's is outside the range.
        assertEquals(2, line.getData().getEntryCount());
        assertEquals(160f, y(line, 0, 0), 1e-4);
        assertEquals(180f, y(line, 0, 1), 1e-4);
        RecyclerView index = wind.getView().findViewById(R.id.rv_index);
        // 170.00 is the mean of the two readings 160 and 180, which also gives 160.00 as the
        // smaller of them.
        waitFor(() -> findShown(index, "平均值") != null && findShown(index, "170.00") != null && findShown(index, "160.00") != null);
    }

    @Test
    public void choosingAnotherPlantReloadsTheListsBelowIt() {
        openWind();
        click(wind, R.id.ll_monitor_index);
        pick("电流(A)");
        click(wind, R.id.ll_company);
        pick("第四净水厂");
        // Choosing the other plant reloads rooms, blowers and indexes, so the 电流(A) picked just
        // before gives way to the first index again.
        waitFor(() -> "3号鼓风机".equals(text(wind, R.id.tv_airblower)) && "有功功率(kW)".equals(text(wind, R.id.tv_monitor_index)));
        assertEquals("鼓风机房", text(wind, R.id.tv_room));
        query(wind);
        waitFor(() -> line.getData() != null);
        // 90 is blower 3's first reading of 有功功率 at the fourth plant.
        assertEquals(90f, y(line, 0, 0), 1e-4);
    }
}
