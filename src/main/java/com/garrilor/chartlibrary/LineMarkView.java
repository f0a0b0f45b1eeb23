/*
 * Shows a chart's highlighted values in a popup marker. When the chart redraws the marker,
 * refreshContent fills the text view found in the constructor, and getOffset places the popup
 * centred above the touched point. For a LineChart it shows one row per data set, all read at the
 * same entry position.
 */
package com.garrilor.chartlibrary;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Marker popup for charts. For a LineChart it lists every data set's value at the highlighted
 * entry's position, one "label:value" row per data set that has an entry there.
 */
public class LineMarkView extends MarkerView {

    private static final String TAG = "LineMarkView";

    private MPPointF mOffset;

    private TextView tvContent;

    public LineMarkView(Context context, int layoutResource) {
        super(context, layoutResource);

        // Finds the text view inside the layout that the super constructor inflated, so that
        // layout must contain a view with id tvContent.
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        // With no chart attached, only the highlighted entry's y value is shown, with two
        // decimals; for example, 3.14159 becomes 3.14.
        if (chart == null) {
            DefaultValueFormatter defaultValueFormatter = new DefaultValueFormatter(2);
            tvContent.setText(defaultValueFormatter.getFormattedValue(e.getY(), null, 0, null));
        } else if (chart instanceof LineChart) {
            LineChart lineChart = (LineChart) chart;
            int index = highlight.getDataSetIndex();
            LineData lineData = lineChart.getLineData();
            ILineDataSet currentDataSet = lineData.getDataSetByIndex(index);
            // Rows are matched by position rather than by x value: the entry's index within its
            // own data set is used to read every data set.
            int entryIndex = currentDataSet.getEntryIndex(e);
            List<ILineDataSet> dataSets = lineData.getDataSets();
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet iLineDataSet = dataSets.get(i);
                // Data sets too short for that index are skipped; for example, sizes 5, 3 and 5
                // with index 4 give two rows.
                if (entryIndex >= iLineDataSet.getEntryCount()) {
                    continue;
                }
                Entry entry = iLineDataSet.getEntryForIndex(entryIndex);
                // The separator is added only between rows, so the text never ends with a line
                // break.
                if (content.length() > 0) {
                    content.append("\r\n");
                }
                content.append(iLineDataSet.getLabel()).append(":").append(entry.getY());
            }
            tvContent.setText(content);

        }

        // Runs after the text is set; chart types other than LineChart reach here with the text
        // left as it was.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Example: a 200 by 80 view gives (-100, -85), centring the popup horizontally and placing
        // it 5 pixels above the point. The offset is cached, so later calls return it even if the
        // size changes.
        if (mOffset == null) {
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight() - 5);
        }

        return mOffset;
    }
}
