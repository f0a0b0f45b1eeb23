/*
 * Checks the weighing records screen opened from the work tab: picking a weighing point, vehicle,
 * time range or goods narrows the list, and each filter's clear icon widens it again. Filters
 * combine, so each expected list reflects every filter still set. shows polls the RecyclerView's
 * attached rows and compares their dates, in order, with the expected ones. pick selects a tab,
 * taps its row and then taps the entry with the given text in the picker dialog. A plant login
 * sees only its own record and one vehicle.
 */
package com.brinotia.v30.realtimemonitor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.brinotia.v30.AppTestBase;
import com.brinotia.v30.R;
import com.brinotia.v30.models.sludge.v.SludgeMonitorActivity;
import com.brinotia.v30.models.sludge.v.WeightingMonitoringInfoActivity;
import com.brinotia.v30.models.sludge.v.WeightingMonitoringRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class WeighingTest extends AppTestBase {

    private WeightingMonitoringRecordActivity records(String user, String password) {
        return openFunction(user, password, "称重管理", WeightingMonitoringRecordActivity.class);
    }

    /** Waits until the list shows these weighing times, in this order. */
    private static void shows(WeightingMonitoringRecordActivity w, String... times) {
        RecyclerView rv = w.findViewById(R.id.weight_record_rv);
        List<String> expected = java.util.Arrays.asList(times);
        List<String> shown = new ArrayList<>();
        // The list is rebuilt on each poll, and only rows currently attached are read, so a call
        // with no times waits for an empty list.
        waitFor(() -> {
            shown.clear();
            for (int i = 0; i < rv.getChildCount(); i++) {
                shown.add(text(rv.getChildAt(i), R.id.weight_record_date));
            }
            return shown.equals(expected);
        });
    }

    /** Opens a tab's picker by its row and picks the entry showing the text. */
    private static void pick(WeightingMonitoringRecordActivity w, int tab, int row, String text) {
        ((TabLayout) w.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        w.findViewById(row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().findViewById(R.id.rv_params), text) != null);
        // The entry is looked up again because the lambda above cannot hand its result out.
        find(ShadowDialog.getLatestDialog().findViewById(R.id.rv_params), text).performClick();
    }

    @Test
    public void recordsOfAWeighingPointOpenTheirDetail() {
        WeightingMonitoringRecordActivity w = records("zhangsan", "Water@2024");
        shows(w, "2026-12-10 08:05:00", "2026-12-05 14:20:00", "2026-12-01 09:10:00", "2026-11-20 16:40:00");

        pick(w, 0, R.id.rl_weight_point, "第三净水厂");
        assertEquals("第三净水厂", text(w, R.id.tv_weight_point));
        // The weighing point leaves three of the four records.
        shows(w, "2026-12-05 14:20:00", "2026-12-01 09:10:00", "2026-11-20 16:40:00");

        RecyclerView rv = w.findViewById(R.id.weight_record_rv);
        rv.getChildAt(0).findViewById(R.id.weight_record_detail).performClick();
        WeightingMonitoringInfoActivity info = next(w, WeightingMonitoringInfoActivity.class);
        assertEquals("2.40", text(info, R.id.tv_weight_value));
        assertEquals("川A67890", text(info, R.id.tv_ch_value));
        assertEquals("栅渣", text(info, R.id.tv_hwmc_value));

        // nothing in the program opens the sludge screen; its own Intent does
        Robolectric.buildActivity(SludgeMonitorActivity.class, new Intent()).setup();
    }

    @Test
    public void vehicleTimeRangeAndGoodsNarrowTheRecordsAndClearingWidensThem() {
        WeightingMonitoringRecordActivity w = records("zhangsan", "Water@2024");
        shows(w, "2026-12-10 08:05:00", "2026-12-05 14:20:00", "2026-12-01 09:10:00", "2026-11-20 16:40:00");

        pick(w, 2, R.id.rl_plate_numbers, "川A12345");
        // The plate leaves two records.
        shows(w, "2026-12-01 09:10:00", "2026-11-20 16:40:00");

        ((TabLayout) w.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // clearing a time range that was never chosen changes nothing
        w.findViewById(R.id.iv_weight_time).performClick();
        // Together with the plate, 1 to 31 December keeps only the 1 December weighing; the one on
        // 20 November falls outside.
        pickDates(w, R.id.ll_weight_time, LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 31));
        shows(w, "2026-12-01 09:10:00");

        pick(w, 3, R.id.rl_weight_goods, "干污泥");
        // Adding the goods filter to plate and time matches nothing.
        shows(w);
        w.findViewById(R.id.iv_weight_goods).performClick();
        shows(w, "2026-12-01 09:10:00");

        ((TabLayout) w.findViewById(R.id.tabLayout)).getTabAt(1).select();
        w.findViewById(R.id.iv_weight_time).performClick();
        // With the time range cleared, only the plate filter remains, so both of that vehicle's
        // records return.
        shows(w, "2026-12-01 09:10:00", "2026-11-20 16:40:00");
    }

    @Test
    public void plantSeesOnlyItsOwnWeighingsAndVehicles() {
        WeightingMonitoringRecordActivity w = records("wangwu", "Plant#4");
        shows(w, "2026-12-10 08:05:00");
        pick(w, 2, R.id.rl_plate_numbers, "川B24680");
        // The plant's vehicle picker lists a single vehicle.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_params)).getAdapter().getItemCount());
    }
}
