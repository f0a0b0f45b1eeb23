/*
 * Stand-in for PickerView: a date/time picker shown as a dialog at the bottom of the screen. It
 * has one NumberPicker per field the builder's type turns on (year, month, day, hour, minute,
 * second), each followed by its label. Year, month and day stay within the builder's range
 * (hidden ones too); fields without a picker keep the value given by setDate. Confirming passes
 * the chosen date to the listener and closes the dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brinotia.v30.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView implements View.OnClickListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Calendar fields in picker order: year, month, day, hour, minute, second. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final String[] labels;
    private final String title;
    private final Calendar startDate;
    private final Calendar endDate;

    private Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private View btnSubmit;

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.timeSelectListener = builder.timeSelectListener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.title = builder.title;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
    }

    /**
     * The date the pickers open on; it is moved into the range if outside it.
     */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pickerview_time);
            btnSubmit = dialog.findViewById(R.id.pickerview_btnSubmit);
            btnSubmit.setOnClickListener(this);
            dialog.findViewById(R.id.pickerview_btnCancel).setOnClickListener(this);
            ((TextView) dialog.findViewById(R.id.pickerview_tvTitle)).setText(title);
            LinearLayout container = dialog.findViewById(R.id.pickerview_timepicker);
            for (int i = 0; i < FIELDS.length; i++) {
                if (!type[i]) {
                    continue;
                }
                final int index = i;
                NumberPicker picker = new NumberPicker(context);
                picker.setWrapSelectorWheel(false);
                picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        setField(index, newVal);
                        updatePickers();
                    }
                });
                pickers[i] = picker;
                container.addView(picker);
                if (!TextUtils.isEmpty(labels[i])) {
                    TextView label = new TextView(context);
                    label.setText(labels[i]);
                    label.setPadding(4, 0, 12, 0);
                    container.addView(label);
                }
            }
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        updatePickers();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Picker value to calendar field; months show as 1..12. Changing the year or month keeps the
     * day of month where the new month has it (31 becomes 30 in a 30-day month).
     */
    private void setField(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = dayOf(date);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(field, field == Calendar.MONTH ? value - 1 : value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(field, value);
        }
    }

    /**
     * Moves the date into the range and sets each picker's bounds and value from it: months and
     * days are limited where the date is in the first or last year/month of the range.
     */
    private void updatePickers() {
        clampToRange();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int minYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int maxYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        int minMonth = startDate != null && year == minYear ? startDate.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = endDate != null && year == maxYear ? endDate.get(Calendar.MONTH) + 1 : 12;
        int minDay = startDate != null && year == minYear && month == minMonth ? dayOf(startDate) : 1;
        int maxDay = endDate != null && year == maxYear && month == maxMonth
                ? dayOf(endDate) : date.getActualMaximum(Calendar.DAY_OF_MONTH);

        setPicker(0, minYear, maxYear, year);
        setPicker(1, minMonth, maxMonth, month);
        setPicker(2, minDay, maxDay, dayOf(date));
        setPicker(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        setPicker(4, 0, 59, date.get(Calendar.MINUTE));
        setPicker(5, 0, 59, date.get(Calendar.SECOND));
    }

    private static int dayOf(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moves the date's day into start..end, keeping its time of day.
     */
    private void clampToRange() {
        if (startDate != null && compareDay(date, startDate) < 0) {
            setDay(startDate);
        } else if (endDate != null && compareDay(date, endDate) > 0) {
            setDay(endDate);
        }
    }

    private void setDay(Calendar from) {
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, from.get(Calendar.YEAR));
        date.set(Calendar.MONTH, from.get(Calendar.MONTH));
        date.set(Calendar.DAY_OF_MONTH, dayOf(from));
    }

    private static int compareDay(Calendar a, Calendar b) {
        int ya = a.get(Calendar.YEAR) * 10000 + (a.get(Calendar.MONTH) + 1) * 100 + dayOf(a);
        int yb = b.get(Calendar.YEAR) * 10000 + (b.get(Calendar.MONTH) + 1) * 100 + dayOf(b);
        return Integer.compare(ya, yb);
    }

    private void setPicker(int index, int min, int max, int value) {
        NumberPicker picker = pickers[index];
        if (picker == null) {
            return;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(date.getTime(), v);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = new boolean[] {true, true, true, true, true, true};
        private String[] labels = new String[] {"年", "月", "日", "时", "分", "秒"};
        private String title = "";
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /**
         * Which of year, month, day, hour, minute, second get a picker.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Text after each picker; empty strings show none.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[] {year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * First and last selectable day.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
