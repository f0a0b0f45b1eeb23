/*
 * inflateDayView makes one plain centred TextView per cell and wraps it in a holder, and the
 * calendar library then calls one of the holder's three setters for each day shown. Each holder
 * owns one circle drawable, which it sets as the background only for selected days.
 */
package com.garrilor.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tubb.calendarselector.library.DayViewHolder;
import com.tubb.calendarselector.library.DayViewInflater;
import com.tubb.calendarselector.library.FullDay;

import java.util.Calendar;

/**
 * 带装饰的日期格子：
 * 本月日期显示日号，今天用主题色加粗标出；选中的日期显示为主题色圆形背景加白字；
 * 上月和下月补位的日期不显示，月份上下排列时不会重复出现。
 */
public class DecorDayViewInflater extends DayViewInflater {

    private static final int COLOR_PRIMARY = Color.parseColor("#1E88E5");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    public DecorDayViewInflater(Context context) {
        super(context);
    }

    @Override
    public DayViewHolder inflateDayView(ViewGroup container) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return new DecorDayViewHolder(tv);
    }

    private static class DecorDayViewHolder extends DayViewHolder {
        private final TextView tvDay;
        private final GradientDrawable selectedBg;

        DecorDayViewHolder(TextView dayView) {
            super(dayView);
            tvDay = dayView;
            // The circle is built once per holder and reused on every bind of that cell.
            selectedBg = new GradientDrawable();
            selectedBg.setShape(GradientDrawable.OVAL);
            selectedBg.setColor(COLOR_PRIMARY);
        }

        @Override
        public void setCurrentMonthDayText(FullDay day, boolean isSelected) {
            tvDay.setText(String.valueOf(day.getDay()));
            // Being today sets only the weight and the unselected colour; a selected today is bold
            // white text on the circle.
            boolean today = isToday(day);
            tvDay.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
            if (isSelected) {
                tvDay.setBackground(selectedBg);
                tvDay.setTextColor(Color.WHITE);
            } else {
                // Clearing the background on each unselected bind keeps a circle from an earlier
                // bind from staying.
                tvDay.setBackground(null);
                tvDay.setTextColor(today ? COLOR_PRIMARY : COLOR_TEXT);
            }
        }

        @Override
        public void setPrevMonthDayText(FullDay day) {
            hide();
        }

        @Override
        public void setNextMonthDayText(FullDay day) {
            hide();
        }

        private void hide() {
            tvDay.setText("");
            // The background is cleared as well, so a blanked cell shows no circle left by an
            // earlier bind.
            tvDay.setBackground(null);
        }

        private static boolean isToday(FullDay day) {
            Calendar now = Calendar.getInstance();
            // The comparison treats FullDay months as 1 to 12, so Calendar's 0-based month is
            // shifted: in January Calendar gives 0, which must match a FullDay month of 1.
            return day.getYear() == now.get(Calendar.YEAR)
                    && day.getMonth() == now.get(Calendar.MONTH) + 1
                    && day.getDay() == now.get(Calendar.DAY_OF_MONTH);
        }
    }
}
