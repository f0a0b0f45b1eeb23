/*
 * Shows one day's alarm list under a week-strip calendar. initUI sets up a LoadSir load layout,
 * the year-month title, the list adapter and the calendar callbacks. initData takes the factory id
 * from TempData, creates the DayPresenter and requests today's alarms. Clicking a date, or
 * reloading from the load layout, asks the presenter for that date's alarms as a yyyy-MM-dd
 * string. The public show methods switch the load layout between loading, empty, error and
 * content, and the selected date view's tag holds the DateBean that a reload reads.
 */
package com.brinotia.v30.models.alarm.v.day;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garrilor.calendar.DateViewAdapter;
import com.garrilor.calendar.OnDateViewClickListener;
import com.garrilor.calendar.OnPageSelectedListener;
import com.garrilor.calendar.bean.DateBean;
import com.garrilor.calendar.week.WeekCalendarView;
import com.garrilor.calendar.week.WeekView;
import com.garrilor.common.utils.AutoUtils;
import com.brinotia.v30.R;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.models.alarm.adapter.DayAlarmAdapter;
import com.brinotia.v30.models.alarm.m.DayAlarmInfoModel;
import com.brinotia.v30.models.alarm.p.DayPresenter;
import com.brinotia.v30.ui.loadlayout.EmptyCallback;
import com.brinotia.v30.ui.loadlayout.ErrorCallback;
import com.brinotia.v30.ui.loadlayout.LoadingCallback;
import com.pelviza.baselibrary.base.BaseFragment;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 报警首页-日视图
 *
 */
public class DayFragment extends BaseFragment{
    private WeekCalendarView wcv;
    private TextView tvYearMonth;
    private RecyclerView rvDayAlarm; // 当日报警
    private DayAlarmAdapter dayAlarmAdapter;
    private DayPresenter p;
    /**
     * The date view shown as selected, whose tag carries the DateBean used by reload. The adapter
     * first sets it to today's view, and each click replaces it.
     */
    private View mDateViewSelected;
    /**
     * Copied from TempData in initData and sent with every alarm request.
     */
    private String factoryId;
    private LoadService loadService;

    public static DayFragment newInstance() {
        return new DayFragment();
    }


    @Override
    protected int getRootID() {
        return R.layout.alarm_fragment_day;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        AutoUtils.auto(rootView);
        View flLoadLayout = rootView.findViewById(R.id.fl_loadLayout);
        // Reload asks again for the date stored in the selected view's tag, so it repeats the last
        // requested day rather than going back to today.
        loadService = LoadSir.getDefault().register(flLoadLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                DateBean dateBean = (DateBean) mDateViewSelected.getTag();
                p.loadDayAlarmInfo(factoryId, dateBean.getLocalDate().toString("yyyy-MM-dd"));
            }
        });

        wcv = (WeekCalendarView) rootView.findViewById(R.id.weekCalendar);
        tvYearMonth = (TextView) rootView.findViewById(R.id.tv_year_month);
        // Starts at the current month, and onPageSelected updates it when the week strip is paged.
        tvYearMonth.setText(LocalDate.now().toString("yyyy年MM月"));

        rvDayAlarm = (RecyclerView) rootView.findViewById(R.id.rv_day_alarm);
        rvDayAlarm.setLayoutManager(new LinearLayoutManager(getContext()));
        dayAlarmAdapter = new DayAlarmAdapter();
        rvDayAlarm.setAdapter(dayAlarmAdapter);

        initWCV();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // factoryId and p are set here and read by the reload and click callbacks registered in
        // initUI.
        factoryId = TempData.factoryId;
        p = new DayPresenter(this);
        LocalDate localDate = new LocalDate();
        p.loadDayAlarmInfo(factoryId, localDate.toString("yyyy-MM-dd"));
    }

    private void initWCV() {
        wcv.setDateViewAdapter(new DateViewAdapter() {
            @Override
            public View getDateView(View parent, DateBean bean) {
                View dateView = LayoutInflater.from(_mActivity).inflate(R.layout.alarm_wc_item_dateview,
                        (ViewGroup) parent, false);
                TextView tvDate = (TextView) dateView.findViewById(R.id.tv_date);
                LocalDate localDate = bean.getLocalDate();
                tvDate.setText(String.valueOf(localDate.getDayOfMonth()));
                // Today's cell shows 今 instead of the day number. It becomes the selection only
                // while nothing is selected, so rebuilding today's cell after another day was
                // picked does not take the selection back.
                if (bean.getTodayDate().isEqual(localDate)) {
                    tvDate.setText("今");
                    if (mDateViewSelected == null) {
                        dateView.setSelected(true);
                        mDateViewSelected = dateView;
                        mDateViewSelected.setTag(bean);
                    }
                }
                AutoUtils.auto(dateView);
                return dateView;
            }
        });

        wcv.setOnPageSelected(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(View parent, int position) {
                WeekView weekView = (WeekView) parent;
                // The title follows the first day of the shown week, so a week that crosses two
                // months shows the earlier month.
                DateBean startDateBean = weekView.getStartDateBean();
                LocalDate date = startDateBean.getLocalDate();
                tvYearMonth.setText(date.toString("yyyy年MM月"));
            }
        });

        wcv.setOnDateViewClickListener(new OnDateViewClickListener() {
            @Override
            public void onDateViewClick(View dateView, DateBean bean) {
                // Clear the old highlight before moving it, so only one date view shows as
                // selected. The tag is set before the request so that a later reload uses this
                // date.
                if (mDateViewSelected != null) {
                    mDateViewSelected.setSelected(false);
                }
                dateView.setSelected(true);
                mDateViewSelected = dateView;
                mDateViewSelected.setTag(bean);
                p.loadDayAlarmInfo(factoryId, bean.getLocalDate().toString("yyyy-MM-dd"));
            }
        });
    }

    /**
     * 显示错误界面
     */
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * 显示加载中界面
     */
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    /**
     * 显示空界面
     */
    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    /**
     * 显示当前日期的报警数据
     */
    public void showDayAlarmView(List<DayAlarmInfoModel.DayAlarmInfo> alarmInfos, String queryDate) {
        // Switch the load layout to its content before filling the adapter, which also receives
        // the query date.
        loadService.showSuccess();
        dayAlarmAdapter.setData(alarmInfos, queryDate);
        dayAlarmAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // p is only created in initData, so it may still be null here.
        if (p != null) {
            p.onDestroy();
        }
    }
}
