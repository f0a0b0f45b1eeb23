/*
 * Stands for MPAndroidChart's IBarDataSet: the data sets of a BarChart.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
