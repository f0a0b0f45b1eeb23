/*
 * Shows a month calendar with alarm days highlighted and one day's alarm list below it. initUI
 * builds the calendar, the list and the MonthPresenter. Each time the fragment becomes visible, it
 * requests month and day data for localDate, the date taken when the view was built. Clicking a
 * day of the shown month loads that day's list, and paging the calendar loads the marks for the
 * new month. The public show methods move the LoadStateLayout between states and fill the list or
 * the calendar marks.
 */
package com.brinotia.v30.models.alarm.v.month;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.models.alarm.adapter.DayAlarmAdapter;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;
import com.brinotia.v30.models.alarm.m.MonthAlarmInfoModel;
import com.brinotia.v30.models.alarm.p.MonthPresenter;
import com.brinotia.v30.ui.LoadStateLayout;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 报警首页-月视图
 */
public class MonthFragment extends BaseFragment{
    private CalendarDateView calendarDateView;
    private TextView tv_title;
    private RecyclerView rvDayAlarm; // 当日报警
    private DayAlarmAdapter dayAlarmAdapter;
    public static final String PATTERN = "yyyy-MM-dd";
    private MonthPresenter p;
    /**
     * Fixed at view creation and used for today's mark, the title reset and the month offsets when
     * paging. The click and page handlers use their own local copies and never change it.
     */
    private LocalDate localDate;
    private List<MonthAlarmInfoModel.AlarmTime> mAlarmTimes;  // 月报警时间集合

    private LoadStateLayout lslDayAlarm;

    public static MonthFragment newInstance() {
        return new MonthFragment();
    }

    @Override
    protected int getRootID() {
        return R.layout.alarm_fragment_month;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        AutoUtils.auto(rootView);
        calendarDateView = (CalendarDateView) rootView.findViewById(R.id.calendarDateView);
        tv_title = (TextView) rootView.findViewById(R.id.tv_year_month);
        localDate = new LocalDate();
        String title = localDate.toString("yyyy年MM月dd日");
        tv_title.setText(title);
        lslDayAlarm = (LoadStateLayout) rootView.findViewById(R.id.lsl_alarm);
        // Empty and error states share the same layout.
        lslDayAlarm.setEmptyView(R.layout.ui_status_error_view);
        lslDayAlarm.setErrorView(R.layout.ui_status_error_view);
        lslDayAlarm.setLoadingView(R.layout.alarm_status_loading_view);

        rvDayAlarm = (RecyclerView) rootView.findViewById(R.id.rv_day_alarm);
        rvDayAlarm.setLayoutManager(new LinearLayoutManager(getContext()));
        dayAlarmAdapter = new DayAlarmAdapter();
        rvDayAlarm.setAdapter(dayAlarmAdapter);
        initCDV();
        AutoUtils.setSize(_mActivity, false, 720, 1280);
        AutoUtils.auto(rootView);
        // Created last; onSupportVisible calls p directly with no null check.
        p = new MonthPresenter(this);
    }

    @Override
    public void onSupportVisible() {
        // Runs on every return to visibility and reloads data for localDate, not for a day clicked
        // earlier, so the title goes back to localDate too.
        tv_title.setText(localDate.toString("yyyy年MM月dd日"));
        p.loadMonthAlarmInfo(localDate.toString(PATTERN));
        p.loadDayAlarmInfo(localDate.toString(PATTERN));
    }

    private void initCDV() {
        calendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                View dateView = LayoutInflater.from(_mActivity).inflate(R.layout.alarm_wc_item_dateview,
                        parentView, false);
                TextView tvDate = (TextView) dateView.findViewById(R.id.tv_date);
                tvDate.setText(String.valueOf(bean.day));
                // Compares year, month and day with localDate to mark today as 今. Cells whose
                // mothFlag is not 0 get a grey number.
                if (localDate.getYear() == bean.year && localDate.getMonthOfYear() == bean.moth && localDate
                        .getDayOfMonth() == bean.day) {
                    tvDate.setText("今");
                }
                if (bean.mothFlag != 0) {
                    tvDate.setTextColor(Color.parseColor("#c1c1c1"));
                }
                AutoUtils.auto(dateView);
                return dateView;
            }
        });

        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Only cells with mothFlag 0 react. The title shows the picked date, and only the
                // day list is reloaded, not the month marks.
                if (bean.mothFlag == 0) {
                    tv_title.setText(bean.year + "年" + bean.moth + "月" + bean.day + "日");
                    // A new local LocalDate is parsed from the bean's string form, leaving the
                    // field localDate as it is.
                    LocalDate localDate = new LocalDate(bean.toString());
                    p.loadDayAlarmInfo(localDate.toString(PATTERN));
                }
            }
        });

        calendarDateView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // i is the month offset added to localDate: position 1073741821 gives i = -2,
                // which loads the month two before it. Any positive offset shows the error state
                // and makes no request.
                int i = position - 1073741823;
                if (i > 0) {
                    showError();
                    return;
                }
                LocalDate localDate = MonthFragment.this.localDate.plusMonths(i);
                p.loadMonthAlarmInfo(localDate.toString(PATTERN));
            }
        });
    }

    /**
     * 显示错误界面
     */
    public void showError() {
        lslDayAlarm.setState(3);
    }

    /**
     * 显示加载中界面
     */
    public void showLoading() {
        lslDayAlarm.setState(0);
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        lslDayAlarm.setState(1);
    }

    /**
     * 展示月视图
     */
    public void showMonthAlarm(List<MonthAlarmInfoModel.AlarmTime> alarmTimes) {
        // The list is created once, then cleared and refilled on each call, so it keeps only the
        // latest result.
        if (mAlarmTimes == null) {
            mAlarmTimes = new ArrayList<>();
        }
        mAlarmTimes.clear();
        mAlarmTimes.addAll(alarmTimes);
        for (int i = 0; i < mAlarmTimes.size(); i++) {
            MonthAlarmInfoModel.AlarmTime alarmTime = mAlarmTimes.get(i);
            String time = alarmTime.time;
            // Marks only days on the page currently shown. Times not on that page (a late answer
            // for another month) are skipped.
            View view = calendarDateView.getCurrentCalendarView().getViewByDate(time);
            if (view == null) {
                continue;
            }
            // Highlight with the alarm background and a white day number.
            view.setBackgroundResource(R.drawable.alarm_shape_alarm_bg);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvDate.setTextColor(Color.WHITE);
        }
    }

    /**
     * 显示当前日期的报警数据
     */
    public void showDayAlarmView(List<DayAlarmInfoModel.DayAlarmInfo> alarmInfos, String queryDate) {
        lslDayAlarm.setState(2);
        dayAlarmAdapter.setData(alarmInfos, queryDate);
        dayAlarmAdapter.notifyDataSetChanged();
        // Jump back to the top so a newly loaded day starts at its first entry.
        rvDayAlarm.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is ended together with the view, and p stays null if initUI never ran.
        if (p != null) {
            p.onDestroy();
        }
    }
}
