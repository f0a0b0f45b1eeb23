/*
 * Shows a horizontally paged month calendar with no practical end. Its PagerAdapter reports
 * Integer.MAX_VALUE pages and starts at the middle index. It maps each index to a month offset
 * from today and builds a MonthView for it. Built views are cached in mMonthViews by position
 * while they are attached, and the page-change listener looks them up there to pass the selected
 * page's view to the caller's listener. Each page copies the date view adapter and click listener
 * only when it is created, so set them before pages are built.
 */
package com.garrilor.calendar.month;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.garrilor.calendar.DateViewAdapter;
import com.garrilor.calendar.OnDateViewClickListener;
import com.garrilor.calendar.OnPageSelectedListener;

import org.joda.time.LocalDate;

public class MonthCalendarView extends ViewPager {

    private static final String TAG = "MonthCalendarView";

    /**
     * Holds each page's MonthView keyed by pager position, from instantiateItem until destroyItem
     * removes it.
     */
    private SparseArray<MonthView> mMonthViews = new SparseArray<>();

    /**
     * Fixed at construction; every page offsets its month from this date and passes it on as
     * today.
     */
    private LocalDate mTodayDate;

    private DateViewAdapter mDateViewAdapter;

    private OnDateViewClickListener mOnDateViewClickListener;

    private OnPageSelectedListener mOnPageSelectedListener;

    /**
     * Middle page index, 1073741823, shown at startup as the current month, with roughly a billion
     * pages of scrolling room each way.
     */
    private static final int HALF_INTEGER_MAX_VASLUE = Integer.MAX_VALUE / 2;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
        initStartDate();

        setAdapter(mPagerAdapter);
        addOnPageChangeListener(mOnPageChangeListener);
        // Starting in the middle makes position minus this constant zero for today's month.
        setCurrentItem(HALF_INTEGER_MAX_VASLUE, false);
    }

    private void initStartDate() {
        mTodayDate = LocalDate.now();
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

    public void setOnPageSelected(OnPageSelectedListener onPageSelectedListener) {
        mOnPageSelectedListener = onPageSelectedListener;
    }

    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Dropping the entry keeps the cache in step with attached pages, so a revisited
            // position builds a fresh view.
            mMonthViews.remove(position);
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mMonthViews.get(position) == null) {
                MonthView monthView = new MonthView(container.getContext());
                monthView.setDateViewAdapter(mDateViewAdapter);
                monthView.setOnDateViewClickListener(mOnDateViewClickListener);

                // Example: position HALF_INTEGER_MAX_VASLUE + 1 gives next month and
                // HALF_INTEGER_MAX_VASLUE - 2 gives two months back; only the year and month of
                // the result are used.
                LocalDate localDate =
                    mTodayDate.plusMonths(position - HALF_INTEGER_MAX_VASLUE);
                int year = localDate.getYear();
                int month = localDate.getMonthOfYear();

                monthView.setData(mTodayDate, year, month, position);

                mMonthViews.put(position, monthView);
            }
            container.addView(mMonthViews.get(position));
            return mMonthViews.get(position);
        }
    };

    /**
     * 页面被选中时通知监听者，若该页视图还未创建则延时重试
     */
    private OnPageChangeListener mOnPageChangeListener =
        new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                MonthView first = mMonthViews.get(position);
                if (first != null) {
                    if (mOnPageSelectedListener != null) {
                        mOnPageSelectedListener.onPageSelected(first, position);
                    }
                } else {
                    //此时first为空,说明布局可能还没加开，加个延时
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the listener method again, so the lookup repeats every 50 ms
                            // until the selected page's view has been put in mMonthViews.
                            onPageSelected(position);
                        }
                    }, 50);
                }

            }
        };
}
