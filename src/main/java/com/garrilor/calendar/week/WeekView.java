/*
 * Builds one week page as a horizontal row of seven equal-width date cells. setData makes a
 * DateBean for each of seven consecutive days from the given start date and flags each one -2. It
 * then asks the DateViewAdapter for each cell's view and wires that view's click to the listener.
 * Set the adapter and listener before calling setData, which adds nothing without an adapter.
 */
package com.garrilor.calendar.week;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garrilor.calendar.DateViewAdapter;
import com.garrilor.calendar.OnDateViewClickListener;
import com.garrilor.calendar.bean.DateBean;

import org.joda.time.LocalDate;

public class WeekView extends LinearLayout {

    private DateViewAdapter mDateViewAdapter;

    /**
     * First day of the row, set in setData; null until then, or when no adapter is set.
     */
    private DateBean mStartDateBean;

    private OnDateViewClickListener mOnDateViewClickListener;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);

        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.HORIZONTAL);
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

    public void setData(LocalDate todayDate, LocalDate startDate,
        int position) {

        if (null == mDateViewAdapter) {
            return;
        }

        // Days run from startDate to startDate plus 6; with a Sunday start that covers Sunday to
        // Saturday.
        for (int i = 0; i < 7; i++) {
            LocalDate plusDays = startDate.plusDays(i);
            DateBean date = new DateBean();
            date.setLocalDate(plusDays);
            date.setTodayDate(todayDate);
            date.setPositionOfPager(position);
            //周历使用MonthFlag 使用 -2 标记
            date.setMonthFlag(-2);
            //默认为第一个给mStartDateBean
            if (i == 0) {
                mStartDateBean = date;
            }

            View view = mDateViewAdapter.getDateView(WeekView.this, date);
            // Width 0 with weight 1 splits the row into seven equal cells.
            LayoutParams param =
                new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            addView(view, param);

            setItemClick(view, date);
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
}
