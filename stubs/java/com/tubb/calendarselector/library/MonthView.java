// Stand-in for CalendarSelector (com.tubb.calendarselector.library): one month laid out as a grid of day cells.
package com.tubb.calendarselector.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven columns, one row per week the month touches. Cells come from a DayViewInflater; days of
 * the neighbouring months fill the first and last week and cannot be tapped.
 */
public class MonthView extends ViewGroup {

    interface OnDayClickListener {
        void onDayClick(FullDay day);
    }

    private SCMonth mMonth;
    private final List<DayViewHolder> mHolders = new ArrayList<>();
    private final List<FullDay> mDays = new ArrayList<>();
    private int mLeadingCount;
    private FullDay mStartDay;
    private FullDay mEndDay;
    private OnDayClickListener mOnDayClickListener;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SCMonth getSCMonth() {
        return mMonth;
    }

    /**
     * Rebuilds the cells for the given month.
     */
    public void setSCMonth(SCMonth month, DayViewInflater inflater) {
        mMonth = month;
        removeAllViews();
        mHolders.clear();
        mDays.clear();

        int year = month.getYear();
        int monthOfYear = month.getMonth();
        int dayCount = month.getDayCount();
        mLeadingCount = month.getLeadingDayCount();
        int rows = (mLeadingCount + dayCount + 6) / 7;

        int prevYear = monthOfYear == 1 ? year - 1 : year;
        int prevMonth = monthOfYear == 1 ? 12 : monthOfYear - 1;
        int prevDayCount = SCDateUtils.getDayCountOfMonth(prevYear, prevMonth);
        int nextYear = monthOfYear == 12 ? year + 1 : year;
        int nextMonth = monthOfYear == 12 ? 1 : monthOfYear + 1;

        for (int i = 0; i < rows * 7; i++) {
            final FullDay day;
            if (i < mLeadingCount) {
                day = new FullDay(prevYear, prevMonth, prevDayCount - mLeadingCount + i + 1);
            } else if (i < mLeadingCount + dayCount) {
                day = new FullDay(year, monthOfYear, i - mLeadingCount + 1);
            } else {
                day = new FullDay(nextYear, nextMonth, i - mLeadingCount - dayCount + 1);
            }
            DayViewHolder holder = inflater.inflateDayView(this);
            View dayView = holder.getDayView();
            if (isCurrentMonthCell(i)) {
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDayClickListener != null) {
                            mOnDayClickListener.onDayClick(day);
                        }
                    }
                });
            }
            mHolders.add(holder);
            mDays.add(day);
            addView(dayView);
        }
        refreshDays();
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Marks the days from startDay to endDay (both included) as selected; with no endDay only
     * startDay is.
     */
    void setSelection(FullDay startDay, FullDay endDay) {
        mStartDay = startDay;
        mEndDay = endDay;
        refreshDays();
    }

    private boolean isCurrentMonthCell(int index) {
        return index >= mLeadingCount && index < mLeadingCount + mMonth.getDayCount();
    }

    private boolean isSelected(FullDay day) {
        if (mStartDay == null) {
            return false;
        }
        if (mEndDay == null) {
            return day.equals(mStartDay);
        }
        return day.compareTo(mStartDay) >= 0 && day.compareTo(mEndDay) <= 0;
    }

    private void refreshDays() {
        for (int i = 0; i < mHolders.size(); i++) {
            DayViewHolder holder = mHolders.get(i);
            FullDay day = mDays.get(i);
            if (i < mLeadingCount) {
                holder.setPrevMonthDayText(day);
            } else if (isCurrentMonthCell(i)) {
                holder.setCurrentMonthDayText(day, isSelected(day));
            } else {
                holder.setNextMonthDayText(day);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / 7;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childHeight = lp != null && lp.height > 0 ? lp.height : cellWidth;
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            rowHeight = Math.max(rowHeight, childHeight);
            if (i % 7 == 6) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % 7) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % 7 == 6) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
