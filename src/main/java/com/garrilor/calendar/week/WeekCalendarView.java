/*
 * Shows a horizontally paged week calendar with no practical end. Its PagerAdapter reports
 * Integer.MAX_VALUE pages and starts at the middle index. It maps each index to a Sunday-first
 * week offset from the week containing today and builds a WeekView for it. Built views are cached
 * in mWeekViews by position while they are attached, and the page-change listener looks them up
 * there to pass the selected page's view to the caller's listener. Each page copies the date view
 * adapter and click listener only when it is created, so set them before pages are built.
 */
package com.garrilor.calendar.week;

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

public class WeekCalendarView extends ViewPager {

    private LocalDate mTodayDate;

    /**
     * Sunday of the week containing today; page offsets are counted in whole weeks from it.
     */
    private LocalDate mStartDate;

    private SparseArray<WeekView> mWeekViews = new SparseArray<>();

    private OnDateViewClickListener mOnDateViewClickListener;

    private DateViewAdapter mDateViewAdapter;

    private OnPageSelectedListener mOnPageSelectedListener;

    /**
     * Middle page index, shown at startup as the current week.
     */
    private final static int HALF_INTEGER_MAX_VASLUE = Integer.MAX_VALUE / 2;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
        initStartDate();

        setAdapter(mPagerAdapter);
        addOnPageChangeListener(mOnPageChangeListener);
        setCurrentItem(HALF_INTEGER_MAX_VASLUE, false);
    }

    private void initStartDate() {
        //初始化周历的日期，每周从周日开始
        mTodayDate = LocalDate.now();
        // getDayOfWeek() % 7 turns Sunday (7) into 0. On a Wednesday (3) this steps back three
        // days to Sunday; on a Sunday it stays put.
        mStartDate = mTodayDate.plusDays(-(mTodayDate.getDayOfWeek() % 7));
    }

    public void setOnDateViewClickListener(
        OnDateViewClickListener onDateViewClickListener) {
        mOnDateViewClickListener = onDateViewClickListener;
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

    public void setOnPageSelected(
        OnPageSelectedListener onPageSelectedListener) {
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
        public void destroyItem(ViewGroup container, int position,
            Object object) {
            // Keeps the cache holding only attached pages, so a revisited position is rebuilt.
            mWeekViews.remove(position);
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (mWeekViews.get(position) == null) {
                WeekView weekView = new WeekView(getContext());
                weekView.setDateViewAdapter(mDateViewAdapter);
                weekView.setOnDateViewClickListener(mOnDateViewClickListener);

                // Example: position HALF_INTEGER_MAX_VASLUE - 1 shows the week before the current
                // one.
                weekView.setData(mTodayDate,
                    mStartDate.plusWeeks(position - HALF_INTEGER_MAX_VASLUE), position);

                mWeekViews.put(position, weekView);
            }
            container.addView(mWeekViews.get(position));
            return mWeekViews.get(position);
        }
    };

    /**
     * 页面被选中时通知监听者，若该页视图还未创建则延时重试
     */
    private OnPageChangeListener mOnPageChangeListener =
        new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                WeekView first = mWeekViews.get(position);
                if (first != null) {
                    if (mOnPageSelectedListener != null) {
                        mOnPageSelectedListener.onPageSelected(first, position);
                    }
                } else {
                    //此时first为空,说明布局可能还没加开，加个延时
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reruns the lookup every 50 ms until the selected page's view is in
                            // mWeekViews.
                            onPageSelected(position);
                        }
                    }, 50);
                }
            }
        };
}
