/*
 * Tests of the power-use and chemical-cost pages, which have the same layout: a monthly line
 * chart, a pie chart and three unit-use fields (per ton of water, per kg of COD, per kg of
 * ammonia). Each PowerFragment test starts from openPower, which waits for the first plant to be
 * chosen. The expected values follow from the mock data's monthly totals. For example, 106.5 (10^4
 * kWh) over 310 (10^4 m³) of water gives 0.34.
 */
package com.brinotia.v30.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinotia.v30.R;
import com.brinotia.v30.models.analysis.ui.PowerLineChart;
import com.brinotia.v30.models.analysis.ui.PowerPieChart;
import com.brinotia.v30.models.analysis.v.MedicineFragment;
import com.brinotia.v30.models.analysis.v.PowerFragment;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 电耗分析 and 药耗分析. */
public class PowerTest extends AnalysisTestBase {
    private PowerFragment power;
    private PowerLineChart line;

    private void openPower() {
        open();
        power = page(R.id.tv_2, PowerFragment.class);
        line = power.getView().findViewById(R.id.line_chart1);
        waitFor(() -> "第三净水厂".equals(text(power, R.id.tv_company)));
    }

    @Test
    public void queryShowsTheFactorysMonthlyUseItsSplitAndUnitUse() {
        openPower();
        query(power);
        waitFor(() -> line.getData() != null);
        // The last two months: 52.5 and 54 (10^4 kWh), on 310 (10^4 m³) of water, 682 t COD, 64 t NH3.
        assertEquals(2, line.getData().getEntryCount());
        assertEquals(52.5f, y(line, 0, 0), 1e-4);
        assertEquals(54f, y(line, 0, 1), 1e-4);
        // Index 1 is last month, so the two points run oldest first and stop before the current
        // month.
        assertEquals(new YearMonth().minusMonths(1).toString(), line.getXAxis().getValueFormatter().getFormattedValue(1, null));
        assertEquals("0.34", text(power, R.id.tv_ds_value));
        // Unit use per kg of COD: 1,065,000 kWh / 682,000 kg = 1.56. Likewise 1,065,000 / 64,000
        // kg of NH3 = 16.64 for tv_ad_value.
        assertEquals("1.56", text(power, R.id.tv_cod_value));
        assertEquals("16.64", text(power, R.id.tv_ad_value));
        PowerPieChart pie = power.getView().findViewById(R.id.power_pie_chart);
        assertEquals(41.5f, y(pie, 0, 0), 1e-4);
        assertEquals(29.2f, y(pie, 0, 1), 1e-4);
    }

    @Test
    public void endBeforeStartIsRefusedAndTypeFactoryAndRangeDecideTheAnswer() {
        openPower();
        // A start a year ahead of the end is refused before any request, so the toast and the
        // still-empty chart are checked without waiting.
        setDate(power, R.id.tv_date_start, new LocalDate().plusYears(1));
        query(power);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertNull(line.getData());

        setDate(power, R.id.tv_date_start, new LocalDate().minusMonths(6));
        click(power, R.id.ll_data_type);
        pick("吨水电耗");
        assertEquals("吨水电耗(kw.h/m³)", text(power, R.id.tv_line_title));
        query(power);
        waitFor(() -> line.getData() != null);
        // Ton-water use per month: 52.5 / 150 = 0.35 and 54 / 160 = 0.3375. The two water figures
        // add up to the 310 of the first test.
        assertEquals(0.35f, y(line, 0, 0), 1e-4);
        assertEquals(0.3375f, y(line, 0, 1), 1e-4);

        // The second plant has one month on record.
        panel(power, 1);
        click(power, R.id.ll_company);
        pick("第四净水厂");
        query(power);
        waitFor(() -> line.getData().getEntryCount() == 1);
        assertEquals(0.31f, y(line, 0, 0), 1e-4);

        // This month alone has none: no line, and no unit use.
        panel(power, 1);
        setDate(power, R.id.tv_date_start, new LocalDate());
        query(power);
        waitFor(() -> line.getData() == null);
        // With no months in range, the line has no data and the ton-water field reads 0.0.
        assertEquals("0.0", text(power, R.id.tv_ds_value));
    }

    @Test
    public void queryShowsTheChosenFactorysChemicalCost() {
        open();
        MedicineFragment medicine = page(R.id.tv_3, MedicineFragment.class);
        waitFor(() -> "第三净水厂".equals(text(medicine, R.id.tv_company)));
        click(medicine, R.id.ll_company);
        pick("第四净水厂");
        query(medicine);
        PowerLineChart line = medicine.getView().findViewById(R.id.line_chart1);
        waitFor(() -> line.getData() != null);
        // One month: 28000 yuan for 80 (10^4 m³) of water, 150 t of COD and 14 t of ammonia.
        assertEquals(1, line.getData().getEntryCount());
        assertEquals(28000f, y(line, 0, 0), 1e-3);
        // 28000 yuan / 800,000 m³ = 0.035, shown rounded as 0.04. Per kg of COD, 28000 / 150,000 =
        // 0.19; per kg of ammonia, 28000 / 14,000 = 2.0.
        assertEquals("0.04", text(medicine, R.id.tv_ds_value));
        assertEquals("0.19", text(medicine, R.id.tv_cod_value));
        assertEquals("2.0", text(medicine, R.id.tv_ad_value));
        PowerPieChart pie = medicine.getView().findViewById(R.id.power_pie_chart);
        assertEquals(21000f, y(pie, 0, 1), 1e-3);

        panel(medicine, 1);
        click(medicine, R.id.ll_data_type);
        pick("吨水药耗");
        query(medicine);
        waitFor(() -> "吨水药耗".equals(line.getData().getDataSetByIndex(0).getLabel()));
        // After the switch to 吨水药耗, the chart draws the unrounded 0.035 that the field above shows
        // as 0.04.
        assertEquals(0.035f, y(line, 0, 0), 1e-4);
    }
}
