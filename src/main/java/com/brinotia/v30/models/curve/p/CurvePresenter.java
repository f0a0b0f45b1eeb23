/*
 * Loads chart data for the curve screen. loadCurveList maps a range label to start and end dates,
 * calls one of four loaders and tells the view which range is shown. Each loader shows loading and
 * sends a request through HttpHelper tagged with this presenter, which is the same tag onDestroy
 * passes to stop. Each response goes to the matching show method on the view, or to showError when
 * it is null or holds no curves.
 */
package com.brinotia.v30.models.curve.p;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.utils.DateUtils;
import com.brinotia.v30.base.IPresenter;
import com.brinotia.v30.global.TempData;
import com.brinotia.v30.helper.HttpHelper;
import com.brinotia.v30.models.curve.m.CurveDay;
import com.brinotia.v30.models.curve.m.CurveHour;
import com.brinotia.v30.models.curve.m.CurveMonth;
import com.brinotia.v30.models.curve.m.CurveRealTime;
import com.brinotia.v30.models.curve.v.CurveActivity;

public class CurvePresenter implements IPresenter
{
    private CurveActivity v;

    public CurvePresenter(CurveActivity v)
    {
        this.v = v;
    }

    @Override
    public void onDestroy()
    {
        //从网络池中移除
        HttpHelper.getInstance().stop(this);
    }

    // 按时间范围标签计算起止日期，加载对应曲线
    public void loadCurveList(String label, String params)
    {
        // Today, as yyyy-MM-dd, is the end date of every range and also the start date of the
        // real-time and today ranges.
        String currentDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        // A label that matches no case loads nothing and leaves the shown range unchanged.
        switch (label)
        {
            case "实时":
                loadRealTimeCurveList(currentDate, params);
                showRefreshDate(currentDate, currentDate);
                break;
            case "今天":
                loadHourCurveList(currentDate,currentDate, params);
                showRefreshDate(currentDate, currentDate);
                break;
            case "近7天":
                // Each offset is one less than the number in the label (6 for seven days), with
                // today as the end date.
                String pastDayDate7 = DateUtils.getPastDayDate(6, "yyyy-MM-dd");
                loadDayCurveList(pastDayDate7, currentDate, params);
                showRefreshDate(pastDayDate7, currentDate);
                break;
            case "近15天":
                String pastDayDate15 = DateUtils.getPastDayDate(14, "yyyy-MM-dd");
                loadDayCurveList(pastDayDate15, currentDate, params);
                showRefreshDate(pastDayDate15, currentDate);
                break;
            case "近30天":
                String pastDayDate30 = DateUtils.getPastDayDate(29, "yyyy-MM-dd");
                loadDayCurveList(pastDayDate30, currentDate, params);
                showRefreshDate(pastDayDate30, currentDate);
                break;
            case "近3月":
                // The three-month range still uses the daily loader; only the one-year range loads
                // monthly data.
                String pastMonthDate3 = DateUtils.getPastMonthDate(2, "yyyy-MM-dd");
                loadDayCurveList(pastMonthDate3, currentDate, params);
                showRefreshDate(pastMonthDate3, currentDate);
                break;
            case "近1年":
                String pastMonthDate1 = DateUtils.getPastMonthDate(11, "yyyy-MM-dd");
                loadMonthCurveList(pastMonthDate1, currentDate, params);
                showRefreshDate(pastMonthDate1, currentDate);
                break;
        }
    }


    // 该时间已经处理过，格式为  yyyy-MM-dd
    public void loadDayCurveList(String timeStart, String timeEnd, String paramsId)
    {
        v.showLoading();

        // Both ends are parsed with a date-only pattern, unlike the hour loader, which pins the
        // end to 23:59:59; the results are sent as strings.
        String startStamp = DateUtils.date2TimeStamp(timeStart, "yyyy-MM-dd") + "";
        String endStamp = DateUtils.date2TimeStamp(timeEnd, "yyyy-MM-dd") + "";

        HttpHelper.getInstance().getDayCurveList(TempData.factoryId, startStamp, endStamp, paramsId, this,
                new HttpCallback<CurveDay>() {
            @Override
            public void onSucess(CurveDay data) {
                // A null body or an empty lines list is handled like a failed request, so
                // showDayCurveView is only called when there is at least one line.
                if (data == null) {
                    onError();
                } else if (data.lines.isEmpty()) {
                    onError();
                } else {
                    v.showDayCurveView(data);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }


    // 该时间已经处理过，格式为 yyyy-MM-dd
    public void loadMonthCurveList(String timeStart, String timeEnd, String paramsId)
    {
        v.showLoading();

        // Converts the dates the same way as the daily loader, with a date-only pattern for both
        // ends.
        String startStamp = DateUtils.date2TimeStamp(timeStart, "yyyy-MM-dd") + "";
        String endStamp = DateUtils.date2TimeStamp(timeEnd, "yyyy-MM-dd") + "";

        HttpHelper.getInstance().getMonthCurveList(TempData.factoryId, startStamp, endStamp, paramsId, this,
                new HttpCallback<CurveMonth>() {
            @Override
            public void onSucess(CurveMonth data) {
                // As in the daily loader, a null response or an empty lines list ends in showError
                // instead of a chart.
                if (data == null) {
                    onError();
                } else if (data.lines.isEmpty()) {
                    onError();
                } else {
                    v.showMonthCurveView(data);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });

    }

    private void showRefreshDate(String startDay, String endDay)
    {
        v.showRefreshDate(startDay, endDay);
    }

    /**
     * Sends the current date string rather than timestamps, and passes only the result list, not
     * the whole response, to the view.
     */
    private void loadRealTimeCurveList(String currentDay, String paramsId)
    {
        v.showLoading();

        HttpHelper.getInstance().getRealTimeCurveList(TempData.factoryId, paramsId, currentDay, this,
                new HttpCallback<CurveRealTime>() {
            @Override
            public void onSucess(CurveRealTime data) {
                // A null body or an empty result list shows the error state.
                if (data == null) {
                    onError();
                } else if (data.result.isEmpty()) {
                    onError();
                } else {
                    v.showRealTimeCurveView(data.result);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });

    }

    // 该时间已经处理过，格式为 yyyy-MM-dd
    public void loadHourCurveList(String timeStart, String timeEnd, String paramsId)
    {
        v.showLoading();

        // The range covers the whole of each end day: for a single date the start is 00:00:00 and
        // the end is 23:59:59 of that same date.
        String startStamp = DateUtils.date2TimeStamp(timeStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss") + "";
        String endStamp = DateUtils.date2TimeStamp(timeEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss") + "";

        HttpHelper.getInstance().getHourCurveList(TempData.factoryId, startStamp, endStamp, paramsId, this,
                new HttpCallback<CurveHour>() {
            @Override
            public void onSucess(CurveHour data) {
                // A null body or an empty lines list ends in showError; otherwise the hourly chart
                // is shown.
                if (data == null) {
                    onError();
                } else if (data.lines.isEmpty()) {
                    onError();
                } else {
                    v.showHourCurveView(data);
                }
            }

            @Override
            public void onError() {
                v.showError();
            }
        });
    }
}
