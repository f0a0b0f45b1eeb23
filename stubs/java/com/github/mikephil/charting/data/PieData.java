/*
 * Stands for MPAndroidChart's PieData: the one data set of a PieChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    /**
     * A pie's highlight has the slice's index for x.
     */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        return getDataSetByIndex(0).getEntryForIndex((int) highlight.getX());
    }
}
