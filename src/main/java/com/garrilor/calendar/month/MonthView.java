/*
 * Builds one month page as a vertical stack of six equal-height week rows of seven equal-width
 * cells, 42 date cells in all. setData first makes a DateBean for every cell: leading days of the
 * previous month get flag -1, the month's own days 0, and trailing days of the next month 1. It
 * then asks the DateViewAdapter for each cell's view and wires that view's click to the listener.
 * Set the adapter and the listener before calling setData, which does nothing without an adapter.
 */
package com.garrilor.calendar.month;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garrilor.calendar.DateViewAdapter;
import com.garrilor.calendar.OnDateViewClickListener;
import com.garrilor.calendar.bean.DateBean;

import java.util.ArrayList;

import org.joda.time.LocalDate;

public class MonthView extends LinearLayout {

    /**
     * First day of the shown month, set by initDate; stays null if setData returned early.
     */
    private DateBean mStartDateBean;

    private DateViewAdapter mDateViewAdapter;

    private OnDateViewClickListener mOnDateViewClickListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 用来对下面各种状态下的view的绘制,
     * 如果为空，则不显示任何日期视图
     * 如果不为空，则由调用者决定如何显示
     *
     * @param dateViewAdapter
     */
    public void setDateViewAdapter(DateViewAdapter dateViewAdapter) {
        mDateViewAdapter = dateViewAdapter;
    }

    public void setOnDateViewClickListener(
        OnDateViewClickListener onDateViewClickListener) {
        mOnDateViewClickListener = onDateViewClickListener;
    }

    public DateBean getStartDateBean() {
        return mStartDateBean;
    }

    /**
     * 填充数据的过程，需要结合itemViewAdapter
     */
    public void setData(LocalDate todayDate, int yearOfMonth, int monthOfYear,
        int position) {

        // Without an adapter no cells are built and the page stays empty.
        if (null == mDateViewAdapter) {
            return;
        }

        final ArrayList<DateBean> monthDays =
            initDate(todayDate, yearOfMonth, monthOfYear, position);
        intiDateView(monthDays);
    }

    private void intiDateView(ArrayList<DateBean> monthDays) {

        LinearLayout weekLinear = null;

        // initDate always returns exactly 42 beans, so get(i) stays in range for every month.
        for (int i = 0; i < 42; i++) {
            DateBean dateBean = monthDays.get(i);

            // Every seventh cell starts a new row; each row gets weight 1 of the height, so the
            // six rows share it equally.
            if (i % 7 == 0) {
                weekLinear = new LinearLayout(getContext());
                weekLinear.setHorizontalGravity(Gravity.NO_GRAVITY);
                LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
                    0, 1);
                addView(weekLinear, param);
            }

            // The adapter receives this MonthView, not the row, as convertView.
            View view = mDateViewAdapter.getDateView(MonthView.this, dateBean);
            LayoutParams param =
                new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (weekLinear != null) {
                weekLinear.addView(view, param);
            }

            setItemClick(view, dateBean);
        }
    }

    private void setItemClick(View view, final DateBean bean) {
        // With no listener set, cells get no click handler at all.
        if (mOnDateViewClickListener != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDateViewClickListener.onDateViewClick(v, bean);
                }
            });
        }
    }

    private ArrayList<DateBean> initDate(LocalDate todayDate,
        int yearOfMonth, int monthOfYear, int position) {

        ArrayList<DateBean> monthDays = new ArrayList<>();

        LocalDate monthOfFirst =
            new LocalDate(yearOfMonth, monthOfYear, 1);
        LocalDate monthOfLast = monthOfFirst.dayOfMonth().withMaximumValue();
        // Joda numbers Monday 1 to Sunday 7; mapping Sunday to 0 gives the count of leading cells
        // in a Sunday-first grid. For example, a month starting on a Wednesday (3) gets 3 days of
        // the previous month.
        int dayOfWeek = monthOfFirst.getDayOfWeek() == 7 ? 0 : monthOfFirst.getDayOfWeek();

        //本月第一天之前的几天(上个月日期)，用mMonthFlag -1 标记
        for (int i = dayOfWeek; i > 0; i--) {
            // Counting i down adds the leading days oldest first.
            LocalDate plusDays = monthOfFirst.plusDays(-i);
            DateBean date = new DateBean();
            date.setLocalDate(plusDays);
            date.setTodayDate(todayDate);
            date.setPositionOfPager(position);
            date.setMonthFlag(-1);
            monthDays.add(date);
        }

        //当月日期
        int monthDayNumber = monthOfLast.getDayOfMonth();
        // The last day's day-of-month is the month length, 28 to 31.
        for (int i = 0; i < monthDayNumber; i++) {
            LocalDate plusDays = monthOfFirst.plusDays(i);
            DateBean date = new DateBean();
            date.setLocalDate(plusDays);
            date.setTodayDate(todayDate);
            date.setPositionOfPager(position);
            date.setMonthFlag(0);
            monthDays.add(date);

            //默认为第一个给mStartDateBean
            if (i == 0) {
                mStartDateBean = date;
            }
        }

        //本月最后一天之后的几天(下个月日期)，用mMonthFlag 1 标记
        int afterDay = 42 - dayOfWeek - monthDayNumber;
        // Fills the grid up to 42 cells. A 31-day month starting on a Wednesday gets 42 - 3 - 31 =
        // 8 days of the next month. The smallest count is 5, from 6 leading days plus 31 days.
        for (int i = 1; i <= afterDay; i++) {
            LocalDate plusDays = monthOfLast.plusDays(i);
            DateBean date = new DateBean();
            date.setLocalDate(plusDays);
            date.setTodayDate(todayDate);
            date.setPositionOfPager(position);
            date.setMonthFlag(1);
            monthDays.add(date);
        }

        return monthDays;
    }

}
