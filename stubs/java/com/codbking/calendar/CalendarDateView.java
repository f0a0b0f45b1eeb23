// Stand-in for the codbking calendar library (com.codbking.calendar): pages of months, one CalendarView each.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Page Integer.MAX_VALUE / 2 (1073741823) shows the current month; each page before or after it
 * is one month earlier or later.
 */
public class CalendarDateView extends ViewPager {

    private static final int MIDDLE = Integer.MAX_VALUE / 2;

    private final SparseArray<CalendarView> mViews = new SparseArray<>();
    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mOnItemClickListener;
    private final int mYear;
    private final int mMonth;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
    }

    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarView view = new CalendarView(container.getContext());
                view.setAdapter(mAdapter);
                view.setOnItemClickListener(mOnItemClickListener);
                int months = mYear * 12 + (mMonth - 1) + (position - MIDDLE);
                view.setData(CalendarUtil.getMonthOfDayList(months / 12, months % 12 + 1));
                container.addView(view);
                mViews.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                mViews.remove(position);
            }
        });
        setCurrentItem(MIDDLE, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * The page of the current item, or null before it is built.
     */
    public CalendarView getCurrentCalendarView() {
        return mViews.get(getCurrentItem());
    }

    /**
     * Without an exact height the pager takes the height of its tallest page.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
