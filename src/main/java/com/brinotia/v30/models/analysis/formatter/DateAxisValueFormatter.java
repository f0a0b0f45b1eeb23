/*
 * Turns an index-based chart axis label into shorter date text. The label stored for the axis
 * value is parsed first as a full date-time and shown as month-day and hour with a fixed suffix.
 * Failing that, it is parsed as a plain date and shown as month-day.
 */
package com.brinotia.v30.models.analysis.formatter;

import android.text.TextUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class DateAxisValueFormatter extends IndexAxisValueFormatter {
    public DateAxisValueFormatter() {
        super();
    }

    public DateAxisValueFormatter(String[] values) {
        super(values);
    }

    public DateAxisValueFormatter(Collection<String> values) {
        super(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The parent returns the label stored at the index matching value, or an empty string when
        // none matches; an empty label is returned as empty.
        String v = super.getFormattedValue(value, axis);

        // New formatters on each call mean no SimpleDateFormat is shared between calls; all use
        // the default locale and time zone.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM-dd HH");
        SimpleDateFormat sdf4 = new SimpleDateFormat("MM-dd");

        if (TextUtils.isEmpty(v)) {
            return "";
        }

        try {
            // A date-only label fails here because its time part is missing, so it falls through
            // to sdf2.
            Date date = sdf1.parse(v);
            return sdf3.format(date) + "时";
        } catch (ParseException e) {
            try {
                Date date = sdf2.parse(v);
                return sdf4.format(date);
            } catch (ParseException ex) {
                // A label that matches neither pattern prints a stack trace and shows as empty.
                ex.printStackTrace();
                return "";
            }
        }
    }
}
